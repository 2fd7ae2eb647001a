package com.hikvision.hikconnect.sdk.filesmgt

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.BaseColumns

/** Serves the local album's table at [Image.Entry.CONTENT_URI]. */
class ImageProvider : ContentProvider() {

    private lateinit var helper: AlbumDbHelper

    override fun onCreate(): Boolean {
        helper = AlbumDbHelper(context!!)
        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor = helper.readableDatabase.query(Image.Entry.TABLE, projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, helper.writableDatabase.insert(Image.Entry.TABLE, null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        helper.writableDatabase.update(Image.Entry.TABLE, values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        helper.writableDatabase.delete(Image.Entry.TABLE, selection, selectionArgs)

    override fun getType(uri: Uri): String? = null

    private class AlbumDbHelper(context: Context) : SQLiteOpenHelper(context, "album.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE ${Image.Entry.TABLE} (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Image.Entry.DEVICE_SERIAL} TEXT, ${Image.Entry.FILE_ID} TEXT, ${Image.Entry.CHANNEL_NO} INTEGER, " +
                    "${Image.Entry.FILE_PATH} TEXT, ${Image.Entry.THUMBNAIL_PATH} TEXT, ${Image.Entry.STATE} INTEGER, " +
                    "${Image.Entry.CAMERA_ID} TEXT, ${Image.Entry.CREATED_TIME} INTEGER, " +
                    "${Image.Entry.START_TIME} INTEGER, ${Image.Entry.STOP_TIME} INTEGER, ${Image.Entry.UPDATED} INTEGER, " +
                    "${Image.Entry.DOWNLOAD_COMPLETE} INTEGER, cloudfile_starttime INTEGER, cloudfile_stoptime INTEGER, " +
                    "cloudfile_checksum TEXT, cloudfile_cover_path TEXT, cloudfile_video_path TEXT, " +
                    "cloudfile_file_size INTEGER, cloudfile_crypt INTEGER, cloudfile_storage_version INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
