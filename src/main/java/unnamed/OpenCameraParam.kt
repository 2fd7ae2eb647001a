/*
 * Adapts an OpenCameraInfoEx to the player's CameraParam contract. Identity and stream values come
 * straight from the source or its camera info. The path methods build file and thumbnail paths
 * from the configured save folder, the camera, the device serial and the timestamp. The success
 * and stop callbacks record capture, download and record files through DatabaseUtil and pass
 * finished videos to a MediaScanner. The application context is taken once at construction and
 * used by every database and scanner call.
 */
package unnamed

import android.content.Context
import android.os.Environment
import com.hikvision.hikconnect.opendevice.OpenCameraInfoEx
import com.hikvision.hikconnect.opendevice.OpenDeviceInfo
import com.hikvision.hikconnect.opendevice.OpenDeviceInfoEx
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import com.hikvision.hikconnect.utils.file.GenerateFilePath
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayConvertStreamParam
import java.io.File
import java.util.Calendar

class OpenCameraParam(val source: OpenCameraInfoEx) : CameraParam() {
    val context: Context

    init {
        context = AppContext.instance.context
    }

    override fun getCameraId(): String {
        return source.getCameraInfo().getCameraId()
    }

    override fun getCameraName(): String {
        // The display name is simply the camera id.
        return getCameraId()
    }

    /**
     * Returns [file path, thumbnail path]. The thumbnail path is always derived from the file
     * path, so the two change together.
     */
    override fun getCaptureFilePath(timestamp: Long): Array<String?> {
        val filePaths = arrayOfNulls<String>(2)
        for (i in filePaths.indices) {
            filePaths[i] = null
        }

        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        // Local cameras are named by camera name and others by camera ID. The cast throws if the
        // save folder setting holds something other than a String.
        filePaths[0] = GenerateFilePath.createFilePath(
            StorageSettings.instance.getSaveFolder().getValue() as String,
            (if ((source.isLocal == true)) source.getCameraName() else source.getCameraID()),
            source.getDeviceSerial(),
            calendar
        )
        filePaths[1] = GenerateFilePath.getThumbnailPath(filePaths[0])
        return filePaths
    }

    override fun getCaptureFileRelativePath(timestamp: Long): Array<String?> {
        val filePaths = arrayOfNulls<String>(2)
        for (i in filePaths.indices) {
            filePaths[i] = null
        }

        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        // Joins DIRECTORY_PICTURES, the save folder value and a trailing separator directly, with
        // nothing placed between the first two.
        filePaths[0] = Environment.DIRECTORY_PICTURES + StorageSettings.instance.getSaveFolder().getValue()
            .toString() + File.separator
        filePaths[1] = GenerateFilePath.getThumbnailPath(filePaths[0])

        return filePaths
    }

    override fun getChannelNo(): Int {
        return source.getChannelNo()
    }

    override fun getDeviceSerial(): String {
        return source.getCameraInfo().getDeviceSerial()
    }

    override fun getDownloadFilePath(timestamp: Long): Array<String?> {
        val filePaths = arrayOfNulls<String>(2)
        for (i in filePaths.indices) {
            filePaths[i] = null
        }

        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        // Unlike the capture and record paths, download paths always use the camera info's id,
        // whether or not the source is local.
        filePaths[0] = GenerateFilePath.createFilePath(
            StorageSettings.instance.getSaveFolder().getValue() as String,
            source.getCameraInfo().getCameraId(),
            source.getDeviceSerial(),
            calendar
        )
        filePaths[1] = GenerateFilePath.getThumbnailPath(filePaths[0])

        return filePaths
    }

    /**
     * Returns [path without extension, its thumbnail, app file directory plus the bare name]. For
     * "/a/b/clip.mp4" this gives "/a/b/clip", that path's thumbnail, and getFileDirectory() +
     * "/clip". The input must contain a dot; otherwise substring(0, -1) throws.
     */
    override fun getDownloadFilePath(dstFilePath: String): Array<String?> {
        val filePaths = arrayOfNulls<String>(3)
        for (i in filePaths.indices) {
            filePaths[i] = null
        }

        val suffixIndex = dstFilePath.lastIndexOf(".")
        filePaths[0] = dstFilePath.substring(0, suffixIndex)
        filePaths[1] = GenerateFilePath.getThumbnailPath(filePaths[0])

        // The third slot stays null when nothing comes before the last dot, as with ".mp4".
        if (filePaths[0]!!.length != 0) {
            val mp4FilePath = File(filePaths[0])
            filePaths[2] = AppContext.instance.getFileDirectory() + File.separator + mp4FilePath.getName()
        }

        return filePaths
    }

