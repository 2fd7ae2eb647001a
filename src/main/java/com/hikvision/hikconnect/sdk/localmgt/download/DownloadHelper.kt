/*
 * Queues cloud recording downloads and runs them on three CloudDownloader worker slots.
 * refreshDownloaders moves a task from waitArray to runningArray when it hands the task to an idle
 * worker or to a newly created one. downloadCallback moves tasks out again on success, error or
 * cancel, forwards each event to externalListener, then refills the slots. Construction reads the
 * album database: records whose folder still exists are rebuilt as tasks in finishedArray, and
 * records whose folder is gone are deleted. After construction, changes to the lists happen under
 * the helper's lock, and count changes are posted to listeners on their activity's UI thread.
 */
package com.hikvision.hikconnect.sdk.localmgt.download

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.text.TextUtils

import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.filesmgt.Image
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.util.DatabaseUtil
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.file.FileUtil
import com.ys.devicemgr.DeviceManager

import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

import unnamed.ActivityTaskCountListener
import unnamed.AppContext
import unnamed.CloudDownloadTask
import unnamed.CommonHelpers
import unnamed.DownloadListener
import unnamed.DownloadWorker
import unnamed.Logger2
import unnamed.TaskCountUpdateRunnable

class DownloadHelper {
    /**
     * Tasks not yet given to a worker, taken first-in first-out from index 0.
     */
    private val waitArray = ArrayList<CloudDownloadTask>()

    /**
     * Tasks handed to a worker, which leave only through removeTask.
     */
    private var runningArray: ArrayList<CloudDownloadTask> = ArrayList()

    /**
     * Holds tasks that ended in error, plus tasks rebuilt from the database at construction.
     * findTask searches it and cancelTask removes from it.
     */
    private var finishedArray: ArrayList<CloudDownloadTask> = ArrayList<CloudDownloadTask>()

    /**
     * Three worker slots; refreshDownloaders replaces a null or inactive slot only when a task is
     * waiting.
     */
    private val downloaders = arrayOfNulls<DownloadWorker>(3)

    /**
     * When set, this receives every event. When it is null, error and success send the dot
     * broadcast instead.
     */
    var externalListener: DownloadListener? = null

    private val config: AppContext = AppContext.getInstance()

    /**
     * Every element must be an ActivityTaskCountListener, because notifyCountChanged casts each
     * one.
     */
    val listeners = CopyOnWriteArraySet<TaskCountUpdateListener>()

    val downloadCallback: DownloadListener = object : DownloadListener {

        // The task leaves the wait or running list and is kept in finishedArray, so findTask still
        // finds it. The freed slot then takes the next waiting task.
        override fun onError(bean: CloudDownloadTask, errorCode: Int) {
            if (externalListener != null) {
                externalListener!!.onError(bean, errorCode)
            } else {
                sendUpdateDotBroadcast()
            }
            synchronized(this@DownloadHelper) {
                removeTask(bean)
                finishedArray.add(bean)
            }
            refreshDownloaders()
            notifyCountChanged(bean)
        }

        override fun onProgress(bean: CloudDownloadTask, soFar: Long, total: Long) {
            if (externalListener != null) {
                externalListener!!.onProgress(bean, soFar, total)
            }
        }

        override fun onReady(bean: CloudDownloadTask) {
            Logger2.logDebug("DownloadHelper", "--准备就绪，可以开始下载了--")
            if (externalListener != null) {
                externalListener!!.onReady(bean)
            }
        }

        override fun onStarted(bean: CloudDownloadTask) {
            if (externalListener != null) {
                externalListener!!.onStarted(bean)
            }
        }

        override fun onPaused(bean: CloudDownloadTask) {
            if (externalListener != null) {
                externalListener!!.onPaused(bean)
            }
        }

        override fun onResumed(bean: CloudDownloadTask) {
            if (externalListener != null) {
                externalListener!!.onResumed(bean)
            }
        }

        // Unlike onError, success keeps the task in no list, and the helper's lock is taken only
        // inside removeTask.
        override fun onSuccess(bean: CloudDownloadTask) {
            removeTask(bean)
            if (externalListener != null) {
                externalListener!!.onSuccess(bean)
            } else {
                sendUpdateDotBroadcast()
            }
            refreshDownloaders()
            notifyCountChanged(bean)
        }

        // The folder, video and thumbnail paths are deleted only after listeners have been told
        // and the slots refilled.
        override fun onCancel(bean: CloudDownloadTask) {
            removeTask(bean)
            if (externalListener != null) {
                externalListener!!.onCancel(bean)
            }
            refreshDownloaders()
            notifyCountChanged(bean)
            FileUtil.deleteFile(bean.folderPath)
            FileUtil.deleteFile(bean.videoPath)
            FileUtil.deleteFile(bean.thumbnailPath)
        }
    }

