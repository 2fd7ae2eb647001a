package com.hikvision.hikconnect.sdk.util

import android.content.ContentValues
import android.content.Context
import android.provider.BaseColumns
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.filesmgt.Image

/**
 * The local album's rows: each capture, recording and download is written here with the camera it
 * came from and its state (as the caller gives it; 1 is finished), and updated or dropped by path.
 */
object DatabaseUtil {

    /** The columns in the order the album reads them: _id, serial, fileId, channel, path, thumbnail, state, then the cloud file's. */
    @JvmField
    val IMAGE_PROJECTION = arrayOf(
        BaseColumns._ID, Image.Entry.DEVICE_SERIAL, Image.Entry.FILE_ID, Image.Entry.CHANNEL_NO,
        Image.Entry.FILE_PATH, Image.Entry.THUMBNAIL_PATH, Image.Entry.STATE, Image.Entry.CAMERA_ID,
        Image.Entry.CREATED_TIME, Image.Entry.START_TIME, Image.Entry.STOP_TIME, Image.Entry.UPDATED,
        "cloudfile_starttime", "cloudfile_stoptime", "cloudfile_checksum", "cloudfile_cover_path",
        "cloudfile_video_path", "cloudfile_file_size", "cloudfile_crypt", "cloudfile_storage_version"
    )

    @JvmStatic
    fun insertCaptureFile(
        context: Context, cameraId: String?, deviceSerial: String?, createdTime: Long, filePath: String?,
        thumbnailPath: String?, state: Int
    ) = insert(context, fileValues(cameraId, deviceSerial, 0, createdTime, filePath, thumbnailPath, state, false))

    @JvmStatic
    fun insertDownloadFile(
        context: Context, cameraId: String?, deviceSerial: String?, channelNo: Int, createdTime: Long,
        filePath: String?, thumbnailPath: String?, state: Int, startTime: Long, stopTime: Long, updated: Boolean
    ) {
        val values = fileValues(cameraId, deviceSerial, channelNo, createdTime, filePath, thumbnailPath, state, updated)
        values.put(Image.Entry.START_TIME, startTime)
        values.put(Image.Entry.STOP_TIME, stopTime)
        insert(context, values)
    }

    @JvmStatic
    fun insertRecordFile(
        context: Context, cameraId: String?, deviceSerial: String?, createdTime: Long, filePath: String?,
        thumbnailPath: String?, state: Int, updated: Boolean
    ) = insert(context, fileValues(cameraId, deviceSerial, 0, createdTime, filePath, thumbnailPath, state, updated))

    /** A file that another part of the app made, recorded now with the state it gives. */
    @JvmStatic
    fun insertFileInfo(
        context: Context, cameraId: String?, deviceSerial: String?, channelNo: Long, filePath: String?,
        thumbnailPath: String?, state: Int
    ) = insert(
        context,
        fileValues(cameraId, deviceSerial, channelNo.toInt(), System.currentTimeMillis(), filePath, thumbnailPath, state, false)
    )

    /**
     * A cloud file's download, written before it is queued so that a restart can pick it up again: the
     * row is marked as a download and keeps the cloud file's fields, which DownloadHelper reads back.
     */
    @JvmStatic
    fun insertImageDatabase(
        context: Context, cameraId: String?, deviceSerial: String?, createdTime: Long, filePath: String?,
        thumbnailPath: String?, state: Int, channelNo: Int, fileId: String?, updated: Boolean, startTime: Long,
        stopTime: Long, cloudFile: CloudFile?
    ) {
        val values = fileValues(cameraId, deviceSerial, channelNo, createdTime, filePath, thumbnailPath, state, updated)
        values.put(Image.Entry.FILE_ID, fileId)
        values.put(Image.Entry.START_TIME, startTime)
        values.put(Image.Entry.STOP_TIME, stopTime)
        if (cloudFile != null) {
            values.put(Image.Entry.DOWNLOAD_COMPLETE, 1)
            values.put("cloudfile_starttime", cloudFile.startTime)
            values.put("cloudfile_stoptime", cloudFile.stopTime)
            values.put("cloudfile_checksum", cloudFile.checksum)
            values.put("cloudfile_cover_path", cloudFile.coverPic)
            values.put("cloudfile_video_path", cloudFile.streamUrl)
            values.put("cloudfile_file_size", cloudFile.fileSize)
            values.put("cloudfile_crypt", cloudFile.crypt)
            values.put("cloudfile_storage_version", cloudFile.storageVersion)
        }
        insert(context, values)
    }

    @JvmStatic
    fun updateFileState(context: Context?, filePath: String?, state: Int, updated: Boolean) {
        // A page already gone (no context) updates nothing.
        context ?: return
        val values = ContentValues()
        values.put(Image.Entry.STATE, state)
        values.put(Image.Entry.UPDATED, updated)
        context.contentResolver.update(Image.Entry.CONTENT_URI, values, "${Image.Entry.FILE_PATH} = ?", arrayOf(filePath))
    }

    @JvmStatic
    fun deleteFile(context: Context, filePath: String?) {
        context.contentResolver.delete(Image.Entry.CONTENT_URI, "${Image.Entry.FILE_PATH} = ?", arrayOf(filePath))
    }

    /** Drops every row, as when the user signs out and clears the account's data. */
    @JvmStatic
    fun clearDatabase(context: Context) {
        context.contentResolver.delete(Image.Entry.CONTENT_URI, null, null)
    }

    private fun fileValues(
        cameraId: String?, deviceSerial: String?, channelNo: Int, createdTime: Long, filePath: String?,
        thumbnailPath: String?, state: Int, updated: Boolean
    ) = ContentValues().apply {
        put(Image.Entry.CAMERA_ID, cameraId)
        put(Image.Entry.DEVICE_SERIAL, deviceSerial)
        put(Image.Entry.CHANNEL_NO, channelNo)
        put(Image.Entry.CREATED_TIME, createdTime)
        put(Image.Entry.FILE_PATH, filePath)
        put(Image.Entry.THUMBNAIL_PATH, thumbnailPath)
        put(Image.Entry.STATE, state)
        put(Image.Entry.UPDATED, updated)
    }

    private fun insert(context: Context, values: ContentValues) {
        context.contentResolver.insert(Image.Entry.CONTENT_URI, values)
    }
}
