/*
 * Keeps panel messages in one SQLite table keyed by message id, through a single helper shared by
 * the process. save() writes a message whole, and the query helper reads rows back in descending
 * time order. markRead and delete act on the given ids or, when none are given, on every row.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo

/**
 * The phone's store of alarm-host (panel) messages: they come by push and live only here, newest
 * first. One instance per process.
 */
class PyroMessageDb private constructor(context: Context) :
    SQLiteOpenHelper(context, "pyro_message.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // msg_id is the primary key, so saving a message whose id is already stored replaces that
        // row.
        db.execSQL(
            "CREATE TABLE $TABLE (msg_id TEXT PRIMARY KEY, type INTEGER, alert TEXT, title TEXT, " +
                "device_id TEXT, time TEXT, is_read INTEGER, ipc_serial TEXT, ipc_channel INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Adds the message, or replaces the stored one with the same id. */
    fun save(info: PyroMsgInfo) {
        // A message without ipcInfo is stored with a null serial and channel 0, and read() then
        // leaves ipcInfo unset.
        val values = ContentValues().apply {
            put("msg_id", info.msgId)
            put("type", info.type)
            put("alert", info.alert)
            put("title", info.title)
            put("device_id", info.deviceId)
            put("time", info.time)
            put("is_read", info.isRead)
            put("ipc_serial", info.ipcInfo?.deviceSerial)
            put("ipc_channel", info.ipcInfo?.channelNo ?: 0)
        }
        // The replacement takes every column from the new message, is_read included.
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Every stored message, newest first. */
    fun getAllMessages(): List<PyroMsgInfo> = query(null, null, null)

    /** One page of pageSize messages, newest first; page starts at 1. */
    fun getMessages(page: Int = 1, pageSize: Int = Int.MAX_VALUE): List<PyroMsgInfo> {
        // The offset is computed as a Long so a large page times pageSize can't overflow. Page 3
        // of 20 gives offset 40 and the limit "40,20", which is SQLite's offset,count form.
        val offset = (page - 1).toLong() * pageSize
        return query(null, null, "$offset,$pageSize")
    }

    /** Marks the messages with these ids read, or every message when none is given. */
    fun markRead(vararg msgIds: String) {
        val values = ContentValues().apply { put("is_read", 1) }
        if (msgIds.isEmpty()) {
            writableDatabase.update(TABLE, values, null, null)
        } else {
            // There is one update per id, and an id with no row changes nothing.
            for (id in msgIds) writableDatabase.update(TABLE, values, "msg_id = ?", arrayOf(id))
        }
    }

    /** Deletes the messages with these ids, or every message when none is given. */
    fun delete(vararg msgIds: String) {
        if (msgIds.isEmpty()) {
            writableDatabase.delete(TABLE, null, null)
        } else {
            for (id in msgIds) writableDatabase.delete(TABLE, "msg_id = ?", arrayOf(id))
        }
    }

    /** How many stored messages are unread. */
    fun getUnreadCount(): Int = query("is_read = ?", arrayOf("0"), null).size

    private fun query(selection: String?, args: Array<String>?, limit: String?): List<PyroMsgInfo> {
        val list = ArrayList<PyroMsgInfo>()
        // time is a TEXT column, so rows are ordered by comparing the time strings. use closes the
        // cursor.
        readableDatabase.query(TABLE, null, selection, args, null, null, "time DESC", limit).use { cursor ->
            while (cursor.moveToNext()) list.add(read(cursor))
        }
        return list
    }

    private fun read(cursor: Cursor): PyroMsgInfo = PyroMsgInfo().apply {
        // getColumnIndexOrThrow throws when a column is missing from the table.
        msgId = cursor.getString(cursor.getColumnIndexOrThrow("msg_id"))
        type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
        alert = cursor.getString(cursor.getColumnIndexOrThrow("alert"))
        title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
        deviceId = cursor.getString(cursor.getColumnIndexOrThrow("device_id"))
        time = cursor.getString(cursor.getColumnIndexOrThrow("time"))
        isRead = cursor.getInt(cursor.getColumnIndexOrThrow("is_read"))
        val serial = cursor.getString(cursor.getColumnIndexOrThrow("ipc_serial"))
        if (serial != null) {
            ipcInfo = PyroIPCInfo().apply {
                deviceSerial = serial
                channelNo = cursor.getInt(cursor.getColumnIndexOrThrow("ipc_channel"))
            }
        }
    }

    companion object {
        private const val TABLE = "pyro_message"

        /**
         * This is volatile so that the instance set inside the lock is seen by threads that read
         * it outside the lock.
         */
        @Volatile
        private var instance: PyroMessageDb? = null

        @JvmStatic
        fun getInstance(context: Context?): PyroMessageDb = instance ?: synchronized(this) {
            // The instance is checked again under the lock so that two first callers don't build
            // two helpers. The application context is kept, and a null context falls back to
            // AppContextHolder's.
            instance ?: PyroMessageDb((context ?: AppContextHolder.context).applicationContext).also { instance = it }
        }
    }
}
