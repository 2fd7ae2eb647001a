/*
 * Searches one day of a camera's recordings on a background thread and writes the results into the
 * shared RemoteFileSearch. The source is the cloud, HTTP, or the device itself through the net
 * SDK. searchFileAsync starts a thread that runs searchFileInternal, which converts the device and
 * camera, calls searchFile to choose the source, and reports progress and failure to the Handler
 * through sendMessage. Cloud results pass through an RxJava chain of the companion helpers with up
 * to three attempts, while device results are read by polling an SDK find handle. The aborted
 * flag, the handler and search.aborted are shared with setAbort and touched under this object's
 * lock, so another thread can stop a running search.
 */
package unnamed

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IPlayerCommonApi
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_FILECOND
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30
import com.hikvision.netsdk.NET_DVR_TIME
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.Locale

/**
 * handler becomes null after setAbort, and from then on no message is sent.
 */
class PlaybackRecordProcessor(
        private var handler: Handler?,
        private val search: RemoteFileSearch
) {

    val TAG = "PlaybackRecordProcessor"
    /**
     * Set only by setAbort; each worker-side check reads it under the object lock, so the running
     * search stops at its next check once it is true.
     */
    private var aborted = false
    private val sdf = SimpleDateFormat("yyyyMMdd!HHmmss@", Locale.US)

    /**
     * Resolved through ARouter when the processor is built and may be null. In that case the
     * device and camera conversions give null and the search reports 212, and a net SDK error code
     * falls back to 0.
     */
    private val playerApi = ARouter.getInstance().navigation<IPlayerCommonApi>(IPlayerCommonApi::class.java)

    /**
     * Runs the search on a new thread, and cb is invoked on that thread, not the caller's. cb gets
     * true whenever searchFileInternal returns normally, including its early returns after sending
     * 212, and false only when an exception escapes it.
     */
    @JvmOverloads
    fun searchFileAsync(pwd: String?, canSearchCloudVideo: Boolean, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx, videoTypes: ArrayList<Int>? = null, cb: ((success: Boolean) -> Unit)? = null) {
        Thread(Runnable {
            try {
                searchFileInternal(pwd, canSearchCloudVideo, deviceInfo, cameraInfo, videoTypes)
                cb?.invoke(true)
            } catch (e: Exception) {
                Logger2.logError(TAG, "searchFileInternal on error", e)
                cb?.invoke(false)
            }
        }).start()
    }

    /**
     * Reads the flag under the same lock setAbort uses, so a caller on another thread sees its
     * latest value.
     */
    fun isAborted(): Boolean {
        synchronized(this) {
            return aborted
        }
    }

    /**
     * The real search is skipped when the shared search is already marked searching and already
     * has cloud files or an empty bucket, so a reused RemoteFileSearch is not fetched again. Every
     * failure on the search path sends 212 and returns, with the PlayerException error code in
     * arg1 when there is one, otherwise 0.
     */
    private fun searchFileInternal(pwd: String?, canSearchCloudVideo: Boolean, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx, videoTypes: ArrayList<Int>?) {
        val searchStartTime = System.currentTimeMillis()
        if (!search.searching || (!search.hasCloudFiles() && !search.hasEmptyBucket())) {
            try {
                // search files
                val device = playerApi?.convertDevice(deviceInfo)
                val camera = playerApi?.convertCamera(cameraInfo)
                if (device == null || camera == null) {
                    sendMessage(212, 0, null)
                    return
                }
                // Sent before the search with the time spent converting, in milliseconds, as the
                // message object.
                sendMessage(231, 0, System.currentTimeMillis() - searchStartTime)
                if (!searchFile(pwd, search, canSearchCloudVideo, device, camera, videoTypes)) {
                    sendMessage(212, 0, null)
                    return
                }
                // Set only after a successful search, so a failed or aborted search runs again on
                // the next call.
                search.searching = true
                Logger2.logDebug(TAG, "search succeed")
            } catch (e: PlayerException) {
                sendMessage(212, e.errorCode, null)
                Logger2.logDebug(TAG, "startRemotePlayBackTask: Thread exist!")
                return
            } catch (e: Exception) {
                sendMessage(212, 0, null)
                return
            }

        }

        // && binds tighter than ||, so these are two separate cases: cloud files for a cloud
        // search, an empty bucket for any other search.
        if (canSearchCloudVideo && search.hasCloudFiles() || !canSearchCloudVideo && search.hasEmptyBucket()) {
            sendMessage(211, 0, System.currentTimeMillis() - searchStartTime)
        }

        // Checked before allFiles is rewritten, so an aborted search leaves it as the search left
        // it.
        synchronized(this) {
            if (aborted) {
                Logger2.logDebug(TAG, "startRemotePlayBackTask: Thread exist!")
                return
            }
        }

        // Only files of types 2 and 1 are merged, and the merged list replaces everything in
        // allFiles.
        if (deviceInfo.isSupportRecordFilter) {
            val mergeRecords = mergeRecords(search.getFilesByTypes(listOf(2, 1)))
            search.allFiles.replaceAll(mergeRecords)
        }
    }

    /**
     * Returns false when already aborted. With canSearchCloudVideo it always returns from the
     * cloud branch, even for a local device or one without cloud support, so the local and HTTP
     * searches below run only when the flag is false.
     */
    @Throws(Exception::class)
    private fun searchFile(password: String?, search: RemoteFileSearch, canSearchCloudVideo: Boolean, device: DeviceParam, camera: CameraParam,
                           videoTypes: ArrayList<Int>?): Boolean {
        Logger2.logDebug(TAG, "searchFile")
        synchronized(this) {
            if (aborted) {
                return false
            }
        }

        val deviceSerial = device.deviceSerial
        val channelNo = camera.channelNo


        if (canSearchCloudVideo) {
            //本地预览，不走这个分支
            if (!device.isLocal && device.supportCloud == 1) {
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(search.dayStart.time)

                var retryTimes = 0

                // Runs the whole cloud chain synchronously: blockingFirst blocks this worker
                // thread until fetchCloudFiles emits or fails, and any error is rethrown here to
                // the retry loop. The result is converted to PlayCloudFile and sorted again with
                // PlayFileComparator, because fillMissingCovers can change the order.
                fun proxy(): ArrayList<PlayCloudFile> {
                    val flatMapable = Observable
                            .create<Optional<List<CloudFile>>> { emitter -> fetchCloudFiles(deviceSerial, channelNo, day, emitter) }
                            .flatMap<ArrayList<CloudFile>> { filterVideoFiles(it) }
                            .map { sortCloudFiles(it) }
                            .map { fillMissingCovers(deviceSerial, channelNo, it) }
                            .blockingFirst()
                    val cloudFileList = ArrayList(flatMapable.map { it.transferPlayCloudFile() })
                    Collections.sort(cloudFileList, PlayFileComparator())
                    return cloudFileList
                }

                // At most three attempts; the third failure rethrows to searchFileInternal, which
                // sends 212. search.aborted, set by setAbort, ends the loop early and leaves
                // cloudFiles untouched.
                while (true) {
                    if (search.aborted) {
                        break
                    }

                    retryTimes += 1
                    try {
                        val cloudFiles = proxy()
                        cloudFiles.toMutableList().sortWith(RemoteFileSearch.Companion::compareByStart)
                        search.cloudFiles.replaceAll(cloudFiles)
                        // Caches the filled search under the search's serial, channel and
                        // formatted day joined by '-'.
                        RemoteFileSearch.instanceCachePool.put(search.deviceSerial + "-" + search.channelNo + "-" + RemoteFileSearch.dayFormat.format(search.dayStart.time), search)
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (retryTimes >= 3) {
                            throw e
                        }
                    }

                }



                Logger2.logDebug(TAG, "cloud size->" + search.cloudFiles.files.size)
            }
            // Reports success unless an abort arrived during the cloud fetch.
            synchronized(this) {
                return !aborted
            }
        }

        if (device.isLocal) {
            Logger2.logDebug(TAG, "search record file by netsdk")
            var isSearchSuccess = true
            // The net SDK search runs unless bucket 0 exists and needsRefresh() returns true; when
            // it is skipped the method reports success.
            val bucket = search.bucketFor(0)
            if (!(bucket != null && bucket.needsRefresh())) {
                // Results reach search through the callback; the return value only tells success
                // or failure.
                isSearchSuccess = searchLocalFiles(device, camera.channelNo, search.dayStart, search.dayEnd, RemoteFileSearchCallback(search))
            }
            return isSearchSuccess
        } else {
            Logger2.logDebug(TAG, "search record file by http")
            // With no types given, a single untyped search is made.
            if (videoTypes == null || videoTypes.isEmpty()) {
                search.searchRecords(deviceSerial, channelNo)
            } else {
                // Duplicate types are dropped so each is searched once, in the hash set's order,
                // and an abort between two types returns false.
                val videoTypeSet = videoTypes.toHashSet()
                for (vt in videoTypeSet) {
                    synchronized(this) {
                        if (aborted) {
                            return false
                        }
                    }
                    // Type 0 uses the untyped call.
                    if (vt == 0) {
                        search.searchRecords(deviceSerial, channelNo)
                    } else {
                        search.searchRecords(deviceSerial, channelNo, vt)
                    }
                }
            }
            return true
        }
    }

    // searches the record files on the device itself through the net sdk
    @Throws(Exception::class)
    private fun searchLocalFiles(device: DeviceParam, channelNo: Int, searchStartTime: Calendar, searchEndTime: Calendar,
                                 callback: RemoteFileSearch.SearchListener): Boolean {
        // The finally block logs out on every path after this login, including the -1 login check
        // and a thrown PlayerException.
        device.login()
        try {
            val loginId = device.loginId
            // A loginId of -1 fails the search: onFail is called and false returned.
            if (-1 == loginId) {
                callback.onFail()
                return false
            }
            val findDataList = LinkedList<NET_DVR_FINDDATA_V30>()
            val fileCond = NET_DVR_FILECOND()
            fileCond.lChannel = channelNo
            fileCond.dwFileType = 255
            fileCond.dwIsLocked = 255
            fileCond.dwUseCardNo = 0
            // Calendar months are zero-based, so one is added for the SDK time fields.
            fileCond.struStartTime.dwYear = searchStartTime.get(Calendar.YEAR)
            fileCond.struStartTime.dwMonth = searchStartTime.get(Calendar.MONTH) + 1
            fileCond.struStartTime.dwDay = searchStartTime.get(Calendar.DAY_OF_MONTH)
            fileCond.struStartTime.dwHour = searchStartTime.get(Calendar.HOUR_OF_DAY)
            fileCond.struStartTime.dwMinute = searchStartTime.get(Calendar.MINUTE)
            fileCond.struStartTime.dwSecond = searchStartTime.get(Calendar.SECOND)
            fileCond.struStopTime.dwYear = searchEndTime.get(Calendar.YEAR)
            fileCond.struStopTime.dwMonth = searchEndTime.get(Calendar.MONTH) + 1
            fileCond.struStopTime.dwDay = searchEndTime.get(Calendar.DAY_OF_MONTH)
            fileCond.struStopTime.dwHour = searchEndTime.get(Calendar.HOUR_OF_DAY)
            fileCond.struStopTime.dwMinute = searchEndTime.get(Calendar.MINUTE)
            fileCond.struStopTime.dwSecond = searchEndTime.get(Calendar.SECOND)
            // A -1 handle throws PlayerException with the SDK's last error converted by playerApi,
            // or 0 when playerApi is null.
            val findHandle = HCNetSDK.getInstance().NET_DVR_FindFile_V30(device.loginId, fileCond)
            if (-1 == findHandle) {
                throw PlayerException(playerApi?.convertNetSdkError(HCNetSDK.getInstance().NET_DVR_GetLastError()) ?: 0)
            }
            // Polls the find handle. 1000 keeps the record and reads the next, 1002 sleeps 10 ms
            // and polls again, and 1001 closes the handle and reports an empty list even if
            // records were kept. Any other result, or a cancelled callback, drops out of the if,
            // closes the handle and reports the records kept so far, filtered by
            // toRemoteFileInfos.
            while (true) {
                if (!callback.isCancelled()) {
                    val findData = NET_DVR_FINDDATA_V30()
                    val findResult = HCNetSDK.getInstance().NET_DVR_FindNextFile_V30(findHandle, findData)
                    if (1000 == findResult) {
                        findDataList.add(findData)
                        continue
                    }
                    if (1001 == findResult) {
                        HCNetSDK.getInstance().NET_DVR_FindClose_V30(findHandle)
                        callback.onResult(ArrayList())
                        break
                    }
                    if (1002 == findResult) {
                        try {
                            Thread.sleep(10L)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        continue
                    }
                }
                HCNetSDK.getInstance().NET_DVR_FindClose_V30(findHandle)
                callback.onResult(toRemoteFileInfos(findDataList, searchStartTime))
                break
            }
        } finally {
            device.logout()
        }
        return true
    }

    /**
     * The check and the send share the lock, so setAbort cannot clear handler between them. msg
     * goes to what, arg1 to arg1 and arg2 to obj.
     */
    private fun sendMessage(msg: Int, arg1: Int, arg2: Any?) {
        synchronized(this) {
            if (aborted || handler == null) {
                return
            }
            val message = Message.obtain()
            message.what = msg
            message.arg1 = arg1
            message.obj = arg2
            Logger2.logDebug(TAG, "${hashCode()} >>>> sendMessage, msg=$msg arg1=$arg1")
            handler?.sendMessage(message)
        }
    }

    /**
     * Setting search.aborted also ends the cloud retry loop in searchFile.
     */
    fun setAbort() {
        Logger2.logDebug(TAG, "${hashCode()} >>> setAbort")
        synchronized(this) {
            handler = null
            aborted = true
            search.aborted = true
        }
    }

    /**
     * Drops files whose stop time is before calendar, the search start; e.g. with calendar at
     * 00:00, a file from 23:50 to 23:59 of the day before is dropped. byFileType 0 becomes
     * fileType 1 and any other value becomes 0.
     */
    private fun toRemoteFileInfos(list: List<NET_DVR_FINDDATA_V30>, calendar: Calendar): ArrayList<RemoteFileInfo> {
        val fileInfoList = ArrayList<RemoteFileInfo>()
        for (data in list) {
            val startTime = toCalendar(data.struStartTime)
            val endTime = toCalendar(data.struStopTime)

            if (endTime.timeInMillis < calendar.timeInMillis) {
                continue
            }

            val info = RemoteFileInfo()
            info.fileSize = data.dwFileSize
            if (data.byFileType.toInt() == 0) {
                info.fileType = 1
            } else {
                info.fileType = 0
            }

            info.startTime = startTime
            info.stopTime = endTime
            fileInfoList.add(info)
        }
        return fileInfoList
    }

    /**
     * Months go back to zero-based; with no time zone given, GregorianCalendar uses the default
     * one.
     */
    private fun toCalendar(time: NET_DVR_TIME): Calendar {
        return GregorianCalendar(time.dwYear, time.dwMonth - 1, time.dwDay,
                time.dwHour, time.dwMinute, time.dwSecond)
    }

    companion object {

        /**
         * Keeps only files with videoType 2 and wraps them in Observable.just for flatMap. An
         * absent Optional, from a null fetch result, makes get() throw, which fails that attempt
         * and lets the retry loop run again.
         */
        fun filterVideoFiles(cloudFiles: Optional<List<CloudFile>>) = cloudFiles.get().filterTo(ArrayList<CloudFile>()) { file -> file.videoType == 2 }
                .let { list -> Observable.just(list) }

        /**
         * This orders newest first. Two files with equal start times compare as equal.
         */
        fun sortCloudFiles(cloudFiles: ArrayList<CloudFile>) = cloudFiles.apply { sortWith(Comparator { first, second -> second.startTime.compareTo(first.startTime) }) }

        /**
         * Only files with an empty coverPic and a non-empty keyChecksum are queried; a file
         * missing both is kept as it is. When any file is queried, the newest-first order from
         * sortCloudFiles is not kept.
         */
        fun fillMissingCovers(deviceSerial: String, channelNo: Int, cloudFiles: ArrayList<CloudFile>): ArrayList<CloudFile> {
            val fileWithoutCover = ArrayList<CloudFile>()
            val fileWithCover = ArrayList<CloudFile>()
            // 检查文件是否有封面, 找出没有封面的文件
            for (f in cloudFiles) {
                if (TextUtils.isEmpty(f.coverPic) && !TextUtils.isEmpty(f.keyChecksum)) {
                    fileWithoutCover.add(f)
                } else {
                    fileWithCover.add(f)
                }
            }

            if (fileWithoutCover.size == 0) {
                return fileWithCover
            }

            // Files without a cover are queried for covers and appended after the ones that
            // already have one. If the query returns null or empty, those files are appended
            // without covers.
            val coverMap = CloudFileQuery(deviceSerial, channelNo, fileWithoutCover).get()
            if (!(coverMap == null || coverMap.isEmpty())) {
                fileWithCover.addAll(coverMap)
            } else {
                fileWithCover.addAll(fileWithoutCover)
            }
            return fileWithCover
        }

        /**
         * Emits one Optional and completes, or signals the error, so blockingFirst in proxy gets
         * either a value or an exception. A disposed emitter gets nothing, and a null list becomes
         * an absent Optional.
         */
        fun fetchCloudFiles(deviceSerial: String, channelNo: Int, day: String, emitter: ObservableEmitter<Optional<List<CloudFile>>>) {
            if (emitter.isDisposed) {
                return
            }
            try {
                val fetcher = CloudFileFetcher(deviceSerial, channelNo, -1, day)
                val files = fetcher.get()
                emitter.onNext(Optional.fromNullable<List<CloudFile>>(files))
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }

        /**
         * Sorts a copy with RecordStartTimeComparator, then walks adjacent pairs. When the second
         * starts at or after the first's start and strictly before its end, the pair becomes one
         * file: the first itself when the second ends inside it, otherwise a copy of the first
         * stopped at the second's stop. i stays put after a merge, so the result meets the next
         * file. E.g. 3:00-4:30, 4:00-5:30, 5:00-6:00 gives 3:00-5:30, then 3:00-6:00; files that
         * only touch at 4:30 stay apart.
         */
        fun mergeRecords(recordList: List<RemoteFileInfo>): ArrayList<RemoteFileInfo> {
            val startTime = System.currentTimeMillis()
            val mergeList = ArrayList<RemoteFileInfo>()
            mergeList.addAll(recordList)
            Collections.sort(mergeList, RecordStartTimeComparator())
            Logger2.logDebug("PlaybackRecordProcessor", "[Record merged] Sorted record list >>> {" + mergeList.joinToString(",") + "}")
            var i = 0
            while (i + 1 < mergeList.size) {
                val firstFile = mergeList[i]
                val secondFile = mergeList[i + 1]
                Logger2.logDebug("PlaybackRecordProcessor", "[Record merged] mergeTwoFile. firstFile[" + firstFile + "], secondFile[" + secondFile + "]")
                val s1 = firstFile.startTime.timeInMillis
                val e1 = firstFile.stopTime.timeInMillis
                val s2 = secondFile.startTime.timeInMillis
                val e2 = secondFile.stopTime.timeInMillis
                // merge firstFile and secondFile
                var newFile: RemoteFileInfo? = null
                if (s2 >= s1 && s2 < e1) { // duplicate file, e.g. firstFile[3:00:00-4:30:00] and secondFile[4:00:00-5:30:00]
                    Logger2.logDebug("PlaybackRecordProcessor", "[Record merged] File duplicate. firstFile[" + firstFile + "], secondFile[" + secondFile + "]")
                    if (s1 <= e2 && e2 <= e1) { // e.g. firstFile[3:00:00-4:30:00] and secondFile[4:00:00-4:01:00]
                        newFile = firstFile
                    } else {
                        newFile = RemoteFileInfo()
                        newFile.copy(firstFile)
                        newFile.stopTime = secondFile.stopTime
                    }
                    Logger2.logDebug("PlaybackRecordProcessor", "[Record merged] Merged result file >>>>> [" + newFile + "]")
                }

                if (newFile != null) {
                    // replace firstFile with new file
                    Logger2.logDebug("PlaybackRecordProcessor", "[Record merged] start replace.replaceFile[" + firstFile + "], newFile[" + newFile + "], removeFile[" + secondFile + "]")
                    // The pair is replaced at index i: firstFile out, newFile in its place, then
                    // secondFile removed; both removals match by equals.
                    mergeList.remove(firstFile)
                    mergeList.add(i, newFile)
                    // remove secondFile
                    mergeList.remove(secondFile)
                } else {
                    ++i
                }
            }

            Logger2.logDebug("PlaybackRecordProcessor", "[Record merged] finish merge. mergeListSize=" + mergeList.size + ", time=" + (System.currentTimeMillis() - startTime))
            return mergeList
        }
    }

}
