/*
 * Drives playback of recorded video from a device or from cloud storage through an EZMediaPlayer,
 * on top of the shared Player base. Callers first hand over the file lists with setFileInfo, then
 * call start. start logs in to the device when needed, builds the stream init parameters, resolves
 * the cloud server address and the decryption key, then creates the player and starts it either in
 * one go or with batches of files. Later OSD time reads feed the batch mechanism, which appends
 * the next files once playback passes the middle of the current batch. Completion, detail errors
 * and failures end in stop plus a message to the callback, while speed and noise settings made
 * before a player exists are kept and applied in handlePlaySuccess.
 */
package com.ys.ezplayer.remoteplayback

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.ez.player.EZFECMediaPlayer
import com.ez.player.EZMediaPlayer
import com.ez.stream.VideoStreamInfo
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.ys.ezplayer.arouter.impl.PlayerCommonApi
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.error.PasswordErrorException
import com.ys.ezplayer.log.app.AppLocalPlayEvent
import com.ys.ezplayer.log.sdk.AppPlaybackMasterEvent
import com.ys.ezplayer.log.sdk.AppPlaybackSubEvent
import com.ys.ezplayer.player.Player
import com.ys.ezplayer.realplay.IEZFECMediaPlayer
import com.ys.ezplayer.utils.CasUtils
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.Utils
import java.net.Inet4Address
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.PlaybackCallback

/**
 * Playback mode is fixed per instance. Mode 4 selects the cloud file list and stream source 3
 * throughout. The other modes use the device file list and differ only in stopTimeOffset, the log
 * text and, for mode 2, an end check in handlePlaySuccess.
 */
