/*
 * Abstract description of one camera channel. The player reads its stream settings from it and
 * calls it back on capture, recording and download events. Path getters return String arrays built
 * from a time or a destination path, and the matching callbacks report the resulting file and
 * thumbnail paths. Only supportCloudPlay has a body: it is true only when isShow is set and
 * isForceStreamTypeVtdu is not.
 */
package com.hikvision.hikconnect.ysplayer.api.model.init

abstract class CameraParam {
    abstract val cameraId: String
    abstract val isShow: Boolean
    abstract val channelNo: Int
    abstract val isForceStreamTypeVtdu: Boolean
    abstract val streamType: Int
    abstract val vtmIp: String
    abstract val vtmPort: Int?
    abstract val streamBizUrl: String
    abstract val cameraName: String
    abstract val deviceSerial: String
    abstract val isOnline: Boolean
    /**
     * Unlike the other properties, this one is mutable, so the level can change after the object
     * is created.
     */
    abstract var videoLevel: Int
    abstract val isShared: Boolean
    abstract val convertStreamParam: PlayConvertStreamParam?

    open val supportCloudPlay: Boolean get() = isShow && !isForceStreamTypeVtdu

    abstract fun getCaptureFileRelativePath(time: Long): Array<String>

    abstract fun getRecordFilePath(startTime: Long): Array<String>

    abstract fun getCaptureFilePath(time: Long): Array<String>

    abstract fun onCaptureSuccess(
        filePath: String,
        thumbnailPath: String,
        time: Long,
    )

    abstract fun onRecordStop(filePath: String, thumbnailPath: String, success: Boolean)

    abstract fun onRecordStartSuccess(
        filePath: String,
        thumbnailPath: String,
        time: Long,
    )

    abstract fun getDownloadFilePath(startTime: Long): Array<String>

    /**
     * Overload keyed by a destination path instead of a start time.
     */
    abstract fun getDownloadFilePath(dstFilePath: String): Array<String>

    abstract fun onDownloadStartSuccess(
        filePath: String,
        thumbnailPath: String,
        time: Long,
        startTimeMillis: Long,
        endTimeMillis: Long,
    )

    abstract fun onDownloadSuccess(filePath: String, thumbnailPath: String, success: Boolean)
}