    override fun getRecordFilePath(timestamp: Long): Array<String?> {
        val filePaths = arrayOfNulls<String>(2)
        for (i in filePaths.indices) {
            filePaths[i] = null
        }

        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        filePaths[0] = GenerateFilePath.createFilePath(
            StorageSettings.instance.getSaveFolder().getValue() as String,
            (if ((source.isLocal == true)) source.getCameraName() else source.getCameraID()),
            source.getDeviceSerial(),
            calendar
        )
        filePaths[1] = GenerateFilePath.getThumbnailPath(filePaths[0])
        return filePaths
    }

    override fun getStreamBizUrl(): String {
        // Produces "biz=<streamBiz>&hardwarecode=<hardware code>" with both values appended as
        // they are, without URL encoding.
        return StringBuffer().append("biz=").append(source.getCameraInfo().getStreamBiz())
            .append("&").append("hardwarecode=").append(AppContext.instance.getHardwareCode())
            .toString()
    }

    override fun getStreamType(): Int {
        return source.getStreamType()
    }

    override fun getVideoLevel(): Int {
        return source.getCameraInfo().getVideoLevel()
    }

    override fun getVtmIp(): String? {
        // If either the extended device info or the device info is missing, the IP is null.
        val deviceInfoEx: OpenDeviceInfoEx? = source.getDeviceInfoEx()
        val deviceInfo: OpenDeviceInfo? = deviceInfoEx?.getDeviceInfo()
        return if (deviceInfo != null) deviceInfo.getVtmIp() else null
    }

    override fun getVtmPort(): Int? {
        val deviceInfoEx: OpenDeviceInfoEx? = source.getDeviceInfoEx()
        val deviceInfo: OpenDeviceInfo? = deviceInfoEx?.getDeviceInfo()
        // With no device info, the port falls back to 0 rather than null.
        return if (deviceInfo != null) deviceInfo.getVtmPort() else 0
    }

    override fun isForceStreamTypeVtdu(): Boolean {
        // True only when the forced stream type is exactly 3.
        return source.getCameraInfo().getForceStreamType() == 3
    }

    override fun isOnline(): Boolean {
        return source.isOnline()
    }

    override fun isShared(): Boolean {
        return true
    }

    override fun isShow(): Boolean {
        return true
    }

    override fun onCaptureSuccess(filePath: String, thumbnailPath: String, timestamp: Long) {
        DatabaseUtil.insertCaptureFile(
            context,
            source.getCameraID(),
            source.getDeviceSerial(),
            timestamp,
            filePath,
            thumbnailPath,
            0
        )
    }

    override fun onDownloadStartSuccess(
        filePath: String,
        thumbnailPath: String,
        timestamp: Long,
        startTime: Long,
        stopTime: Long
    ) {
        // The download row is inserted when the download starts. onDownloadSuccess later either
        // sets its state to 1 or calls deleteFile for the same path.
        DatabaseUtil.insertDownloadFile(
            context,
            source.getCameraID(),
            source.getDeviceSerial(),
            source.getChannelNo(),
            timestamp,
            filePath,
            thumbnailPath,
            2,
            startTime,
            stopTime,
            false
        )
    }

    override fun onDownloadSuccess(filePath: String, thumbnailPath: String, isProgressSuccess: Boolean) {
        // A failed download only calls DatabaseUtil.deleteFile for the path. On success the file
        // state is updated before the media scan starts.
        if (!isProgressSuccess) {
            DatabaseUtil.deleteFile(context, filePath)
        } else {
            DatabaseUtil.updateFileState(context, filePath, 1, true)
            val scanner = MediaScanner(context)
            scanner.mediaPath = filePath
            scanner.mimeType = "video/mp4"
            scanner.connection.connect()
        }
    }

    override fun onRecordStartSuccess(filePath: String, thumbnailPath: String, timestamp: Long) {
        DatabaseUtil.insertRecordFile(
            context,
            source.getCameraID(),
            source.getDeviceSerial(),
            timestamp,
            filePath,
            thumbnailPath,
            4,
            false
        )
    }

    override fun onRecordStop(filePath: String, thumbnailPath: String, isProgressSuccess: Boolean) {
        // Splits outcomes the same way as downloads, but on success the scan starts before the
        // state update. An empty path on success does nothing.
        if (!isProgressSuccess) {
            DatabaseUtil.deleteFile(context, filePath)
        } else if (filePath.length != 0) {
            val scanner = MediaScanner(context)
            scanner.mediaPath = filePath
            scanner.mimeType = "video/mp4"
            scanner.connection.connect()
            DatabaseUtil.updateFileState(context, filePath, 1, true)
        }
    }

    override fun setVideoLevel(videoLevel: Int) {
        source.getCameraInfo().setVideoLevel(videoLevel)
        // Writes the new level into the camera info, then calls save() on that same object.
        source.getCameraInfo().save()
    }

    override fun getConvertStreamParam(): PlayConvertStreamParam? {
        return null
    }

    override fun getVoiceChannelNo(): Int {
        return 0
    }
}
