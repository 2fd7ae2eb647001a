package unnamed

import android.content.Context
import android.os.Environment
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayConvertStreamParam
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A camera of a cloud device (CameraInfoEx) as the player reads it. Path getters return arrays
 * whose index 0 is the media path and index 1 its thumbnail path, both without extension, in the
 * device's folder under the app's pictures.
 */
class CameraInfoWrapper(private val source: CameraInfoEx) : CameraParam() {
    private val context: Context = AppContext.instance.context

    override val cameraId: String get() = source.cameraId ?: ""
    override val isShow: Boolean get() = true
    override val channelNo: Int get() = source.channelNo
    override val isForceStreamTypeVtdu: Boolean get() = false
    /** 1 main stream, 2 sub stream: the higher video levels play the main stream. */
    override val streamType: Int get() = if (source.videoLevel >= 2) 1 else 2
    override val vtmIp: String get() = ""
    override val vtmPort: Int? get() = 0
    override val streamBizUrl: String get() = "hardwarecode=" + AppContext.instance.hardwareCode
    override val cameraName: String get() = source.cameraName ?: ""
    override val deviceSerial: String get() = source.deviceSerial ?: ""
    override val isOnline: Boolean get() = source.isOnline
    override var videoLevel: Int
        get() = source.videoLevel
        set(value) {
            source.updateVideoLevel(value)
        }
    override val isShared: Boolean get() = source.isSharedCamera
    /** The playback transcoding the playback quality page chose for the channel (its codes), none to play as recorded. */
    override val convertStreamParam: PlayConvertStreamParam?
        get() = source.cameraAbility.streamPara?.let { PlayConvertStreamParam(it.resolutionIndex, it.frameRateIndex, it.bitrateIndex) }

    private fun filePaths(time: Long): Array<String> {
        val folder = File(AppContext.instance.getDirectoryPath(Environment.DIRECTORY_PICTURES), deviceSerial)
        val name = cameraId + "_" + SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date(time))
        // The player creates the files themselves, in folders that must exist.
        File(folder, "thumbnails").mkdirs()
        return arrayOf(File(folder, name).path, File(File(folder, "thumbnails"), name).path)
    }

    override fun getCaptureFileRelativePath(time: Long): Array<String> {
        val paths = filePaths(time)
        return arrayOf(Environment.DIRECTORY_PICTURES + File.separator + deviceSerial + File.separator, paths[1])
    }

    override fun getRecordFilePath(startTime: Long): Array<String> = filePaths(startTime)

    override fun getCaptureFilePath(time: Long): Array<String> = filePaths(time)

    override fun onCaptureSuccess(filePath: String, thumbnailPath: String, time: Long) {
        DatabaseUtil.insertCaptureFile(context, cameraId, deviceSerial, time, filePath, thumbnailPath, 0)
    }

    /** A failed recording drops its row; an empty path on success is neither scanned nor updated. */
    override fun onRecordStop(filePath: String, thumbnailPath: String, success: Boolean) {
        if (!success) {
            DatabaseUtil.deleteFile(context, filePath)
        } else if (filePath.isNotEmpty()) {
            MediaScanner(context).scanFile(filePath, "video/mp4")
            DatabaseUtil.updateFileState(context, filePath, 1, true)
        }
    }

    override fun onRecordStartSuccess(filePath: String, thumbnailPath: String, time: Long) {
        DatabaseUtil.insertRecordFile(context, cameraId, deviceSerial, time, filePath, thumbnailPath, 4, false)
    }

    /** A download's paths, and at index 2 where it is received before conversion, under the app's files. */
    override fun getDownloadFilePath(startTime: Long): Array<String> =
        filePaths(startTime).let { it + receivePath(it[0]) }

    /** "/a/clip.mp4" gives "/a/clip", its thumbnail and where it is received. */
    override fun getDownloadFilePath(dstFilePath: String): Array<String> {
        val path = dstFilePath.substringBeforeLast(".")
        val file = File(path)
        return arrayOf(path, File(File(file.parentFile, "thumbnails"), file.name).path, receivePath(path))
    }

    private fun receivePath(path: String): String =
        AppContext.instance.getFileDirectory() + File.separator + File(path).name

    override fun onDownloadStartSuccess(
        filePath: String,
        thumbnailPath: String,
        time: Long,
        startTimeMillis: Long,
        endTimeMillis: Long,
    ) {
        DatabaseUtil.insertDownloadFile(
            context, cameraId, deviceSerial, channelNo, time, filePath, thumbnailPath, 2, startTimeMillis, endTimeMillis, false
        )
    }

    override fun onDownloadSuccess(filePath: String, thumbnailPath: String, success: Boolean) {
        if (!success) {
            DatabaseUtil.deleteFile(context, filePath)
        } else {
            DatabaseUtil.updateFileState(context, filePath, 1, true)
            MediaScanner(context).scanFile(filePath, "video/mp4")
        }
    }
}
