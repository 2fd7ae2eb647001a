/*
 * Keeps one Room database handle and an in-memory map of IsapiData beans keyed by fully qualified
 * class name. getDatabase must run before any other method, because each of them dereferences
 * database with !!. Beans are stored as JSON cache entities keyed by device id, version and class
 * name. reloadIsapiCache refills the map from the current device's and version's rows, and
 * saveIsapiData writes both the table and the map. Area pictures are read through Observables that
 * query on subscription, and are saved straight through the dao.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.Observable
import unnamed.DeviceManager2 as CloudLoginManager

object AreaPictureCache {
    var database: AXProDatabase? = null
    /**
     * Keys are Class.name values, so a reload and a save of the same bean class write the same
     * entry.
     */
    val isapiDataCache = HashMap<String, IsapiData>()
    /** The same cache as isapiDataCache, under the name some pages call it by. */
    val cache: HashMap<String, IsapiData>
        get() = isapiDataCache
    val dataMap: HashMap<String, IsapiData>
        get() = isapiDataCache
    val dataCache: HashMap<String, IsapiData>
        get() = isapiDataCache
    val migration = AreaPictureMigration()
    /**
     * Moves schema 1 to 2 by adding three columns to area_picture. Existing rows get NULL for
     * area_name and status, and 0 for alarm.
     */
    class AreaPictureMigration: Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE area_picture ADD COLUMN area_name Text DEFAULT NULL")
            database.execSQL("ALTER TABLE area_picture ADD COLUMN status Text DEFAULT NULL")
            database.execSQL("ALTER TABLE area_picture ADD COLUMN alarm Integer DEFAULT 0")
        }
    }

    /**
     * Device id and user name are read when this is called, not when the Observable is subscribed,
     * so a later login change does not affect an Observable already built.
     */
    fun getAreaPicturesObservable(): Observable<List<AreaPicture>> {
        val deviceId = CloudLoginManager.getInstance().getDeviceId()
        val userName = CloudLoginManager.getInstance().getUsername()
        return Observable.fromCallable {
            database!!.areaPictureDao().getPictures(userName, deviceId)
        }
    }

    fun queryAreaPictures(userName: String, deviceId: String): Observable<List<AreaPicture>> {
        return Observable.fromCallable {
            database!!.areaPictureDao().getPictures(userName, deviceId)
        }
    }

    /**
     * Emits one decoded value and completes. A missing row, a null json column or a null decode
     * result all end in onError with a bare Exception.
     */
    fun <T> loadCachedObservable(clazz: Class<T>, deviceId: String, version: String): Observable<T> {
        return Observable.create { emitter ->
            val dbTemp = database!!.cacheEntityDao().query(deviceId, version, clazz.name)
            if (dbTemp?.json != null) {
                val ret = JsonUtils.fromJson(dbTemp.json, clazz)
                if (ret != null) {
                    emitter.onNext(ret)
                    emitter.onComplete()
                } else {
                    emitter.onError(Exception())
                }
            } else {
                emitter.onError(Exception())
            }
        }
    }

    /**
     * The map is cleared at call time, before anything subscribes. Until the returned Observable
     * runs, readers see an empty cache. Rows whose decoded bean is not IsapiData are skipped. A
     * class name that Class.forName cannot load makes fromCallable emit the error.
     */
    fun reloadIsapiCache(): Observable<Unit> {
        val deviceId = CloudLoginManager.getInstance().getDeviceId()
        val version = CloudLoginManager.getInstance().version
        isapiDataCache.clear()
        return Observable.fromCallable {
            database!!.cacheEntityDao().queryAll(deviceId, version).forEach {
                val classTmp: Class<*> = Class.forName(it.className)
                val bean = JsonUtils.fromJson(it.json, classTmp)
                if (bean is IsapiData) {
                    isapiDataCache[classTmp.name] = bean
                }
            }
        }
    }

    /**
     * Builds the database once and reuses it afterwards. fallbackToDestructiveMigration means any
     * version step with no registered migration recreates the tables and drops their data.
     */
    fun getDatabase(context: Context): AXProDatabase {
        database?.run {
            return this
        }
        val builder = Room.databaseBuilder(context.applicationContext, AXProDatabase::class.java, "ax_pro")
        builder.addMigrations(migration)
        builder.fallbackToDestructiveMigration()
        database = builder.build()
        return database!!
    }

    /**
     * Runs on the calling thread. The delete matches device and class name but not version, so
     * each device keeps at most one row per bean class whatever version it was saved under.
     */
    fun <T : IsapiData> saveIsapiData(clazz: Class<T>, t: T) {
        val deviceId = CloudLoginManager.getInstance().getDeviceId()
        val version = CloudLoginManager.getInstance().version
        database!!.cacheEntityDao().delete(deviceId, clazz.name)
        val jsonStr = JsonUtils.toJson(t)
        val ret = CacheEntity(deviceId, version, jsonStr, className = clazz.name)
        database!!.cacheEntityDao().insert(ret)
        isapiDataCache[clazz.name] = t
    }

    fun saveAreaPictures(areapics: List<AreaPicture>, username: String, deviceID: String): Boolean {
        database!!.areaPictureDao().save(areapics, username, deviceID)
        return true
    }

    /**
     * Same body as saveAreaPictures, and it also always returns true.
     */
    fun saveAreaPicturesSync(areapics: List<AreaPicture>, username: String, deviceID: String): Boolean {
        database!!.areaPictureDao().save(areapics, username, deviceID)
        return true
    }
}
