/*
 * Searches one device channel's recorded video for a single calendar day and keeps the results in
 * typed buckets, one per record type, plus one for cloud files. searchRecords pages through the
 * records endpoint, converts each record, and swaps the result into the matching bucket under the
 * instance lock, which the getters also take. When no type is given, the timing-type subset is
 * stored too. Finished instances go into a small shared cache keyed by serial, channel and day.
 * Two helpers map between a time within the day and a pixel position on a timeline.
 */
package com.hikvision.hikconnect.playui.base

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.ysplayer.api.model.playback.IPlaybackFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.ys.yslog.YsLog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import retrofit2.http.GET
import retrofit2.http.Query

import unnamed.ApiCall
import unnamed.AppContext
import unnamed.LogUtil
import unnamed.RecordSearchLog
import unnamed.VersionNameInit

class RemoteFileSearch private constructor(var deviceSerial: String, var channelNo: Int, date: Date) {

    /**
     * The value 10 passed here is not one of the record-type codes handled by bucketFor, so this
     * bucket is only reached directly.
     */
    val cloudFiles = FileBucket<PlayCloudFile>(date, 10)
    
    /**
     * Buckets by record type: 0 all, 1 timing, 2 alarm, 3 motion, 4 manual; bucketFor maps each
     * code to its field.
     */
    var allFiles: FileBucket<RemoteFileInfo>
    var motionFiles: FileBucket<RemoteFileInfo>
    var manualFiles: FileBucket<RemoteFileInfo>
    var alarmFiles: FileBucket<RemoteFileInfo>
    var timingFiles: FileBucket<RemoteFileInfo>

//当天的开始
    lateinit var dayStart: Calendar

//当天的结束
    lateinit var dayEnd: Calendar
    /**
     * Checked before each page request and again after each response, so setting it from another
     * thread stops a running searchRecords between pages.
     */
    var aborted: Boolean = false
    var searching: Boolean = false
    val appService: ApplicationService?
    private val versionName by lazy(VersionNameInit.initializer)
    
    init {
        // Both bounds keep the date's day and set the time of day to 00:00:00 and 23:59:59, which
        // are the search window and the timeline range.
        dayStart = Calendar.getInstance().also {
            it.time = date
            it[Calendar.AM_PM] = Calendar.AM
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }
        dayEnd = Calendar.getInstance().also {
            it.time = date
            it[Calendar.AM_PM] = Calendar.AM
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }
        allFiles = FileBucket(date, 0)
        motionFiles = FileBucket(date, 3)
        manualFiles = FileBucket(date, 4)
        alarmFiles = FileBucket(date, 2)
        timingFiles = FileBucket(date, 1)
        appService = ARouter.getInstance().navigation(ApplicationService::class.java)
    }
    
    /**
     * Any other code, including a null passed through as 0 by callers, gets null here, so callers
     * skip that type silently.
     */
    fun bucketFor(type: Int): FileBucket<RemoteFileInfo>? {
        return when (type) {
            0 -> allFiles
            3 -> motionFiles
            4 -> manualFiles
            2 -> alarmFiles
            1 -> timingFiles
            else -> null
        }
    }

//获取当前所有文件
    fun getAllFiles(): List<RemoteFileInfo>{
        // Returns the bucket's own list rather than a copy, unlike the typed getters below, so
        // later replaceAll calls are visible through it.
        synchronized(this) {
            return allFiles.files
        }
    }
    fun getFilesByType(recordType: Int): List<RemoteFileInfo> {
        synchronized(this) {
            val targetFiles = ArrayList<RemoteFileInfo>()
            bucketFor(recordType)?.files?.let { targetFiles.addAll(it) }
            return targetFiles
        }
    }

    fun getFilesByTypes(type: List<Int>): List<RemoteFileInfo>{
        synchronized(this) {
            val targetFiles = ArrayList<RemoteFileInfo>()
            for (recordType in type) {
                bucketFor(recordType)?.files?.let { targetFiles.addAll(it) }
            }
            return targetFiles
        }
    }

