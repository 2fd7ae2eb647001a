/*
 * Works out and creates the local files that a cloud recording is saved into. These are a video
 * file under a dated pictures folder, a copy path in the current album folder, and a thumbnail
 * path beside that copy. prepare fills each missing path from the one before it, creates the file
 * and its parent folders, and reports success only when all three files exist. Paths that are
 * already set are kept, so calling prepare again reuses them.
 */
package unnamed

import android.os.Environment
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.utils.file.FileUtil
import java.io.File
import java.io.IOException
import java.util.Calendar

class CloudDownloadTask(val cloudFile: CloudFile) {
    var retryCount = 5
    var duration: Long = 0
    var videoPath: String? = null
    var folderPath: String? = null
    var thumbnailPath: String? = null

    /**
     * 文件路径相关
     * 这里是视频文件路径相关
     * videoPath 视频文件地址
     * folderPath 相册目录下的文件路径
     * thumbnail Path
     *
     * @return 三个文件是否都存在
     */
    fun prepare(): Boolean {
        // Each path is built only when empty, from the previous one: the video path from seqId,
        // the album path from the video file name, and the thumbnail path from the album path.
        try {
            val fileName = cloudFile.seqId.toString()
            if (videoPath.isNullOrEmpty()) {
                videoPath = buildVideoPath(fileName)
            }
            // The return value is ignored here; the result comes from filesExist at the end.
            ensureFileExists(videoPath)
            if (folderPath.isNullOrEmpty()) {
                folderPath = buildPicturePath(videoPath)
            }
            ensureFileExists(folderPath)
            if (thumbnailPath.isNullOrEmpty()) {
                thumbnailPath = buildThumbnailPath(folderPath)
            }
            ensureFileExists(thumbnailPath)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return filesExist()
    }

    val channelNo: Int
        get() = cloudFile.channelNo

    /**
     * True only when all three paths are set and each names an existing file.
     */
    fun filesExist(): Boolean {
        return !videoPath.isNullOrEmpty()
                && FileUtil.isFileExists(videoPath)
                && !folderPath.isNullOrEmpty()
                && FileUtil.isFileExists(folderPath)
                && !thumbnailPath.isNullOrEmpty()
                && FileUtil.isFileExists(thumbnailPath)
    }

    /**
     * Produces "[<fileSingleId>[<deviceSerial>-<channelNo>])".
     */
    override fun toString(): String {
        return CommonHelpers.newBuilderWithChar('[')
                .append(cloudFile.fileSingleId)
                .append('[')
                .append(cloudFile.deviceSerial)
                .append('-')
                .append(cloudFile.channelNo)
                .append("])").toString()
    }

    companion object {
        /**
         * Returns true only for an existing regular file, or for a new file created after its
         * parent folder is found or made. Failures are logged and give false.
         */
        private fun ensureFileExists(filePath: String?): Boolean {
            var ret = false
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                if (FileUtil.isFileExists(filePath)) {
                    ret = file.isFile
                } else {
                    val parentFile = file.parentFile
                    // Fails when there is no parent, when the parent exists but is not a folder,
                    // or when the missing parent cannot be made.
                    if (parentFile == null || (if (parentFile.exists()) !parentFile.isDirectory else !parentFile.mkdirs())) {
                        Logger2.logInfo("TaskBean", "mkdir file[" + parentFile?.path + ']')
                    } else {
                        ret = try {
                            file.createNewFile()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        if (!ret) {
                            Logger2.logInfo("TaskBean", "create file[$filePath] failed.")
                        }
                    }
                }
            }
            return ret
        }

        /**
         * Builds "<pictures dir>/YYYYMMDD/YYYYMMDDHHMMSSmmm_<seed>.mp4" from the current time,
         * adding 1 to the month because Calendar months count from 0. The result is null when the
         * seed or the base directory is null.
         */
        private fun buildVideoPath(fileNameSeed: String?): String? {
            var fileName: String? = null
            if (fileNameSeed != null) {
                val baseDirectory: String? =
                        AppContext.instance.getDirectoryPath(Environment.DIRECTORY_PICTURES)
                if (baseDirectory != null) {
                    val calendar = Calendar.getInstance()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val path = baseDirectory + String.format("/%04d%02d%02d", year, month, day)
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    val second = calendar.get(Calendar.SECOND)
                    val milliSecond = calendar.get(Calendar.MILLISECOND)
                    fileName = path + String.format("/%04d%02d%02d%02d%02d%02d%03d_%s.mp4", year, month, day, hour, minute, second, milliSecond, fileNameSeed)
                }
            }
            return fileName
        }

        private fun buildPicturePath(videoPath: String?): String? {
            return if (videoPath.isNullOrEmpty()) {
                null
            } else {
                // Keeps only the file name, the part after the last separator, and places it in
                // the current album folder.
                val fileName = videoPath.split(File.separator).toTypedArray().last()
                StringBuilder()
                        .append(AlbumFolderManager.Companion.getInstance().getNewAlbumFolderPath())
                        .append(File.separator)
                        .append(fileName)
                        .toString()
            }
        }

        /**
         * Puts the thumbnail in a "thumbnails" folder next to the given file and swaps ".mp4" for
         * ".jpeg", e.g. "/a/b/x.mp4" gives "/a/b/thumbnails/x.jpeg". It returns null when the path
         * has no "/".
         */
        private fun buildThumbnailPath(folderPath: String?): String? {
            if (folderPath != null) {
                val index = folderPath.lastIndexOf("/")
                if (index != -1) {
                    val thumbnailFolderPath = folderPath.substring(0, index + 1) + "thumbnails"
                    val thumbnailFolder = File(thumbnailFolderPath)
                    if (!thumbnailFolder.exists()) {
                        // mkdir makes only the last folder level, and a failure is only logged;
                        // the path is returned anyway.
                        val mkdir = thumbnailFolder.mkdir()
                        if (!mkdir) {
                            Logger2.logInfo("TaskBean", "mkdir failed")
                        }
                    }
                    // replace changes every ".mp4" in the name, not only the extension.
                    val replace = folderPath.substring(index + 1)
                            .replace(".mp4", ".jpeg")
                    val thumbnailPath = "$thumbnailFolderPath/$replace"
                    Logger2.logDebug("TaskBean", "generateThumbnailPath thumbnail path:$thumbnailPath")
                    return thumbnailPath
                }
            }
            return null
        }
    }

}
