/*
 * Builds the open helper Room uses for AXProDatabase: a version-2 delegate creates or drops both
 * tables, and on each open it keeps the database and starts invalidation tracking. The tracker
 * watches the same two tables. The area picture DAO is made on first call and then reused.
 */
package com.hikvision.hikconnect.axiom2.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.AreaPictureDaoImpl

/**
 * The tables of AXProDatabase, as Room opens the database by this name: area_picture and
 * isapi_cache, at schema version 2.
 */
class AXProDatabase_Impl : AXProDatabase() {
    private var areaPictureDao: AreaPictureDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // 2 is the schema version, the same number the @Database annotation declares.
        val delegate = object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Only area_id is NOT NULL here; id is the autoincremented key, so a row inserted
                // without id gets a new one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `area_picture` (`device_id` TEXT, `area_id` INTEGER NOT NULL, `user_name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `picture` TEXT, `area_name` TEXT, `status` TEXT, `alarm` INTEGER)")
                // device_id and class_name may not be null; CacheEntityDao stores a null version
                // as empty text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `isapi_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `device_id` TEXT NOT NULL, `version` TEXT, `json` TEXT, `class_name` TEXT NOT NULL)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `area_picture`")
                db.execSQL("DROP TABLE IF EXISTS `isapi_cache`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the opened database for Room's base class, then starts the invalidation
                // tracker on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        val callback = RoomOpenHelper(config, delegate, "ax_pro_2", "ax_pro_2")
        // The factory opens the file named in the configuration, with Room's helper as the
        // callback for create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The tables observers may watch; they are the two tables created above.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "area_picture", "isapi_cache")

    /**
     * Empties both tables but keeps them and their schema.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `area_picture`")
        db.execSQL("DELETE FROM `isapi_cache`")
    }

    /**
     * Synchronized, so concurrent first calls build a single DAO; later calls return the kept one.
     */
    @Synchronized
    override fun areaPictureDao(): AreaPictureDao = areaPictureDao ?: AreaPictureDaoImpl(this).also { areaPictureDao = it }
}