    init {
        var unFinishedTasks: ArrayList<CloudDownloadTask>? = null
        val contentResolver = config.context.contentResolver
        var cursor: Cursor? = null
        try {
            // An exception from the query is printed and leaves cursor null, so the helper starts
            // with no restored tasks.
            cursor = contentResolver.query(
                Image.Entry.CONTENT_URI, DatabaseUtil.IMAGE_PROJECTION, "downloadComplete = '1'", null, "createdTime DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cursor?.let {
            try {
                if (!it.moveToFirst()) {
                    return@let
                }

                var sql: StringBuffer? = null
                while (!it.isAfterLast) {
                    // Columns are read by position: 0 row id, 1 serial, 2 file id, 3 channel, 4
                    // folder, 6 status. The cloud-file fields are read by name.
                    val folder = it.getString(4)
                    val status = it.getInt(6)
                    // Only rows with a folder and status 3 or 1 are handled; addTask inserts
                    // status 3. Other rows stay in the database untouched.
                    if (!TextUtils.isEmpty(folder) && (status == 3 || status == 1)) {
                        val file = File(folder)
                        if (file.exists()) {
                            if (unFinishedTasks == null) {
                                unFinishedTasks = ArrayList<CloudDownloadTask>()
                            }
                            val serial = it.getString(1)
                            val channel = it.getInt(3)
                            val fileId = it.getString(2)

                            val startTime = it.getLong(it.getColumnIndex("cloudfile_starttime"))
                            val stopTime = it.getLong(it.getColumnIndex("cloudfile_stoptime"))
                            val checksum = it.getString(it.getColumnIndex("cloudfile_checksum"))
                            val coverPath = it.getString(it.getColumnIndex("cloudfile_cover_path"))
                            val streamURL = it.getString(it.getColumnIndex("cloudfile_video_path"))
                            val fileSize = it.getLong(it.getColumnIndex("cloudfile_file_size"))
                            val isCrypt = it.getInt(it.getColumnIndex("cloudfile_crypt"))
                            val storageVersion = it.getInt(it.getColumnIndex("cloudfile_storage_version"))
                            var seq = 0L
                            // An empty or non-numeric file id leaves seqId at 0, while "1024"
                            // gives 1024.
                            if (!fileId.isEmpty() && Utils.isNumeric(fileId)) {
                                seq = java.lang.Long.valueOf(fileId)
                            }

                            val cloudFile = CloudFile()
                            cloudFile.seqId = seq
                            cloudFile.deviceSerial = serial
                            cloudFile.startTime = startTime
                            cloudFile.stopTime = stopTime
                            cloudFile.checksum = checksum
                            cloudFile.coverPic = coverPath
                            cloudFile.streamUrl = streamURL
                            cloudFile.fileSize = fileSize
                            cloudFile.channelNo = channel
                            cloudFile.crypt = isCrypt
                            cloudFile.storageVersion = storageVersion

                            // A task is rebuilt only when DeviceManager's device for the serial
                            // has local data. It starts with retryCount 6 and takes its folder and
                            // thumbnail from columns 4 and 5.
                            if (DeviceManager.getDevice(serial).local() != null) {
                                val task = CloudDownloadTask(cloudFile)
                                task.folderPath = it.getString(4)
                                task.thumbnailPath = it.getString(5)
                                task.retryCount = 6
                                unFinishedTasks!!.add(task)
                            }
                        } else {
                            // Collect ids of records whose files no longer exist
                            if (sql == null || sql.isEmpty()) {
                                sql = StringBuffer()
                                // Rows 7 and 9 build "_id in(7,9"; the closing parenthesis is
                                // added when the delete runs.
                                sql.append("_id in(").append(it.getInt(0))
                            } else {
                                sql.append(",").append(it.getInt(0))
                            }
                        }
                    }
                    it.moveToNext()
                }
                sql?.let {
                    // A single delete removes every record whose folder was missing.
                    val num = contentResolver.delete(Image.Entry.CONTENT_URI, it.append(")").toString(), null)
                    Logger2.logWarn("DatabaseUtil", "loadImageItemList delete image:$num")
                }
            } finally {
                // The cursor is closed even when a read throws or the cursor is empty.
                it.close()
            }
        }

        CommonHelpers.logConcatInt(unFinishedTasks?.size ?: 0, "DownloadHelper init unFinishedTasks.size=", "DownloadHelper")

        // Restored tasks go to finishedArray, not waitArray, so construction starts no download.
        unFinishedTasks?.takeIf { it.isNotEmpty() }?.also {
            finishedArray.addAll(it)
        }
    }

    private fun sendUpdateDotBroadcast() {
        // The dot is shown only when nothing is pending; with one task still waiting, no broadcast
        // is sent.
        if (pendingCount == 0) {
            config.setShowDownloadDot(true)
            val intent = Intent()
            intent.action = "com.vedeogo.action.UPDATE_DOT_BROADCAST_ACTION"
            config.context.sendBroadcast(intent)
        }
    }

    @Synchronized
    fun findTask(path: String?): CloudDownloadTask? {
        // Waiting, then running, then finished tasks are checked against video path and folder
        // path, and the first match is returned.
        if (path == null || path.isEmpty()) {
            return null
        }
        for (task in waitArray) {
            if (TextUtils.equals(task.videoPath, path)) {
                return task
            }
            if (TextUtils.equals(task.folderPath, path)) {
                return task
            }
        }
        for (task in runningArray) {
            if (TextUtils.equals(task.videoPath, path)) {
                return task
            }
            if (TextUtils.equals(task.folderPath, path)) {
                return task
            }
        }
        for (task in finishedArray) {
            if (TextUtils.equals(task.videoPath, path)) {
                return task
            }
            if (TextUtils.equals(task.folderPath, path)) {
                return task
            }
        }
        return null
    }

    /**
     * Waiting tasks match by seqId only. Running tasks match by fileSingleId for cloud V3 files
     * and by seqId otherwise, and only when retryCount is not 3. Finished tasks never match.
     */
    fun containsTask(fileId: String?): Boolean {
        if (TextUtils.isEmpty(fileId)) {
            return false
        }
        for (task in waitArray) {
            if (task.cloudFile.seqId.toString() == fileId) {
                return true
            }
        }
        for (task in runningArray) {
            if (task.cloudFile.isCloudV3) {
                if (task.cloudFile.fileSingleId == fileId && task.retryCount != 3) {
                    return true
                }
            } else {
                if (task.cloudFile.seqId.toString() == fileId && task.retryCount != 3) {
                    return true
                }
            }
        }
        return false
    }

    @Synchronized
    fun addTask(bean: CloudDownloadTask): Int {
        // A failed prepare returns 1004 before any counting or database work.
        if (!bean.prepare()) {
            Logger2.logDebug("DownloadHelper", "return ERROER_FILE_CREATE_FAILED:1004")
            return 1004
        }
        // For example, 6 waiting tasks plus 3 running tasks whose retryCount is not 3 give 9,
        // which returns 1001. Running tasks at 3 are not counted.
        var waitAndRuningCount = waitArray.size
        Logger2.logDebug("DownloadHelper", "return waitArray.size():" + waitArray.size)
        for (task in runningArray) {
            if (task.retryCount != 3) {
                waitAndRuningCount++
            }
        }
        CommonHelpers.logConcatInt(waitAndRuningCount, "return waitAndRuningCount:", "DownloadHelper")
        if (waitAndRuningCount >= 9) {
            CommonHelpers.logConcatInt(waitAndRuningCount, "return ERROR_TASK_MAX:1001, waitAndRuningCount:", "DownloadHelper")
            return 1001
        }
        // The task is recorded in the album database with status 3 before it is queued, which is a
        // status the constructor restores.
        DatabaseUtil.insertImageDatabase(
            config.context,
            null,
            bean.cloudFile.deviceSerial,
            0,
            bean.folderPath,
            bean.thumbnailPath,
            3,
            bean.channelNo,
            bean.cloudFile.seqId.toString(),
            false,
            0,
            0,
            bean.cloudFile
        )
        Logger2.logDebug("DownloadHelper", "[addTask] taskBean >>> $bean")
        Logger2.logDebug(
            "DownloadHelper",
            ("[addTask] insertImageDatabase: downloadPath = " + bean.videoPath
                    + ",albumFilePath = " + bean.folderPath
                    + "thumbnailPath = " + bean.thumbnailPath)
        )
        // The task joins the end of the queue. refreshDownloaders may assign it at once if a slot
        // is free.
        waitArray.add(bean)
        notifyCountChanged(bean)
        refreshDownloaders()
        return 0
    }

    @Synchronized
    fun cancelTask(bean: CloudDownloadTask) {
        // A task at retryCount 1 is running, and setting it to 4 ends CloudDownloader's wait loop,
        // which polls for 1. Any other task is removed from the wait and finished lists and passed
        // to onCancel, which deletes its files.
        if (bean.retryCount == 1) {
            bean.retryCount = 4
        } else {
            waitArray.remove(bean)
            finishedArray.remove(bean)
            downloadCallback.onCancel(bean)
        }
        refreshDownloaders()
    }

    private fun notifyCountChanged(bean: CloudDownloadTask) {
        Logger2.logDebug(
            "DownloadHelper",
            "[countChanged] taskBean >>> $bean, from {${if (Exception().stackTrace.size > 1) Exception().stackTrace[1] else ""}}"
        )
        synchronized(runningArray) {
            for (task in runningArray) {
                if (task.retryCount == 1) {
                    continue
                }
            }
        }

        // Each listener's runnable is posted to its activity's UI thread, and listeners whose
        // activity is null are skipped.
        for (listener in listeners) {
            val countListener = listener as ActivityTaskCountListener
            val activity: Activity? = countListener.activity
            activity?.runOnUiThread(TaskCountUpdateRunnable(countListener))
        }
    }

    /**
     * Number of waiting tasks plus running tasks in state 1 or 5.
     */
    val pendingCount: Int
        @Synchronized get() {
            var waitingCount = waitArray.size

            var runningCount = 0
            for (task in runningArray) {
                // For example, 2 waiting tasks plus running tasks at 1, 5 and 3 give 4.
                if (task.retryCount == 1 || task.retryCount == 5) {
                    runningCount++
                }
            }
            return waitingCount + runningCount
        }

    @Synchronized
    private fun refreshDownloaders() {
        Logger2.logDebug("DownloadHelper", "refreshDownloaderArray:" + waitArray.size)
        // Each slot takes at most one waiting task per call, so one call starts at most three.
        for (i in 0 until 3) {
            val downloader = downloaders[i]
            // 对于IDLE且isActive()的指定的任务下载线程
            // 取等待队列第一个文件,并指派给这个下载线程,并从等待队列中删除这个文件
            if (downloader != null && (downloader.isActive()) && (downloader.isIdle())) {
                // A reused worker gets recover() after assignTask, while a new worker gets
                // start().
                if (waitArray.isNotEmpty()) {
                    val index = 0
                    val bean = waitArray[index]
                    waitArray.removeAt(index)
                    runningArray.add(bean)
                    downloader.assignTask(bean, downloadCallback)
                    downloader.recover()
                }
            } else if (downloader == null || !downloader.isActive()) {
                // 如果下载线程不存在或dead状态,重建下载线程
                downloaders[i] = null
                // The dead or missing slot stays null unless a task is waiting. A live but busy
                // worker is left alone by both branches.
                if (waitArray.isNotEmpty()) {
                    val index = 0
                    val bean = waitArray[index]
                    waitArray.removeAt(index)
                    runningArray.add(bean)
                    val newDownloader = CloudDownloader()
                    downloaders[i] = newDownloader
                    newDownloader.assignTask(bean, downloadCallback)
                    newDownloader.start()
                }
            }
        }
    }

    @Synchronized
    private fun removeTask(bean: CloudDownloadTask) {
        // runningArray is searched only when waitArray held no equal task.
        val found = waitArray.remove(bean)
        if (!found){
            runningArray.remove(bean)
        }
    }

    abstract class TaskCountUpdateListener

    companion object {

        /**
         * A single shared helper is created when the class is first used, and its constructor runs
         * the database restore.
         */
        @JvmStatic
        val instance: DownloadHelper = DownloadHelper()
    }

}