    /**
     * With a null type list only key 0 (all files) is filled; the set conversion drops duplicate
     * types, and unknown types get no key.
     */
    fun getFilesGroupedByType(recordTypes: List<Int>?): HashMap<Int, List<RemoteFileInfo>> {
        synchronized(this) {
            val fileMap: HashMap<Int, List<RemoteFileInfo>> = HashMap<Int, List<RemoteFileInfo>>()
            if (recordTypes == null) {
                bucketFor(0)?.let { fileMap.put(0, it.files) }
                return fileMap
            }
            for (recordType in recordTypes.toHashSet()) {
                val bucket = (bucketFor(recordType) ?: continue)
                fileMap.put(recordType, bucket.files)
            }
            return fileMap
        }
    }

    /**
     * Maps a time to a timeline offset; e.g. pixel 1000, scale 40 and a time 12 h after dayStart
     * gives 960 × 0.5 = 480.
     */
    fun calcOffsetInDay(timeMillis: Long, pixel: Int, scale: Float): Float {
        return (pixel - scale) * (timeMillis - dayStart.timeInMillis) / (24 * 60 * 60 * 1000f)
    }

    fun hasCloudFiles(): Boolean {
        return cloudFiles.files.isNotEmpty()
    }

    /**
     * True as soon as any of the five record buckets holds a file; the cloud bucket is not
     * checked.
     */
    fun hasEmptyBucket(): Boolean =
        !allFiles.isEmpty() ||
                !motionFiles.isEmpty() ||
                !manualFiles.isEmpty() ||
                !timingFiles.isEmpty() ||
                !alarmFiles.isEmpty()

    /**
     * Inverse of calcOffsetInDay: touch 480 with layoutSize 1000 and scale 40 gives 480 × 86 400
     * 000 / 960 = 43 200 000 ms, i.e. 12:00. Only the upper end is clamped, to dayEnd.
     */
    fun timeAt(touch: Int, layoutSize: Float, scale: Float): Calendar {
        Calendar.getInstance().let {
            val offset = touch * (24 * 60 * 60 * 1000L) / (layoutSize - scale)
            val time = dayStart.timeInMillis + offset.toLong()
            if (time > dayEnd.timeInMillis) {
                it.timeInMillis = dayEnd.timeInMillis
            } else {
                it.timeInMillis = time
            }
            return it
        }
    }


    /**
     * size is the page size; a null recordType drops the query parameter, as Retrofit omits null
     * query values.
     */
    interface RecordApi {
        @GET(value = "/v3/streaming/records")
        fun queryRecords(
            @Query("deviceSerial") deviceSerial: String,
            @Query("channelNo") channelNo: Int,
            @Query("startTime") startTime: String,
            @Query("stopTime") endTime: String,
            @Query(value = "size") size: Int,
            @Query("recordType") recordType: Int?,
        ): ApiCall<RecordFileInfoResponse>
    }

    interface SearchListener {
        fun onStart()
        fun onResult(results: ArrayList<RemoteFileInfo>)
        fun isCancelled(): Boolean
        /**
         * Default no-op, so implementers need only override it when they handle failure.
         */
        fun onFail() {}
    }

