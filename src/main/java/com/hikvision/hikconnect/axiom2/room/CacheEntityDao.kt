/*
 * Reads and writes the isapi_cache table through the open helper and raw SQL. A null version is
 * stored and matched as empty text, so query, queryAll and insert agree on it. insert first
 * deletes any row with the same panel, version and class name, so each such triple keeps one row.
 */
package com.hikvision.hikconnect.axiom2.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import unnamed.CacheEntity

/**
 * The kept panel answers (isapi_cache), by panel, firmware version and class name.
 */
class CacheEntityDao(private val db: RoomDatabase) {

    /**
     * Returns the first match, or null when none matches.
     */
    fun query(deviceId: String, version: String?, className: String): CacheEntity? =
        read("device_id=? AND version=? AND class_name=?", arrayOf(deviceId, version.orEmpty(), className)).firstOrNull()

    fun queryAll(deviceId: String, version: String?): List<CacheEntity> =
        read("device_id=? AND version=?", arrayOf(deviceId, version.orEmpty()))

    /**
     * Removes the class's rows for every version of the panel.
     */
    fun delete(deviceId: String, className: String) {
        db.openHelper.writableDatabase.delete("isapi_cache", "device_id=? AND class_name=?", arrayOf(deviceId, className))
    }

    fun insert(entity: CacheEntity) {
        val values = ContentValues().apply {
            put("device_id", entity.deviceId)
            put("version", entity.version.orEmpty())
            put("json", entity.json)
            put("class_name", entity.className)
        }
        db.openHelper.writableDatabase.delete("isapi_cache", "device_id=? AND version=? AND class_name=?", arrayOf(entity.deviceId, entity.version.orEmpty(), entity.className))
        // The values never set id, so CONFLICT_REPLACE has no key to clash on; the delete above
        // removes the older row.
        db.openHelper.writableDatabase.insert("isapi_cache", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    private fun read(where: String, args: Array<String>): List<CacheEntity> {
        val list = ArrayList<CacheEntity>()
        // use closes the cursor, even when reading throws.
        db.query("SELECT id, device_id, version, json, class_name FROM isapi_cache WHERE $where", args).use {
            while (it.moveToNext()) {
                // Columns by their place in the SELECT (0 id, 1 device_id, 2 version, 3 json, 4
                // class_name), passed in the constructor's order.
                list.add(CacheEntity(it.getString(1), it.getString(2), it.getString(3), it.getInt(0), it.getString(4)))
            }
        }
        return list
    }
}
