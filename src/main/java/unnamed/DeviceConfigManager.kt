/*
 * Holds process-wide settings for the device-config web view and sets up its storage. init records
 * the network switch and the cache directory, creates a DeviceConfigStorage, builds a Room
 * database file named dc_database under that directory, and publishes the database's DAO through
 * DeviceConfigDao.dao. init must run before anything reads storage or the DAO.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import hik.common.os.deviceconfigwebview.db.DCDatabase
import hik.common.os.deviceconfigwebview.db.DCDatabase_Impl
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.update.UpdateManager
import java.io.File

object DeviceConfigManager {

    /**
     * Loading this object creates the UpdateManager singleton if none exists yet.
     */
    init {
        // 主动触发UpdateManager的初始化
        UpdateManager.instance = UpdateManager.instance ?: UpdateManager()
    }

    var storage: DeviceConfigStorage? = null
    var cacheDirPath: String = ""

    var scale: Float = 1.0f

    fun init(context: Context, cacheDir: String, netSwitch: Boolean) {
        DeviceConfigSwitch.enabled = netSwitch
        cacheDirPath = cacheDir
        this.storage = DeviceConfigStorage(context)
        val database = Room.databaseBuilder(
                context.applicationContext,
                DCDatabase::class.java,
                File(cacheDir, "dc_database").absolutePath
        ).build() as DCDatabase_Impl
        // 双重检查创建 DAO 实例
        val dao = database.deviceConfigDao ?: synchronized(database) {
            if (database.deviceConfigDao == null) {
                database.deviceConfigDao = DeviceConfigDao_Impl(database)
            }
            database.deviceConfigDao
        }
        DeviceConfigDao.dao = dao
    }

    val deviceTypeSupport = mutableMapOf<DeviceType, Boolean>()
}
