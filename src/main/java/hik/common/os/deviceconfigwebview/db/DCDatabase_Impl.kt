package hik.common.os.deviceconfigwebview.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.DeviceConfigDao

/**
 * DCDatabase as Room opens it, written by hand as the tree's other databases are. No table: no
 * member of its DAO is called anywhere in the tree. DeviceConfigManager sets its DAO.
 */
class DCDatabase_Impl : DCDatabase() {
    @Volatile
    var deviceConfigDao: DeviceConfigDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {}

            override fun dropAllTables(db: SupportSQLiteDatabase) {}

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        val callback = RoomOpenHelper(config, delegate, "dc_database", "dc_database")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this)

    override fun clearAllTables() {}
}
