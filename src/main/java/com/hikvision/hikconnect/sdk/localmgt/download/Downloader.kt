/*
 * Runs one cloud recording download per worker thread. After a task and listener are assigned,
 * run() calls processTask(), which checks storage and network, refreshes the cloud file's download
 * path when it is empty, fetches the cover image, prepares the target directory and hands the path
 * to the subclass's downloadTo(). Subclasses write data through startSave() and writeBytes(),
 * which reach sink only while outputFile is set. After each task the thread releases the stream
 * processor, marks itself idle, queues an IdleRunnable and blocks on its own monitor until
 * recover() sets recovered and notifies. The idle, running and recovered flags and task.retryCount
 * are the state shared between this thread and the callers of assignTask() and recover().
 */
package com.hikvision.hikconnect.sdk.localmgt.download

import android.os.Environment
import android.text.TextUtils
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.ThreadManager
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils
import com.hikvision.hikconnect.utils.times.EZDateFormat
import com.hikvision.hikconnect.ysplayer.api.processor.IStreamDownloadProcessor
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.ImageLoader
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okio.BufferedSink
import unnamed.AppManager
import unnamed.CloudDownloadTask
import unnamed.CloudFileQuery
import unnamed.CommonHelpers
import unnamed.CoverUtils
import unnamed.DownloadListener
import unnamed.DownloadWorker
import unnamed.IdleRunnable
import unnamed.Logger2

/**
 * Downloader抽象基类
 *
 */
abstract class Downloader : DownloadWorker, Thread() {
    /**
     * These codes go into errorCode just before processTask throws the matching IOException;
     * processTask also sets the literal codes 10003 and 10004 directly.
     */
    companion object {
        /**
         * 本地没有空间
         */
        private const val LOCAL_EXT_STORAGE_NON_ENOUGH = 10002
        /**
         * 本地文件创建失败
         */
        private const val LOCAL_FILE_CREATE_FAILED = 10001
    }

    var retryCount = 0

    /** 当前是否空闲 */
    var idle = true

    /** 当前是否是运行状态 */
    var running = true

    /** 是否已被recover()唤醒 */
    private var recovered = false

    /** 下载任务 */
    lateinit var task: CloudDownloadTask

    /** 下载监听器 */
    lateinit var listener: DownloadListener

    /**
     * Set from a YSNetSDKException or from a local check in processTask; run() clears it once
     * before its loop, not before each task.
     */
    var errorCode = 0
    var imageLoader = ImageLoader.getInstance()
    /**
     * Options for loadImageSync in coverDownload: memory and disk caching are on, EXIF orientation
     * is applied and needDecrypt is off.
     */
    var displayOptions: DisplayImageOptions = DisplayImageOptions.Builder()
        .cacheInMemory(true).cacheOnDisk(true)
        .needDecrypt(false).considerExifParams(true).build()
    var configManager = AppManager.getInstance()
    /**
     * outputFile, tempFile and sink are not assigned in this class, so a subclass has to set
     * outputFile and sink for writeBytes to write anything.
     */
    var outputFile: File? = null
    var tempFile: File? = null
    var sink: BufferedSink? = null

    /**
     * 恢复任务并唤醒等待中的线程
     */
    override fun recover() {
        // task must already be assigned, or the lateinit access throws; retryCount is set to 1 and
        // the listener is told before the thread is woken.
        Logger2.logDebug("Downloader", task.cloudFile.fileId + " recovery")
        task.retryCount = 1
        listener.onTaskRecover(task)

        // recovered is set under the same lock that run() holds while waiting, so a recover() that
        // arrives before the thread reaches wait() is not lost: the while check sees recovered
        // true and skips waiting.
        synchronized(this) {
            recovered = true
            (this as Object).notify()
        }
    }

    override fun isIdle(): Boolean {
        return idle
    }

    /**
     * 指定下载任务
     */
    override fun assignTask(task: CloudDownloadTask, listener: DownloadListener) {
        // assignTask neither locks nor notifies; a thread already waiting in run() resumes only on
        // a notify, such as the one from recover().
        this.task = task
        this.listener = listener
        idle = false
        Logger2.logDebug("Downloader", task.cloudFile.fileId + " assignTask")
    }