class MediaPlayback(
    context: Context,
    deviceInfo: DeviceParam,
    cameraInfo: CameraParam,
    mPlayBackMode: Int,//回放模式，时间轴、列表、事件、HC等
    callback: PlaybackCallback
) : Player(context, deviceInfo, cameraInfo, 2, callback),
    IMediaPlayback {

    private val mPlayBackMode: Int //回放模式，时间轴、列表、事件、HC等
    /**
     * Number of files handed to the player per batch in seek playback; SeekPlayInfo advances its
     * index by this much on each nextPlayerFiles call.
     */
    private val onceSeekPlayCount: Int
    /**
     * Device-side file list. Its first start and last stop bound the playback range unless the
     * mode is 4, and it is the source of every seek batch.
     */
    private val mFileList: ArrayList<InternalPlaybackFileInfo> = ArrayList()
    /**
     * Cloud file list. The first entry supplies the server address, key checksum and storage
     * version, and the list bounds the range when the mode is 4.
     */
    private val mCloudFileList: ArrayList<InternalPlaybackFileInfo> = ArrayList()
    @Deprecated("")
    private var autoNext = false
    /**
     * Set when the completion callback fires and cleared when an OSD check finds playback not at
     * its end; mode 2 reads it in handlePlaySuccess to turn a late success into a finish.
     */
    private var mCompleted = false
    private val mStreamClientManager = StreamClientManager.getInstance()
    private val mPlayBackReportInfo: AppPlaybackMasterEvent = AppPlaybackMasterEvent()
    private var mOnCompletionListener: EZMediaPlayer.OnCompletionListener? = null
    /**
     * Makes the ticket refresh for detail error 380422 a one-time attempt per instance; a second
     * 380422 goes to the base handler.
     */
    private var mSetTicketed = false
    /**
     * Rate the player currently runs at, also written into iPlaybackSpeed so that a newly created
     * player starts at the same rate.
     */
    private var mPlaybackRate = 1
    /**
     * Rate requested while no player was running; handlePlaySuccess applies it when it differs
     * from mPlaybackRate, except for stream source 3.
     */
    private var mReadySetPlaybackRate = 1
    /**
     * Last requested noise cancelling level; handlePlaySuccess enables cancelling when this is
     * above 0 and disables it otherwise.
     */
    private var mNoiseCancellingLevel = 0
    /**
     * Key chosen by setPlayerSecretKey and passed to the player in start; reset to null on each
     * key selection.
     */
    private var mSecretKey: String? = null

    /**
     * Current batch state for seek playback. start and startSeek replace it, and
     * tryToAppendSeekFiles reads it, all under seekInfoLock.
     */
    private var playingSeekInfo: SeekPlayInfo? = null
    private val seekInfoLock: Any = Any()
    /**
     * Only used to format times in log lines.
     */
    private val mLogFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    init {
        mPlayBackMode.let {
            this.mPlayBackMode = it
        }
        onceSeekPlayCount = 10
        // The completion listener is created here so it exists before start attaches it to a
        // player.
        initPlayerCallback()
        //设置上报参数
        mPlayBackReportInfo.setDnt(deviceInfo.netType)
        mPlayBackReportInfo.setSn(cameraInfo.deviceSerial)
        mPlayBackReportInfo.setCn(channelNo)
    }

    /**
     * 初始化数据
     *
     * @param fileList 本地and云存储回放列表数据
     * @param cloudFileList 云存储回放列表数据，回放模式为云存储回放时填写
     */
    override fun setFileInfo(
        fileList: List<InternalPlaybackFileInfo>,
        cloudFileList: List<InternalPlaybackFileInfo>
    ) {
        // Copies into the instance lists, so later changes to the caller's lists do not affect a
        // running playback; the getters below return these same lists.
        mFileList.clear()
        mFileList.addAll(fileList)
        mCloudFileList.clear()
        mCloudFileList.addAll(cloudFileList)
    }

    override fun setFECMediaPlayer(fecMediaPlayer: IEZFECMediaPlayer?) {
        // When set before start, start creates an EZFECMediaPlayer instead of a plain player and
        // registers it with this holder.
        this.fecMediaPlayer = fecMediaPlayer
    }

    /**
     * 方案拉流，需要创建拉流库的初始化参数,直连拉流或云拉流
     */
    private fun createEZMediaPlayer(streamSource: Int) {
        LogHelper.d(
            TAG, "$deviceID/$channelNo createEZMediaPlayer mPlayBackMode:$mPlayBackMode" +
                    ", LastLoginStatus:${deviceInfo.lastLoginStatus}"
        )
        // Cleared first so that a login exception leaves sdkInitParam null rather than holding
        // parameters from an earlier start.
        sdkInitParam = null
        // A login id of -1 means no NetSDK session. A local device must log in, and any failure
        // propagates. Other devices log in only when isLoginDevice is set and the last login
        // succeeded, and a failure is swallowed. If the last login failed, checkLoginDevice is
        // called and -1 is used.
        val loginId = if (deviceInfo.isLocal) {
            try {
                deviceInfo.login().also {
                    isLoginedDevice = true
                }
            } catch (e: PlayerException) {
                LogHelper.w(TAG, e)
                throw e
            }
        } else {
            if (isLoginDevice) {
                if (deviceInfo.lastLoginStatus) {
                    try {
                        deviceInfo.login().also {
                            isLoginedDevice = true
                        }
                    } catch (e: PlayerException) {
                        e.printStackTrace()
                        -1
                    }
                } else {
                    checkLoginDevice()
                    -1
                }
            } else {
                -1
            }
        }

        // Without a login only the channel is set. With one, the NetSDK user id and channel are
        // added, and for non-local devices the channel is mapped through getLanChannelNo.
        val param = InitParamConverter.convertStreamInitParam(deviceInfo, cameraInfo, streamSource)
        if (loginId == -1) {
            param.iChannelNumber = channelNo
        } else {
            LogHelper.d(TAG, "$deviceID/$channelNo" + "Login NetSDK Success. loginID = $loginId")
            param.iNetSDKUserId = loginId
            param.iChannelNumber = channelNo
            param.iNetSDKChannelNumber =
                if (deviceInfo.isLocal) channelNo else deviceInfo.getLanChannelNo(
                    channelNo,
                    isIPChan
                )
        }
        // Carries the current rate into the new parameters, so a restart keeps the speed.
        param.iPlaybackSpeed = mPlaybackRate
        sdkInitParam = param
    }

    /**
     * Returns the first cloud file only when its source object is a PlayCloudFile;
     * setPlayerSecretKey treats a non-null result as the cloud case.
     */
    private fun getDefaultCloudFile(): PlayCloudFile? {
        if (mCloudFileList.isNotEmpty()) {
            val sourceFileInfo = mCloudFileList[0].sourceFileInfo
            return if (sourceFileInfo is PlayCloudFile) {
                sourceFileInfo
            } else null
        }
        return null
    }

    /**
     * Same as getDefaultCloudFile but for the device list, returning null unless the first entry
     * wraps a RemoteFileInfo.
     */
    private fun getDefaultRemoteFile(): RemoteFileInfo? {
        if (mFileList.isNotEmpty()) {
            val sourceFileInfo = mFileList[0].sourceFileInfo
            return if (sourceFileInfo is RemoteFileInfo) {
                sourceFileInfo
            } else null
        }
        return null
    }

    /**
     * Estimates where playback would resume: a copy of the stored osdTime, or a fresh OSD reading,
     * moved forward by stopTimeOffset. Working on a copy keeps add from changing the stored
     * osdTime. In mode 1, an OSD time of 59.8 s plus 500 ms gives 60.3 s.
     */
    private fun getNextPlayTime(): Calendar? {
        val calendar = if (osdTime != null) {
            Calendar.getInstance().apply { timeInMillis = osdTime!!.timeInMillis }
        } else {
            getOSDTime()
        }
        calendar?.add(Calendar.MILLISECOND, stopTimeOffset)
        return calendar
    }

    /**
     * Builds one array with the root statistics in slot 0 and the sub statistics after it; with
     * two sub entries the array has three slots.
     */
    private fun getPlayStatistics(rootJson: String?, subJsons: Array<String>?) {
        val arraySize = 1 + (if (subJsons != null) subJsons.size else 0)
        val jsonArray = Array(arraySize) { "" }
        subJsons?.copyInto(jsonArray, 1)
        // The async task works on the object returned by clone() instead of the shared
        // mPlayBackReportInfo field.
        val event = mPlayBackReportInfo.clone()
        GlobalHolder.localExecutor.execute {
            // Only non-local devices with root statistics are reported; otherwise the task does
            // nothing.
            if (!deviceInfo.isLocal && rootJson != null) {
                event.pbp = mPlayBackMode
                event.setStopTime()
                jsonArray[0] = JsonUtils.combineJson(event, rootJson)
                for (i in 1 until jsonArray.size) {
                    jsonArray[i] = JsonUtils.combineJson(AppPlaybackSubEvent(), jsonArray[i])
                }
                GlobalHolder.globalParam.onDcLog(*jsonArray)
            }
        }
    }

    /**
     * Identity string for the [Playback_Bugfix] log lines, telling instances apart by hash code,
     * device, channel and mode.
     */
    private fun info(): String {
        return "MediaPlayback#" + hashCode() +
                "#[" + cameraInfo.deviceSerial + '-' + cameraInfo.channelNo +
                "]," +
                "playbackMode=" + mPlayBackMode
    }

    private fun initPlayerCallback() {
        // On completion the status drops to 0 first. An aborted playback ends there; otherwise
        // playFinished stops playback and reports the end.
        mOnCompletionListener = EZMediaPlayer.OnCompletionListener {
            playStatus = 0
            if (isAbort) return@OnCompletionListener
            LogHelper.d(TAG, "$deviceID/$channelNo onCompletion")
            playFinished()
        }
    }

    /**
     * Decides in mode 2 whether a success callback really means the end of playback. A null player
     * gives false. A null OSD time with a handler schedules a second check one second later, which
     * may send the finish message itself, and returns false for now. Any other result that is not
     * finished clears mCompleted.
     */
    private fun isOSDTimeFinish(): Boolean {
        if (ezMediaPlayer == null) {
            return false
        }

        val osdTime = ezMediaPlayer?.getOSDTime()
        LogHelper.d(TAG, "$deviceID/$channelNo isOSDTimeFinish:$osdTime")
        if (null == osdTime && handler != null) {
            //这里获取到空，延迟一定时间后再重新判断一次
            handler!!.postDelayed({
                if (ezMediaPlayer != null && !isAbort) {
                    val time = ezMediaPlayer!!.getOSDTime()
                    LogHelper.d(TAG, "$deviceID/$channelNo isOSDTimeFinish:$time")
                    if (isOSDTimeFinish(time)) {
                        sendPlayFinishMsg(0)
                    } else {
                        mCompleted = false
                    }
                }
            }, 1000L)
            return false
        } else if (null == osdTime || !isOSDTimeFinish(osdTime)) {
            mCompleted = false
            return false
        }
        return true
    }

    private fun isOSDTimeFinish(osdTime: EZMediaPlayer.EZOSDTime): Boolean {
        return false
    }

    /**
     * True when the init parameters use stream source 3, which start chooses for mode 4; pause,
     * resume and speed handling branch on it.
     */
    private fun isPlayingCloud(): Boolean {
        return (null != sdkInitParam) && sdkInitParam!!.iStreamSource == 3
    }

    /**
     * mCompleted is set at once. The stop and the finish message run on playExecutor under this
     * object's monitor, the same lock that stop and pause hold, and are skipped if playback was
     * aborted in between.
     */
    private fun playFinished() {
        mCompleted = true
        playExecutor.execute {
            if (isAbort) return@execute
            synchronized(this) {
                stop()
                sendPlayFinishMsg(0)
            }
        }
    }

    /**
     * With a non-zero error, the message depends on whether the estimated resume point lies past
     * the end of the file list: past it gives 106, otherwise 105. Zero always gives 106. With
     * stopTimeOffset 500, an OSD time of 59.8 s gives 60.3 s, which is past a list end at 60.0 s,
     * so 106 is sent.
     */
    private fun sendPlayFinishMsg(errorCode: Int) {
        val playMsg: Int
        if (errorCode != 0) {
            val nextPlayTime = getNextPlayTime()
            val currentPlayStopTime = currentPlaybackStopTime
            playMsg = if (null != nextPlayTime && null != currentPlayStopTime
                && nextPlayTime.timeInMillis > currentPlayStopTime.timeInMillis
            ) {
                106
            } else {
                105
            }
        } else {
            playMsg = 106
        }
        // Abort is set before the message goes out, so callbacks and queued tasks that check
        // isAbort stop acting on this playback.
        setAbort()
        mPlayBackReportInfo.setStopTime()
        submitAppLocalPlayEvent()
        sendMessage(playMsg, errorCode)
        LogHelper.d(TAG, "$deviceID/$channelNo sendPlayFinishMsg:$playMsg")
    }

    /**
     * Reads the server address of the first cloud file, fetching file details when the download
     * path is empty, and copies host and port into the init parameters.
     */
    private fun setCloudServerInfo() {
        if (this.sdkInitParam == null || mCloudFileList.isEmpty()) {
            return
        }

        val firstSourceFileInfo = mCloudFileList[0].sourceFileInfo
        var cloudFile = firstSourceFileInfo as? PlayCloudFile
        val lastSourceFileInfo = mCloudFileList[mCloudFileList.size - 1].sourceFileInfo
        val lastCloudFile = lastSourceFileInfo as? PlayCloudFile
        if (cloudFile == null) {
            return
        }

        var cloudInfo = cloudFile.downLoadPath
        if (TextUtils.isEmpty(cloudInfo)) {//获取回放信息
            val ret = deviceInfo.getCloudFileDetail(cloudFile, channelNo)
            if (ret == 0) {
                cloudInfo = cloudFile.downLoadPath
            }
        }
        if (!TextUtils.isEmpty(cloudInfo)) {
            // Only a value with exactly one colon is used. The part before it becomes the host,
            // resolved through getInetAddress when it is not an IPv4 literal. The part after it
            // becomes the port if it is all digits. A value with several colons is ignored.
            val ipInfo = cloudInfo.split(":").toTypedArray()
            if (ipInfo.size == 2) {
                if (!Utils.isIpV4(ipInfo[0])) {
                    this.sdkInitParam?.szCloudServerIP = getInetAddress(ipInfo[0])
                } else {
                    this.sdkInitParam?.szCloudServerIP = ipInfo[0]
                }
                if (TextUtils.isDigitsOnly(ipInfo[1])) {
                    this.sdkInitParam?.iCloudServerPort = ipInfo[1].toInt()
                }
            }
        }
        // Storage version and video type come from the first file; with several files they are set
        // only when the first and last files share a storage version.
        if (mCloudFileList.size == 1) {
            this.sdkInitParam?.iStorageVersion = cloudFile.storageVersion
            this.sdkInitParam?.iVideoType = cloudFile.videoType
        } else if (cloudFile.storageVersion == lastCloudFile!!.storageVersion
        ) {
            this.sdkInitParam?.iStorageVersion = cloudFile.storageVersion
            this.sdkInitParam?.iVideoType = cloudFile.videoType
        }
    }

    private fun setPlayerCallback() {
        // Must run after ezMediaPlayer is created, since it dereferences the player.
        ezMediaPlayer!!.setCompletionListener(mOnCompletionListener)
    }

    /**
     * 设置密钥
     * @param deviceInfo 获取当前设备密钥信息
     * @return 是否设置成功，判断密码是否正确，加密勾选，卡口或者设备未加密可播放
     */
    private fun setPlayerSecretKey(deviceInfo: DeviceParam?): Boolean {
        if (deviceInfo == null) return false
        if (this.sdkInitParam == null) return false
        // Any key from an earlier start is discarded, so a false return leaves neither mSecretKey
        // nor szPermanetkey set.
        mSecretKey = null
        this.sdkInitParam?.szPermanetkey = null
        var remoteFileInfo: RemoteFileInfo? = null
        // The cloud file takes priority; the device file is looked at only when the cloud list has
        // no PlayCloudFile at its head.
        val cloudFileInfo: PlayCloudFile? = getDefaultCloudFile()

        if (cloudFileInfo == null) {
            remoteFileInfo = getDefaultRemoteFile()
        }

        if (cloudFileInfo != null) {
            // Unencrypted cloud files, or ones without a checksum, need no key and succeed.
            if (cloudFileInfo.crypt == 0 || TextUtils.isEmpty(cloudFileInfo.keyChecksum)) {
                return true
            }
            // Candidates are tried in order: the device password, then the cloud password, each
            // accepted when its Utils.md5md5 digest equals the file checksum ignoring case. Last,
            // getValidCloudPassword is asked for a key matching the checksum, and an empty answer
            // fails.
            val secretKey = deviceInfo.password
            val checkSum = Utils.md5md5(secretKey)
            val cloudSecretKey = deviceInfo.cloudPassword
            val cloudSkChecksum = Utils.md5md5(cloudSecretKey)
            if (!TextUtils.isEmpty(secretKey)
                && checkSum != null && checkSum.equals(cloudFileInfo.keyChecksum, ignoreCase = true)
            ) {
                this.sdkInitParam?.szPermanetkey = cloudFileInfo.keyChecksum
                mSecretKey = secretKey
            } else if (!TextUtils.isEmpty(cloudSecretKey)
                && cloudSkChecksum != null && cloudSkChecksum.equals(
                    cloudFileInfo.keyChecksum,
                    ignoreCase = true
                )
            ) {
                this.sdkInitParam?.szPermanetkey = cloudFileInfo.keyChecksum
                mSecretKey = cloudSecretKey
            } else {
                val callbackSecretKey = deviceInfo.getValidCloudPassword(cloudFileInfo.keyChecksum)
                if (TextUtils.isEmpty(callbackSecretKey)) return false
                this.sdkInitParam?.szPermanetkey = cloudFileInfo.keyChecksum
                mSecretKey = callbackSecretKey
            }
        } else if (remoteFileInfo != null) {
            // Encrypted device files with a checksum accept the device password or the local
            // password by the same digest comparison, and fail otherwise.
            if (remoteFileInfo.isCrypt != 0
                && !TextUtils.isEmpty(remoteFileInfo.checkSum)
            ) {
                val secretKey = deviceInfo.password
                val checkSum = Utils.md5md5(secretKey)
                val localSecretKey = deviceInfo.localPassword
                val localSkChecksum = Utils.md5md5(localSecretKey)
                if (!TextUtils.isEmpty(secretKey)
                    && checkSum != null && checkSum.equals(remoteFileInfo.checkSum, ignoreCase = true)
                ) {
                    this.sdkInitParam?.szPermanetkey = remoteFileInfo.checkSum
                    mSecretKey = secretKey
                } else if (!TextUtils.isEmpty(localSecretKey)
                    && localSkChecksum != null
                    && localSkChecksum.equals(remoteFileInfo.checkSum, ignoreCase = true)
                ) {
                    this.sdkInitParam?.szPermanetkey = remoteFileInfo.checkSum
                    mSecretKey = localSecretKey
                } else {
                    return false
                }
            } else if (remoteFileInfo.isCrypt == 0) {
                if (deviceInfo.isLocal || deviceInfo.isEncrypt) {
                    if (deviceInfo.password != null) {
                        this.sdkInitParam?.szPermanetkey = deviceInfo.encryptPwd
                        mSecretKey = deviceInfo.password
                    }
                }
            }
        }
        // Reaching here means either a key was chosen or none is needed.
        return true
    }

    /**
     * Runs on playExecutor. It stores a fresh cloud playback ticket in the global map keyed by
     * serial and channel, then restarts. A failed ticket fetch is only logged and the restart
     * still runs; a failed restart is reported as play failure 380422.
     */
    private fun setTicket() {
        playExecutor.execute {
            if (isAbort) return@execute
            try {
                try {
                    val ticketKey = cameraInfo.deviceSerial + "-" + cameraInfo.channelNo
                    val ticket = deviceInfo.getCloudPlaybackTicket(cameraInfo.channelNo)
                    if (ticket != null) {
                        GlobalHolder.cloudPlaybackTickets[ticketKey] = ticket
                    }
                } catch (e: Exception) {
                    LogHelper.w(TAG, e)
                }
                // Checked again because the ticket request may take a while and playback may have
                // been aborted meanwhile.
                if (isAbort) return@execute
                restart()
            } catch (e: Exception) {
                e.printStackTrace()
                sendPlayFailMsg(380422)
            }
        }
    }

    /**
     * Driven by getOSDTime: once the OSD time passes the batch's continue point, the next batch of
     * files is appended to the running player. Devices without seek support, and mode 4, never use
     * batches.
     */
    private fun tryToAppendSeekFiles(osdTime: Calendar?) {
        if (!deviceInfo.supportSeekPlayback) return
        if (mPlayBackMode == 4) return

        // Quick check outside the lock; the snapshot taken inside the lock is what counts, because
        // start and startSeek can replace playingSeekInfo.
        playingSeekInfo ?: return
        synchronized(seekInfoLock) {
            val seekSnapshot = playingSeekInfo
            seekSnapshot ?: return
            // A value of -1 means every file has been handed out, and the > 0 test then skips the
            // append.
            val nextContinueTimeMillis = seekSnapshot.nextContinueTimeMillis()
            if (osdTime != null && playingSeekInfo != null && nextContinueTimeMillis > 0
                && osdTime.timeInMillis > nextContinueTimeMillis
            ) {
                ezMediaPlayer ?: return
                LogHelper.i(TAG, "[seek playback] nextContinue=${mLogFormat.format(Date(nextContinueTimeMillis))}")
                LogHelper.i(TAG, "[seek playback]          osd=${mLogFormat.format(Date(osdTime.timeInMillis))}")
                // nextPlayerFiles takes seekInfoLock again, which the same thread can do because
                // the monitor is reentrant.
                val appendFiles = playingSeekInfo!!.nextPlayerFiles()
                LogHelper.i(TAG) { "[seek playback]Continue fill record file info. play files >>> ${
                    try {
                        JsonUtils.toJson(appendFiles)
                    }catch (e: Exception) {
                        ""
                    }}" }
                ezMediaPlayer!!.continuePlayback(appendFiles)
            }
        }

    }

    /**
     * 调整播放速度
     *
     * @param speed 播放速度
     */
    override fun adjustPlaySpeed(speed: Int): Boolean {
        // Without a player, or after abort, the speed is only stored as pending and reported as
        // accepted; handlePlaySuccess applies it later.
        if (ezMediaPlayer == null || isAbort) {
            mReadySetPlaybackRate = speed
            return true
        }
        // Message 217 is sent on success and on failure alike, carrying the rate in effect, which
        // after a failure is the old rate.
        return if (ezMediaPlayer!!.setPlaybackRate(speed)) {
            mPlaybackRate = speed
            mReadySetPlaybackRate = mPlaybackRate

            LogHelper.d(TAG, "adjustPlaySpeed success:$speed")
            sendMessage(217, mPlaybackRate)
            true
        } else {
            LogHelper.d(TAG, "adjustPlaySpeed fail:$mPlaybackRate")
            sendMessage(217, mPlaybackRate)
            false
        }
    }

    /**
     * 获取云存储回放文件信息
     */
    override val cloudPlaybackFileInfo: List<InternalPlaybackFileInfo> get() {
        return mCloudFileList
    }

    /**
     * 获取当前播放回放开始时间点
     */
    override val currentPlaybackStartTime: Calendar? get() {
        var calendar: Calendar? = null
        // Mode 4 reads the cloud list and every other mode reads the device list. An empty list
        // gives null, which start passes on as a null start time.
        if (mPlayBackMode == 4) {
            calendar = if (mCloudFileList.isNotEmpty()) {
                mCloudFileList[0].start
            } else {
                null
            }
        } else {
            calendar = if (mFileList.isNotEmpty()) {
                mFileList[0].start
            } else {
                null
            }
        }
        return calendar
    }

    /**
     * 获取当前播放回放结束时间点
     */
    override val currentPlaybackStopTime: Calendar? get() {
        // Same list choice as the start time, but taking the stop of the last entry, so the range
        // spans the whole list.
        var calendar: Calendar?
        if (mPlayBackMode == 4) {
            calendar = if (mCloudFileList.isNotEmpty()) {
                mCloudFileList[mCloudFileList.size - 1].stop
            } else {
                null
            }
        } else {
            calendar = if (mFileList.isNotEmpty()) {
                mFileList[mFileList.size - 1].stop
            } else {
                null
            }
        }
        return calendar
    }

    /**
     * 获取OSD时间
     */
    override fun getOSDTime(): Calendar? {
        // Returns null unless playback is in status 2, so calls made while starting or after stop
        // get no time. Each read in status 2 also lets tryToAppendSeekFiles append the next batch.
        if (playStatus == 2) {
            val osdTime = super.getOSDTime()
            LogHelper.i(TAG, "getOSDTime=" + (osdTime?.let { mLogFormat.format(it.time) } ?: "null"))
            tryToAppendSeekFiles(osdTime)
            return osdTime
        } else {
            return null
        }
    }

    override val playBackReportInfo: AppPlaybackMasterEvent get() {
        return mPlayBackReportInfo
    }

    /**
     * 获取播放速度
     */
    override val playSpeed: Int get() {
        return mPlaybackRate
    }

    override val playTypeString: String get() {
        LogHelper.d(TAG, "$deviceID/$channelNo getPlayType:$playType")
        // The prefix names the mode, with unknown values labelled separately, and is followed by
        // the stream type text from Utils.
        val playBackMode = when (mPlayBackMode) {
            0 -> "时间轴回放->"
            1 -> "列表回放->"
            2 -> "消息回放->"
            3 -> "HC回放->"
            4 -> "云存储回放->"
            else -> "未知->"
        }
        return (playBackMode
                + Utils.getPlayTypeString(playType, sdkInitParam))
    }

    /**
     * 获取回放模式
     * 回放模式 {0：时间轴回放，1：列表回放，2：消息回放，3：HC回放，4：云存储回放}
     */
    override val playbackMode: Int get() {
        return mPlayBackMode
    }

    /**
     * 获取回放文件信息
     */
    override val remotePlaybackFileInfo: List<InternalPlaybackFileInfo> get() {
        return mFileList
    }

    override val startTimeOffset: Int get() {
        // Fixed 12 seconds for every mode, in milliseconds.
        return 12 * 1000
    }

    override val stopTimeOffset: Int get() {
        // Milliseconds added to the OSD time in getNextPlayTime, per mode; mode 3 and any unknown
        // mode use 10000.
        return when (mPlayBackMode) {
            0 -> 3000
            1 -> 500
            2 -> 2000
            4 -> 0
            else -> 10000
        }
    }

    /**
     * 播放成功
     */
    override fun handlePlaySuccess(ezPlayer: EZMediaPlayer) {
        // A success re-arms the one-time restart for detail error 245402.
        retryed = false
        val oldStatus = playStatus
        playStatus = 2
        playType = convertPlayType()
        LogHelper.d(
            TAG, "$deviceID/$channelNo handlePlaySuccess client type:$playType"
                    + ", mCompleted:" + mCompleted + ", playStatus:" + oldStatus
        )
        LogHelper.d(TAG, ezPlayer.videoWidth.toString() + ":" + ezPlayer.videoHeight)
        // In mode 2, a success after completion, or while the status was not already 2, is checked
        // against the OSD time. When that shows the end, the finish message replaces the success
        // message.
        if (mPlayBackMode == 2) {
            if ((mCompleted || oldStatus != 2)
                && isOSDTimeFinish()
            ) {
                //播放成功时，已经接受到完成回调，不调用SUCCESS消息，直接调用完成消息
                sendPlayFinishMsg(0)
                return
            }
        }
        // Pending speed and noise settings made while no player existed are applied now that the
        // player runs.
        if (!isPlayingCloud()) {//云存储无速度调整
            if (mPlaybackRate != mReadySetPlaybackRate) {
                adjustPlaySpeed(mReadySetPlaybackRate)
            }
        }
        if (mNoiseCancellingLevel > 0) {
            setANRParam(true, mNoiseCancellingLevel)
        } else {
            setANRParam(false, 0)
        }

        sendMessage(104, videoWidth, videoHeight)
        // playStatus is already 2, so this getOSDTime call can return a time and may append a seek
        // batch.
        LogHelper.d(TAG, "$deviceID/$channelNo handlePlaySuccess:" + (getOSDTime()?.toString() ?: "start"))
        // The local play event is kept only for NetSDK playback, where it records the display time
        // and resolution; otherwise it is dropped.
        if (isPlayByNetSDK()) {
            if (appLocalPlayEvent != null) {
                appLocalPlayEvent!!.setDisplayTime(System.currentTimeMillis())
                appLocalPlayEvent!!.resolution = "" + ezPlayer.videoWidth + "*" + ezPlayer.videoHeight
            }
        } else {
            appLocalPlayEvent = null
        }
    }

    override fun onDetailError(detailErrorCode: Int): Boolean {
        // Returning true means the code was handled here. 245402 gets one restart and 380422 one
        // ticket refresh; once their flag is set, the when falls through to the base handler.
        when (detailErrorCode) {
            240029, 380355, 380356, 380357 -> {
                sendPlayFinishMsg(0)
                return true
            }
            245402 -> if (!retryed) {
                restart()
                retryed = true
                return true
            }
            380422 -> if (!mSetTicketed) {
                setTicket()
                mSetTicketed = true
                return true
            }
        }

        return super.onDetailError(detailErrorCode)
    }

    @Synchronized
    @Throws(PlayerException::class)
    override fun pause() {
        // No player is an error, while an aborted playback ignores the call without error.
        if (ezMediaPlayer == null) {
            throw PlayerException(400001)
        }
        if (isAbort) {
            return
        }

        val osdTime = getOSDTime()

        // Cloud streams use their own pause call, and a non-zero result from it is converted into
        // a PlayerException; the other branch has no result to check.
        if (isPlayingCloud()) {
            LogHelper.d(
                TAG,
                deviceID + "/" + channelNo + " pauseCloudPlayback:" + (if (osdTime != null) osdTime.toString() else "end"))
            val ret = ezMediaPlayer!!.pauseCloudPlayback()
            if (ret != 0) {
                throw PlayerException(
                    PlayerCommonApi.getInstance().convertSdkError(ret)
                )
            }
        } else {
            LogHelper.d(TAG, deviceID + "/" + channelNo + " pause:" + (if (osdTime != null) osdTime.toString() else "end"))
            ezMediaPlayer!!.pausePlayback()
        }
    }


    @Synchronized
    @Throws(PlayerException::class)
    override fun resume() {
        if (ezMediaPlayer == null) {
            throw PlayerException(400001)
        }

        if (isAbort) {
            return
        }

        // Mirrors pause: cloud streams use resumeCloudPlayback and turn a non-zero result into an
        // exception.
        if (isPlayingCloud()) {
            LogHelper.d(TAG, "$deviceID/$channelNo resumeCloudPlayback")
            val ret = ezMediaPlayer!!.resumeCloudPlayback()
            if (ret != 0) {
                throw PlayerException(
                    PlayerCommonApi.getInstance().convertSdkError(ret)
                )
            }
        } else {
            LogHelper.d(TAG, "$deviceID/$channelNo resume")
            ezMediaPlayer!!.resumePlayback()
        }
    }


    @Throws(PlayerException::class)
    override fun seekCloudPlayback(seekTime: Calendar) {
        if (ezMediaPlayer == null) {
            throw PlayerException(400001)
        }
        if (isAbort) {
            return
        }
        LogHelper.d(TAG, "$deviceID/$channelNo seekCloudPlayback:$seekTime")
        // After a successful seek, osdTime is set to the target, so getNextPlayTime and later
        // estimates start from it.
        val ret = ezMediaPlayer!!.seekCloudPlayback(CasUtils.convertCasTime(seekTime))
        if (ret != 0) {
            throw PlayerException(
                PlayerCommonApi.getInstance().convertSdkError(ret)
            )
        }
        setOSDTime(seekTime)
    }

    override fun sendPlayFailMsg(errorCode: Int) {
        // Marks the local play event failed with the given code, aborts, stamps the report stop
        // time, sends 105 and then stops. Abort is set first, so queued tasks that check isAbort
        // skip their work.
        LogHelper.d(TAG, "$deviceID/$channelNo mPlayBackMode:$mPlayBackMode")
        if (isPlayByNetSDK()) {
            if (appLocalPlayEvent != null) {
                appLocalPlayEvent!!.resultCode = 1
                appLocalPlayEvent!!.error = errorCode
            }
        } else {
            appLocalPlayEvent = null
        }
        setAbort()
        mPlayBackReportInfo.setStopTime()
        sendMessage(105, errorCode)
        playStatus = 0
        stop()
        LogHelper.d(TAG, "$deviceID/$channelNo sendPlayFailMsg:$errorCode")
    }


    override fun setANRParam(enable: Boolean, level: Int): Boolean {
        // Same pending pattern as adjustPlaySpeed: the level is stored and later applied by
        // handlePlaySuccess.
        if (ezMediaPlayer == null || isAbort) {
            mNoiseCancellingLevel = level
            LogHelper.d(TAG, "setANRParam success on stop: enable=$enable, level=$level")
            return true
        }
        return if (ezMediaPlayer!!.setANRLevel(enable, level) == 0) {
            mNoiseCancellingLevel = level
            LogHelper.d(TAG, "setANRParam success: enable=$enable, level=$level")
            true
        } else {
            LogHelper.d(TAG, "setANRParam fail: enable=$enable, level=$level")
            false
        }
    }

    @Deprecated("")
    override fun setAutoPlayNext(enableAutoNext: Boolean) {
        autoNext = enableAutoNext
    }

    @Throws(PlayerException::class)
    override fun start() {
        // No player may exist yet and at least one list must hold files; otherwise 400001 is
        // thrown.
        if (ezMediaPlayer != null) {
            throw PlayerException(400001)
        }
        if (mCloudFileList.isEmpty() && mFileList.isEmpty()) {
            throw PlayerException(400001)
        }
        if (isAbort) {
            return
        }
        if (!NetworkHelper.instance.isAvailable()) {
            throw PlayerException(400012)
        }

        mPlayBackReportInfo.setStartTime()
        LogHelper.d(TAG) {
            deviceID + "/" + channelNo + " startPlay start time:" + System.currentTimeMillis()
        }

        sendMessage(102, 0)
        // Stream source is 3 for mode 4, 8 for devices with seek support and 2 otherwise.
        // Exceptions other than PlayerException are wrapped as 9000000.
        try {
            createEZMediaPlayer(
                when {
                    mPlayBackMode == 4 -> 3
                    deviceInfo.supportSeekPlayback -> 8
                    else -> 2
                }
            )
        } catch (e: PlayerException) {
            e.printStackTrace()
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw PlayerException(9000000)
        }

        // Server info and key selection both write into the parameters just built, so they must
        // run before the player is created from them.
        setCloudServerInfo()
        // A failed key match logs out the device session that createEZMediaPlayer may have opened
        // before reporting a password error.
        if (this.sdkInitParam != null && !setPlayerSecretKey(deviceInfo)) {
            logoutDevice()
            throw PasswordErrorException()
        }

        // A NetSDK login id above -1 means a direct login happened, so a local play event is
        // recorded, with type 2 for local devices and 4 for others.
        if (sdkInitParam?.iNetSDKUserId ?: -1 > -1) {
            appLocalPlayEvent = AppLocalPlayEvent(
                if (deviceInfo.isLocal) 2 else 4,
                deviceID,
                channelNo, screenCount
            )
        }

        // Abort is checked again before the player is created, so an aborted start returns without
        // creating one.
        if (isAbort) return
        val startTime = currentPlaybackStartTime?.let { CasUtils.convertCasTime(it) }
        val stopTime = currentPlaybackStopTime?.let { CasUtils.convertCasTime(it) }
        sdkInitParam?.szStartTime = startTime
        sdkInitParam?.szStopTime = stopTime

        // With a FEC holder, the FEC variant is created and registered with it; either variant is
        // stored as ezMediaPlayer.
        if (fecMediaPlayer != null) {
            val player = EZFECMediaPlayer(
                mStreamClientManager.ezStreamClientManager,
                sdkInitParam
            )
            ezMediaPlayer = player
            fecMediaPlayer?.setEZFECMediaPlayer(player, 2)
        } else {
            ezMediaPlayer = EZMediaPlayer(mStreamClientManager.ezStreamClientManager, sdkInitParam)
        }
        setPlayerCallback()


        if (cameraInfo.convertStreamParam != null) {
            val bitRate: Int = cameraInfo.convertStreamParam!!.bitrate
            val resolutionRatio: Int =
                cameraInfo.convertStreamParam!!.resolution
            val frameRate: Int =
                cameraInfo.convertStreamParam!!.frameRate
            ezMediaPlayer!!.setPlaybackConvert(bitRate, resolutionRatio, frameRate)
        }
        if (!TextUtils.isEmpty(mSecretKey)) {
            ezMediaPlayer!!.setSecretKey(mSecretKey)
        }
        LogHelper.d(TAG, "startTime:$startTime, stopTime:$stopTime")
        // The OSD time starts at the range start, so estimates work before the first real OSD
        // reading.
        setOSDTime(currentPlaybackStartTime)

        if (isAbort) return
        startPlayTime = SystemClock.elapsedRealtime()
        // Status 1 marks a start in progress; stop uses it to mark the local play event failed
        // with -2 when stopped before success.
        playStatus = 1
        LogHelper.d(TAG,"EzMediaPlayer start play." +  this.sdkInitParam + deviceInfo.deviceSerial
                + "-" +cameraInfo.cameraId)
        setPosInfoConfig()
        // Seek-capable devices outside mode 4 start with the first batch of at most
        // onceSeekPlayCount files; the rest follow through tryToAppendSeekFiles.
        if (deviceInfo.supportSeekPlayback && mPlayBackMode  != 4) {
            val seekInfo: SeekPlayInfo
            synchronized(seekInfoLock) {
                seekInfo = SeekPlayInfo(mFileList)
                playingSeekInfo = seekInfo
            }
            val seekFIles = seekInfo.nextPlayerFiles()
            LogHelper.d(TAG) {
                "[seek playback]Start seek play back. start play files >>> ${
                    try {
                        JsonUtils.toJson(seekFIles)
                    }catch (e: Exception) {
                        ""
                    }}"
            }
            LogHelper.d(TAG,"[seek playback]start ezmedia seek playback.")
            LogHelper.d(TAG, "[Playback_Bugfix] startSeekPlayback. ${info()}")
            ezMediaPlayer!!.startPlayback(seekFIles)
        } else {
            LogHelper.d(TAG, "[Playback_Bugfix] startPlayback. ${info()}")
            ezMediaPlayer!!.start()
        }
        LogHelper.d(TAG, "[Playback_Bugfix] startPlayback finished. ${info()}")
        setMakeKeyFrame()
        LogHelper.d(TAG, "$deviceID/$channelNo startPlay done")
    }

    @Synchronized
    @Throws(PlayerException::class)
    override fun startSeek() {
        // Restarts the batch sequence from the first device file and sends that batch with seek
        // instead of startPlayback; it needs a running player, seek support and a mode other than
        // 4.
        LogHelper.d(TAG,"[seek playback] MediaPlayback start seek. device=" + deviceInfo.deviceSerial + ",channel=" + cameraInfo.channelNo )
        if (ezMediaPlayer == null) {
            LogHelper.d(TAG,"[seek playback] getEzMediaPlayer = null");
            throw PlayerException(400001)
        }
        if (mCloudFileList.isEmpty() && mFileList.isEmpty()) {
            LogHelper.e(TAG,"[seek playback] mCloudFileList=null && mFileList=null");
            throw PlayerException(400001)
        }
        if (isAbort) {
            LogHelper.e(TAG,"[seek playback] stopStatus1");
            return
        }
        if (!NetworkHelper.instance.isAvailable()) {
            LogHelper.e(TAG,"[seek playback] network unAvailable.");
            throw PlayerException(400012)
        }
        if (!deviceInfo.supportSeekPlayback || mPlayBackMode == 4) {
            LogHelper.e(TAG,"[seek playback] device unSupport seek playback or playback mode is cloud playback." +
                    "deviceInfo.getSupportSeekPlayback()=" + deviceInfo.supportSeekPlayback + ", mPlayBackMode="+ mPlayBackMode);
            throw PlayerException(400001)
        }
        // The new SeekPlayInfo replaces the old one under the lock, so an append already in
        // progress finishes with the old state and later appends use the new one.
        val seekInfo: SeekPlayInfo
        synchronized(seekInfoLock){
            seekInfo = SeekPlayInfo(mFileList)
            playingSeekInfo = seekInfo
        }

        val seekFIles = seekInfo.nextPlayerFiles()
        LogHelper.d(TAG){"[seek playback]Start seek to target time. start play files >>> ${
            try {
                JsonUtils.toJson(seekFIles)
            }catch (e: Exception) {
                ""
            }}"}

        LogHelper.d(TAG,"[seek playback]start ezmedia seek to target time.")
        ezMediaPlayer!!.seek(seekFIles)
    }


    @Synchronized
    override fun stop() {
        // The timing variables only feed the cost log lines.
        var beginTime = System.currentTimeMillis();
        val appLocalPlayEvent = appLocalPlayEvent
        // Stopping while still in status 1 records the local play event as failed with error -2.
        if (playStatus == 1 && appLocalPlayEvent != null) {
            appLocalPlayEvent.resultCode = 1
            appLocalPlayEvent.error = -2
        }
        playStatus = 0

        // Without a player only the device login is released.
        if (ezMediaPlayer == null) {
            logoutDevice()
            return
        }

        // playStatus was just set to 0, so getOSDTime returns null here and the log shows end; no
        // seek batch is appended during stop.
        val osdTime = getOSDTime()
        LogHelper.d(TAG, "$deviceID/$channelNo stopPlay:" + (if (osdTime != null) osdTime.toString() else "end"))
        stopRecord()
        var endTime = System.currentTimeMillis()
        LogHelper.e(TAG,"MediaPlayback stopPlay stop111 cost >>> ${endTime - beginTime}")
        var beginTime2 =  System.currentTimeMillis()
        LogHelper.d(TAG, "[Playback_Bugfix] stop. ${info()}")
        ezMediaPlayer!!.stop()
        LogHelper.d(TAG, "[Playback_Bugfix] stop finish. ${info()}")
        var endTime2 = System.currentTimeMillis()
        LogHelper.e(TAG,"MediaPlayback stopPlay stop222 cost >>> ${endTime2 - beginTime2}")
        var beginTime3 = System.currentTimeMillis()
        logoutDevice()
        var endTime3 = System.currentTimeMillis()
        LogHelper.e(TAG,"MediaPlayback stopPlay stop333 cost >>> ${endTime3 - beginTime3}")
        var beginTime4 = System.currentTimeMillis()
        // Statistics are read after the player stops and before the reference is cleared, then
        // reported on another thread.
        val rootJson = ezMediaPlayer!!.rootStatistics
        val subJsons = ezMediaPlayer!!.subStatistics
        getPlayStatistics(rootJson, subJsons)
        ezMediaPlayer = null
        submitAppLocalPlayEvent()
        var endTime4 = System.currentTimeMillis()
        LogHelper.e(TAG,"MediaPlayback stopPlay stop444 cost >>> ${endTime4 - beginTime4}")
        var beginTime5 = System.currentTimeMillis()
        var endTime5 = System.currentTimeMillis()
        LogHelper.e(TAG,"MediaPlayback stopPlay stop555 cost >>> ${endTime5 - beginTime5}")
        LogHelper.d(TAG, "$deviceID/$channelNo stopPlay release")
    }

    /**
     * Hands out a file list in batches for seek playback. Each call returns the next
     * onceSeekPlayCount files and moves the continue point to the start of the middle file of that
     * batch. With 25 files, the batches 0–10, 10–20 and 20–25 give continue points at files 5, 15
     * and 22, after which nextContinueTimeMillis returns -1.
     */
    inner class SeekPlayInfo(seekParamFiles : List<InternalPlaybackFileInfo>) {
        private val playingSeekFiles : ArrayList<InternalPlaybackFileInfo> = ArrayList()
        private lateinit var mNextContinueTime: Calendar
        private var mNextIndex: Int
        init {
            playingSeekFiles.clear()
            playingSeekFiles.addAll(seekParamFiles)
            // The first continue point is the start of the first file, before any batch is taken.
            mNextContinueTime = playingSeekFiles[0].start
            mNextIndex = 0
        }

        /**
         * Returns -1 once every file has been handed out; tryToAppendSeekFiles treats that as
         * nothing more to append.
         */
        fun nextContinueTimeMillis(): Long {
            return if (!playingSeekFiles.isNullOrEmpty() && mNextIndex < playingSeekFiles.size ) {
                mNextContinueTime.timeInMillis
            } else -1
        }

        fun nextPlayerFiles() : List<VideoStreamInfo> {
            LogHelper.w(TAG, "[seek playback]start next player files." + "all play files size=" + playingSeekFiles.size
                    + ",next index=" + mNextIndex + ",next start time=" + mNextContinueTime.time)
             synchronized(seekInfoLock){
                 if (playingSeekFiles.isNullOrEmpty() || mNextIndex >= playingSeekFiles.size) {
                     return ArrayList<VideoStreamInfo>()
                 }

                 val startIndex = mNextIndex
                 // The end index is capped at the list size, so the last batch may be shorter.
                 val endIndex = (mNextIndex + onceSeekPlayCount).let { end ->
                     if (end > playingSeekFiles.size) {
                         playingSeekFiles.size
                     } else {
                         end
                     }
                 }

                 mNextIndex = endIndex
                 // subList is a view of playingSeekFiles; only the seekFileInfo of each entry is
                 // collected into the new list that is returned.
                 val nextFiles = playingSeekFiles.subList(startIndex, endIndex)
                 LogHelper.w(TAG, "[seek playback]finish get next player files."
                         + "nextFilsSize=" + nextFiles.size + ",startIndex=" + startIndex +",endIndex=" + endIndex)
                 val nextStreamFiles = ArrayList<VideoStreamInfo>()
                 for (playFile in nextFiles) {
                     nextStreamFiles.add(playFile.seekFileInfo)
                 }
                 val middleIndex = (startIndex + endIndex) / 2
                 mNextContinueTime = playingSeekFiles[middleIndex].start
                 LogHelper.e(TAG, "[seek playback]next continue time >>> ${mNextContinueTime.time}")
                 return nextStreamFiles
             }
        }
    }

    companion object {
        private const val TAG = "MediaPlayback"
        /**
         * Shared by all instances; each value is the address and the time it was stored, joined by
         * a bar.
         */
        private val mInetAddressMap = HashMap<String,String>()

        private fun cacheInetAddress(hostName: String, address: String) {
            mInetAddressMap[hostName] = address + "|" + System.currentTimeMillis()
        }

        /**
         * Entries live 24 hours; an expired, unparsable or malformed entry is removed and null is
         * returned.
         */
        private fun getCacheInetAddress(hostName: String): String? {
            val addr = mInetAddressMap[hostName]
            if (!TextUtils.isEmpty(addr)) {
                val info = addr?.split("|")?.toTypedArray()
                if (info != null && info.size == 2) {
                    try {
                        val addrInitTime = info[1].toLong()
                        if (System.currentTimeMillis() - addrInitTime < 24 * 60 * 60 * 1000) {
                            return info[0]
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            mInetAddressMap.remove(hostName)
            return null
        }

        fun getInetAddress(_hostName: String): String? {
            if (TextUtils.isEmpty(_hostName)) {
                return null
            }
            val hostName = _hostName.replace("http://", "")
            val cacheAddr = getCacheInetAddress(hostName)
            if (!TextUtils.isEmpty(cacheAddr)) {
                return cacheAddr
            }
            var retryCount = 0
            var addr: String? = null
            while (retryCount < 2) {
                retryCount++
                var addrs: Array<InetAddress>? = null
                try {
                    addrs = InetAddress.getAllByName(hostName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (addrs != null) {
                    var ipBackUp: String? = null
                    for (address in addrs) {
                        if (TextUtils.isEmpty(address.hostAddress)) {
                            continue
                        }
                        if (address is Inet4Address) {
                            addr = address.hostAddress
                            break
                        } else {
                            if (ipBackUp == null) {
                                ipBackUp = address.hostAddress
                            }
                        }
                    }
                    if (TextUtils.isEmpty(addr) && ipBackUp != null) {
                        addr = ipBackUp
                        break
                    }
                }
            }
            // Only non-empty results are cached, so a failed resolution is tried again on the next
            // call.
            if (!TextUtils.isEmpty(addr)) {
                cacheInetAddress(hostName, addr!!)
                return addr
            }
            return null
        }

    }

}