    companion object {
        
        private const val TAG = "RemoteFileSearch"
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        /**
         * Access-ordered LinkedHashMap with removeEldestEntry, so it keeps the 20 most recently
         * used instances and evicts the least recently used one.
         */
        val instanceCachePool = object : LinkedHashMap<String, RemoteFileSearch>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, RemoteFileSearch>?): Boolean {
                return size > 20
            }
        }
        
        
        fun create(deviceSerial: String, channelNo: Int, date: Date):RemoteFileSearch {
            return RemoteFileSearch(deviceSerial, channelNo, date)
        }

        
        fun cacheInstance(remoteFileSearch: RemoteFileSearch) {
            // Key format is serial-channel-yyyyMMdd, so a new search for the same channel and day
            // replaces the earlier entry.
            instanceCachePool["${remoteFileSearch.deviceSerial}-${remoteFileSearch.channelNo}-${dayFormat.format(remoteFileSearch.dayStart.time)}"] =
                    remoteFileSearch
        }
    
        /**
         * Earlier start sorts first; equal starts compare as equal.
         */
        fun compareByStart(a:PlayCloudFile, b:PlayCloudFile) = a.startMillis.compareTo(b.startMillis)
    }

    /**
     * Runs blocking network calls on the calling thread; each page holds up to 50 records and the
     * next page starts at the last record's end time.
     */
    fun searchRecords(deviceSerial: String, channelNo: Int, recordType: Int? = null) {
        //避免重复搜索
        if (bucketFor(recordType ?: 0)?.needsRefresh() == true) {
            return
        }
        SimpleDateFormat("yyyy-MM-dd!HH:mm:ss", Locale.US).run {
            // Formatting with "!" and replacing it gives yyyy-MM-ddTHH:mm:ss, the form the
            // endpoint takes and returns.
            var start = format(dayStart.time).replace("!", "T")
            val end = format(dayEnd.time).replace("!", "T")
            LogUtil.logDebug(TAG, "Search record by http,"
                    + "start device=$deviceSerial, channelNo=$channelNo, startTime=$start, stopTime=$end"
                    + " type=$recordType")
            val startTime = System.currentTimeMillis()
            try {
                var isFinished = false
                val recordFiles = ArrayList<RemoteFileInfo>()
                while (!isFinished) {
                    if (aborted) {
                        LogUtil.logDebug(TAG, "Search record by http, abort 1")
                        return
                    }
                    // A null body makes !! throw, which the catch below reports as result -1.
                    val response = RetrofitFactory.getRetrofit()
                            .create(RecordApi::class.java).queryRecords(
                                    deviceSerial,
                                    channelNo,
                                    start,
                                    end,
                                    50,
                                    recordType
                            ).execute().body()!!
                    val records = response.records
                    if (!records.isNullOrEmpty()) {
                        LogUtil.logDebug(TAG, "Search record by http, records size=${records.size}")
                        records.forEach {
                            // Records whose times fail to parse come back null and are dropped
                            // rather than ending the search.
                            toRemoteFileInfo(it)?.run {
                                recordFiles.add(this)
                            }
                        }
                    } else {
                        LogUtil.logInfo(TAG, "Search record by http, no records")
                    }
                    LogUtil.logDebug(TAG, "Search record by http, response finish=${response.isFinish}")
                    // Stops on the server's finish flag, an empty page or an abort; an abort seen
                    // here still reaches the code-2 report below.
                    isFinished = response.isFinish || records.isNullOrEmpty() || aborted
                    
                    if (!isFinished) {
                        val lastEnd = records?.let { it[it.size - 1] }?.end
                        // Without an end time there is no start for the next page, so paging ends
                        // with what was collected.
                        if (lastEnd.isNullOrEmpty()) {
                            isFinished = true
                        } else {
                            start = lastEnd
                        }
                    }
                    LogUtil.logDebug(TAG, "Search record by http, polling request isFinished=$isFinished")
                    
                }
                if (!aborted) {
                    val targetType = recordType ?: 0
                    val targetBucket = bucketFor(targetType)
                    // The receiver inside run is the SimpleDateFormat, hence the labelled this;
                    // locking the search instance matches the getters.
                    synchronized(this@RemoteFileSearch) { targetBucket?.replaceAll(recordFiles) }
                    if(targetType == 0){
                        val timingTargetBucket = bucketFor(1)
                        // The all-files search also fills the timing bucket from records mapped to
                        // fileType 1, so a separate timing query can be skipped.
                        synchronized(this@RemoteFileSearch) { timingTargetBucket?.replaceAll(recordFiles.filter { it.fileType == 1}) }
                        // Report codes: 0 when the bucket got files, 3 when it is empty, 2 on
                        // abort, -1 on any exception.
                        if (targetBucket?.isEmpty() == false) {
                            reportSearch(deviceSerial, channelNo, startTime, 0)
                        } else {
                            reportSearch(deviceSerial, channelNo, startTime, 3)
                        }
                    }else{
                        if (targetBucket?.isEmpty() == false) {
                            reportSearch(deviceSerial, channelNo, startTime, 0)
                        } else {
                            reportSearch(deviceSerial, channelNo, startTime, 3)
                        }
                    }
                    LogUtil.logDebug(TAG, "Search record by http, all file get finish, records size=${recordFiles.size}")
                    cacheInstance(this@RemoteFileSearch)
                } else {
                    reportSearch(deviceSerial, channelNo, startTime, 2)
                    LogUtil.logDebug(TAG, "Search record by http, abort 2")
                }
            } catch (e: Exception) {
                reportSearch(deviceSerial, channelNo, startTime, -1)
                LogUtil.logError(TAG, "Search record by http, on error", e)
            }
        }
    }
    
    fun reportSearch(deviceSerial: String, channelNo: Int, startTime: Long, searchResult: Int) {
        val endTime = System.currentTimeMillis()
        // Falls back to a fixed build number when no ApplicationService was found through ARouter.
        val buildNumber = appService?.getBuildNumber() ?: 55
        YsLog.log(JsonUtils.toJson(RecordSearchLog(deviceSerial, channelNo, startTime, endTime, searchResult,
                1,
                AppContext.instance.hardwareCode,
                buildNumber,
                versionName)))
    }

    fun toRemoteFileInfo(recordFile: RecordFileInfoResponse.RecordFile): RemoteFileInfo? {
        try {
            val remoteFileInfo = RemoteFileInfo()
            // Codes are 0 for ALARM and 1 for TIMING; any other or missing type is also 0.
            remoteFileInfo.fileType = when (recordFile.type) {
                "ALARM" -> 0
                "TIMING" -> 1  //定时
                else -> 0  //普通
            }
            
            val format = SimpleDateFormat("yyyy-MM-dd!HH:mm:ss", Locale.US)
            val calendarInstance = Calendar.getInstance()
            // A null begin or end makes parse throw, which the catch turns into a null result.
            calendarInstance.time = format.parse(recordFile.begin?.replace("T", "!"))
            remoteFileInfo.startTime = calendarInstance
            
            val stopCalendar = Calendar.getInstance()
            stopCalendar.time = format.parse(recordFile.end?.replace("T", "!"))
            remoteFileInfo.stopTime = stopCalendar
            return remoteFileInfo
        } catch (e: Exception) {
            return null
        }
    }

    class RecordFileInfoResponse : BaseRespV3() ,ProguardFree {

        var isFinished: String? = null

        /**
         * Only the exact string "FALSE" means more pages remain; null or any other value counts as
         * finished.
         */
        val isFinish: Boolean
            get() = "FALSE" != isFinished

        var records: List<RecordFile>? = null

        inner class RecordFile : ProguardFree {
            //yyyy-MM-ddTHH:mm:ss格式
            var begin: String? = null
            var end: String? = null
            var channelType: String? = null
            //ALARM 告警录像；TIMING定时录像
            var type: String? = null
        }
    }
    
    /**
     * bucketType is only a constructor parameter and is not stored; the bucket's role comes from
     * the field holding it.
     */
    class FileBucket<T: IPlaybackFile>(val date: Date, bucketType: Int){
        val files = ArrayList<T>()
        /**
         * -1 means never filled; its day is never today, so needsRefresh stays false until the
         * first replaceAll.
         */
        var lastUpdated: Long = -1
        
        fun isEmpty() : Boolean = files.isEmpty()
        
        //是不是同天
        fun isSameDay(mills:Long): Boolean {
            // Compares the day of mills with the current day, using the shared yyyyMMdd formatter
            // in the default time zone.
            return dayFormat.format(Date(mills)) == dayFormat.format(Date())
        }
        
        //已有数据、日期不是今天且今天已更新过
        fun needsRefresh() = files.isNotEmpty() && !isSameDay(date.time) && isSameDay(lastUpdated)
    
        /**
         * Clears then fills in place, keeping the same list object that getAllFiles may have
         * returned, and stamps the update time.
         */
        fun replaceAll(data: List<T>){
            files.clear()
            files.addAll(data)
            lastUpdated = System.currentTimeMillis()
        }
    }
}