    /**
     * yyyyMMdd,HHmmss. gives 8 digits, a comma, 6 digits and a dot; the comma becomes T and the
     * dot Z, giving the shape yyyyMMddTHHmmssZ. The Z is a literal letter with no zone offset
     * computed, and Locale.ENGLISH keeps the digits ASCII.
     */
    fun formatTime(calendar: Calendar): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd,HHmmss.", Locale.ENGLISH)
        return dateFormat.format(calendar.time).replace(',', 'T').replace('.', 'Z')
    }

    /**
     * 下载封面图片
     */
    fun coverDownload(path: String?, coverUrl: String?): Boolean {
        // A null or empty path or URL returns false before any image is loaded.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(coverUrl)) {
            Logger2.logDebug("Downloader", "coverDownload .. failed.path or url 为空")
            return false
        }
        Logger2.logDebug("Downloader", "coverDownload.path：" + path!!)
        Logger2.logDebug("Downloader", "coverDownload.coverUrl：" + coverUrl!!)
        // The image loads synchronously on the calling thread, which is the download thread when
        // reached from processTask; the result is whatever saveBitmap returns.
        return BitmapUtils.saveBitmap(imageLoader.loadImageSync(coverUrl, displayOptions), path)
    }

    /**
     * 将一段字节写入
     */
    fun writeBytes(bytes: ByteArray): Boolean {
        // Bytes are written only when outputFile is set, and then sink must be non-null. An
        // IOException is printed and the result is false.
        if (outputFile != null) {
            try {
                sink!!.write(bytes)
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

        }
        return true
    }

    /**
     * 写入文件头数据
     */
    fun startSave(bytes: ByteArray?, headerLen: Int): Boolean {
        // Fails on a null array or zero header length; otherwise returns writeBytes's result,
        // which is also true when outputFile is null and nothing is written.
        if (bytes == null || headerLen == 0) {
            CommonHelpers.logDebugAxConcatInt("startSave, hikHeader is null or headerLen is ", headerLen, "Downloader")
            return false
        }
        if (!writeBytes(bytes)) {
            return false
        }
        return true
    }

    /**
     * 是否在工作中
     */
    override fun isActive(): Boolean {
        // Reports running, not idle, so a worker waiting between tasks still counts as active.
        return running
    }

    /**
     * 启动Downloader工作
     */
    override fun run() {
        // 任务尚未指定时等待recover()唤醒
        synchronized(this) {
            try {
                // Waits only while no task is assigned; if one already is, the thread goes
                // straight on. An interrupt ends the wait, and the check below then ends the
                // thread when there is still no task.
                while (running && !::task.isInitialized) {
                    (this as Object).wait()
                }
            } catch (e: InterruptedException) {
                Logger2.logInfo("Downloader", e.toString())
            }
        }
        if (!::task.isInitialized) {
            return
        }
        // 标记为非空闲
        idle = false
        Logger2.logDebug("Downloader", task.cloudFile.fileId + " isIdle: " + idle)
        // 重置错误码
        errorCode = 0
        // Each pass processes whatever task the field holds, then waits for recover(); the same
        // task runs again unless assignTask replaced it in the meantime.
        while (running) {
            // Both caught exception types set task.retryCount to 6; any other exception escapes
            // run() and ends the thread.
            try {
                processTask()
            } catch (e: IOException) {
                // 标记下载失败
                task.retryCount = 6
                Logger2.logInfo("Downloader", e.toString())
            } catch (e: YSNetSDKException) {
                e.printStackTrace()
                errorCode = e.errorCode
                task.retryCount = 6
                Logger2.logInfo("Downloader", e.toString())
            }
            // This cast holds only for a CloudDownloader; the processor is released and cleared
            // after every pass, success or failure, so the next pass starts without one.
            val downloader = this as CloudDownloader
            val processor: IStreamDownloadProcessor? = downloader.streamDownloadProcessor
            if (processor != null) {
                processor.release()
                downloader.streamDownloadProcessor = null
            }

            // 处理完毕后将idle标志置为true
            recovered = false
            idle = true
            Logger2.logDebug("Downloader", task.cloudFile.fileId + " isIdle: " + idle)
            // The IdleRunnable is queued after idle is already true, so whatever it runs sees this
            // worker as idle.
            ThreadManager.getInstance().execute(IdleRunnable(this))
            Logger2.logDebug("Downloader", "wait isAlive:" + running)
            // 让本线程等待
            if (running) {
                synchronized(this) {
                    try {
                        // An interrupt also ends this wait, after which the loop processes the
                        // task again without a recover().
                        while (running && !recovered) {
                            (this as Object).wait()
                        }
                    } catch (e: InterruptedException) {
                        Logger2.logInfo("Downloader", e.toString())
                    }

                }
            }
        }
        // Reached only once running is false after a pass.
        Logger2.logWarn("Downloader", "Downloader : Thread exist!")
    }

    /**
     * 处理下载任务
     */
    @Throws(IOException::class, YSNetSDKException::class)
    private fun processTask() {
        Logger2.logWarn("Downloader", "Downloader : Thread start!")
        // Each attempt sets retryCount to 1 and reports onTaskStart before any check, so every
        // failure below follows a start callback.
        task.retryCount = 1
        listener.onTaskStart(task)
        // 判断内存卡是否可用
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            // The unmounted case reuses LOCAL_EXT_STORAGE_NON_ENOUGH, the same code as the
            // free-space check further down.
            errorCode = LOCAL_EXT_STORAGE_NON_ENOUGH
            throw IOException("无内存卡 或内存卡未加载 $errorCode")
        }

        if (!NetworkManager.getInstance().isNetworkAvailable()) {
            errorCode = 10004
            throw IOException("当前无可用网络..$errorCode")
        }

        // 如果下载的视频路径为空，则重新获取云文件信息
        val downLoadPath = task.cloudFile.downLoadPath
        if (TextUtils.isEmpty(downLoadPath)) {
            var cloudFileList: List<CloudFile>? = null
            try {
                val cloudFileArrayList = ArrayList<CloudFile>()
                cloudFileArrayList.add(task.cloudFile)
                val cloudFileQuery = CloudFileQuery(
                    task.cloudFile.deviceSerial,
                    task.channelNo, cloudFileArrayList
                )
                // The query is given a one-element list holding the current file, and only the
                // first result is used.
                cloudFileList = cloudFileQuery.get()
            } catch (e: YSNetSDKException) {
                errorCode = e.errorCode
                Logger2.logDebug("Downloader", "获得云存储信息失败...")
                throw e
            } catch (e: Exception) {
                Logger2.logInfo("Downloader", "获得云存储信息失败...")
            }

            // 获得云存储信息失败，同时取消本次下载
            if (cloudFileList == null || cloudFileList.size <= 0) {
                errorCode = 10003
                throw IOException("云存储文件不存在...$errorCode")
            }
            // fileSize and the start and stop times are saved before copy() and written back after
            // it, so the query supplies the other fields, such as downLoadPath, while these stay
            // as they were; the time strings are rebuilt from the kept times.
            val fileSize = task.cloudFile.fileSize
            val startTime = task.cloudFile.startTime
            val startTimeStr = EZDateFormat.format("yyyy-MM-dd HH:mm:ss", startTime)
            val stopTime = task.cloudFile.stopTime
            val stopTimeStr = EZDateFormat.format("yyyy-MM-dd HH:mm:ss", stopTime)

            task.cloudFile.copy(cloudFileList[0])
            task.cloudFile.fileSize = fileSize
            task.cloudFile.startTime = startTime
            task.cloudFile.startTimeStr = startTimeStr

            task.cloudFile.stopTime = stopTime
            task.cloudFile.stopTimeStr = stopTimeStr
        }

        // 获取封面地址并下载封面
        val coverUrl = CoverUtils
            .getCoverUrl(task.cloudFile, task.cloudFile.deviceSerial)

        // A missing cover or a failed cover save only logs; the download carries on either way.
        if (!TextUtils.isEmpty(coverUrl)) {
            if (coverDownload(task.thumbnailPath, coverUrl)) {
                Logger2.logDebug("Downloader", "图片封面下载成功...")
                listener.onCoverDownloaded(task)
            } else {
                Logger2.logDebug("Downloader", "图片封面下载失败...")
            }
        } else {
            Logger2.logDebug("Downloader", "该视频无封面图片..." + task.cloudFile.fileName)
        }

        // 检查本地文件是否成功创建
        if (TextUtils.isEmpty(task.videoPath)) {
            errorCode = LOCAL_FILE_CREATE_FAILED
            throw IOException("本地文件创建失败...$errorCode")
        }
        // 检查本地是否有足够的空闲
        if (StorageUtils.getAvailableSize() <= task.cloudFile.fileSize) {
            errorCode = LOCAL_EXT_STORAGE_NON_ENOUGH
            throw IOException("内存卡未加载或者内存空间不足 $errorCode")
        }
        // 创建本地下载目录
        val destFile = File(task.videoPath)
        val parentDir = File(destFile.parent)
        // Creates any missing parent directories of videoPath; the mkdirs result is not checked.
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }
        // 通知监听器开始下载
        listener.onDownloadStart(task)
        // 具体实现在子类
        downloadTo(task.cloudFile.downLoadPath)
        // 已停止运行时，将仍处于开始状态的任务标记为暂停
        if (!running) {
            if (task.retryCount == 1) {
                task.retryCount = 4
            }
        }
    }

    override fun start() {
        // The thread can start before a task is assigned, so the lateinit is checked before
        // logging.
        val taskString = if (::task.isInitialized) task.cloudFile.fileId else " start"
        Logger2.logDebug("Downloader", taskString)
        super.start()
    }

    /**
     * 下载操作
     */
    @Throws(IOException::class)
    abstract fun downloadTo(path: String?)
}
