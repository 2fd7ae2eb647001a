package com.hikvision.hikconnect.sdk.filesmgt

import android.net.Uri
import android.provider.BaseColumns

/**
 * One file of the local album: a capture, a recording or a download, with the camera it came from
 * and its state. [Entry] names the album table that [ImageProvider] serves.
 */
class Image {
    var deviceSerial: String? = null
    var channelNo = 0
    var filePath: String? = null
    var thumbnailsPath: String? = null
    var createTime = 0L
    var startTime = 0L
    var stopTime = 0L
    var state = 0
    var updated = false

    object Entry : BaseColumns {
        const val AUTHORITY = "com.hikvision.hikconnect.album"
        const val TABLE = "image"

        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE")

        const val DEVICE_SERIAL = "deviceSerial"
        const val FILE_ID = "fileId"
        const val CHANNEL_NO = "channelNo"
        const val FILE_PATH = "filePath"
        const val THUMBNAIL_PATH = "thumbnailPath"
        const val STATE = "state"
        const val CAMERA_ID = "cameraId"
        const val CREATED_TIME = "createdTime"
        const val START_TIME = "startTime"
        const val STOP_TIME = "stopTime"
        const val UPDATED = "updated"
        const val DOWNLOAD_COMPLETE = "downloadComplete"
    }
}
