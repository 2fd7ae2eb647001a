/*
 * Runs remote-playback control operations for a RemotePlayBackManager on a shared executor: start,
 * seek, pause, resume, stop, capture, recording, speed, display region and OSD time. Results reach
 * the UI as Android Messages posted to the manager's handler, and sendMessage drops them once the
 * manager reports isAbort. The manager's PlayState decides which tasks may proceed, and each task
 * moves it on as it succeeds or fails. Pause and resume for the same camera take turns through a
 * per-camera fair lock. A stop task registers itself in stoppingManagerList, and a later start
 * waits up to 10 s for that list to empty before it checks times and passwords and calls
 * startPlayback.
 */
package com.ys.ezplayer.remoteplayback

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.ez.stream.LogUtil
import com.ez.stream.MD5Util
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.NetworkHelper
import com.ys.ezplayer.error.PasswordErrorException
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezplayer.utils.LogHelper
import com.ys.ezplayer.utils.Utils
import java.util.Calendar
import java.util.concurrent.Executor
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

object RemotePlayBackHelper {

    const val TAG = "RemotePlayBackHelper"

    /**
     * Every task body in this object is handed to this executor. The public methods themselves
     * only do cheap checks on the calling thread, queue the work and log.
     */
    private val playExecutor: Executor = GlobalHolder.playExecutor
    /**
     * Holds one fair ReentrantLock per cameraId, created on first use by pause or resume while the
     * map itself is synchronized. Fairness means tasks waiting on the same camera get the lock in
     * the order they asked for it.
     */
    private val mLockHashMap = HashMap<String, Lock>()

    /**
     * Holds managers whose stop task is still running. A manager is added at the start of the stop
     * runnable and removed after stopPlay. The start task polls the list and then clears it. Every
     * access synchronizes on the list itself.
     */
    private val stoppingManagerList = arrayListOf<RemotePlayBackManager>()

    /**
     * States move as follows: start sets PLAY_STAGE before its checks and PLAYING_STAGE after
     * startPlayback. Pause goes from PLAYING_STAGE to PAUSED_STAGE and resume goes back. Stop sets
     * EXIT_STAGE and then STOP_STAGE. Failures set STOP_STAGE.
     */
    enum class PlayState {
        PLAY_STAGE,         //正在播放，即初次播放或者播放错误之后需要重新与服务器重建连接
        PLAYING_STAGE,      //已播放
        STOP_STAGE,         //已停止播放
        PAUSED_STAGE,
        EXIT_STAGE          //退出，不再进行任何操作
    }

    /**
     * Returns true when the manager's isAbort flag is set, and also forces its state to STOP_STAGE
     * and logs a stack trace. Tasks call this before touching the manager, and both sendMessage
     * overloads call it, so an aborted manager receives no further messages from here.
     */
    private fun checkManagerInvalid(playbackManager: RemotePlayBackManager?): Boolean {
        if (playbackManager == null || playbackManager.isAbort) {
            //error
            playbackManager!!.currentState = PlayState.STOP_STAGE
            LogHelper.e(TAG, "checkoutManagerInvalid.playbackManager(${playbackManager.hashCode()}) is inalid.", Exception())
            return true
        }
        return false
    }

    /**
     * Two rules must both hold. First, when both requested times are given, the stop time must be
     * at least 1000 ms after the start time: for 10:00:00.000 to 10:00:00.900, 0 + 1000 > 900
     * fails, while exactly 1000 ms passes. Second, the manager's record times must be non-null and
     * recordStart + stopOffsetTime must not exceed recordStop. stopOffsetTime is added as
     * milliseconds.
     */
    private fun checkPlaybackFileValid(recordStartTime: Calendar?,
                                       recordStopTime: Calendar?,
                                       startPlayTime: Calendar?,
                                       stopPlayTime: Calendar?,
                                       stopOffsetTime: Int,
                                       fileList: MutableList<InternalPlaybackFileInfo>,
                                       cloudFileList: MutableList<InternalPlaybackFileInfo>): Boolean {
        if (startPlayTime != null && stopPlayTime != null) {
            if (startPlayTime.timeInMillis + 1000 > stopPlayTime.timeInMillis) {
                LogHelper.d(TAG, "startRemotePlayBackTask: checkPlaybackFileValid invalid paly time Thread exist!")
                return false
            }
        }

        if (recordStartTime == null || recordStopTime == null || recordStartTime.timeInMillis + stopOffsetTime > recordStopTime.timeInMillis) {
            LogHelper.d(TAG, "startRemotePlayBackTask: checkPlaybackFileValid invalid record time Thread exist!")
            return false
        }
        return  true
    }

    /**
     * Carries the Message what and arg1 values so that the catching task can forward them
     * unchanged through sendMessage.
     */
    class PlayBackException (exceptionMessage: String, val messageWhat: Int, val errorCode : Int): RuntimeException(exceptionMessage)

    /**
     * Acts only on a cloud file whose downLoadPath is null or empty. It asks
     * deviceInfo.getCloudFileDetail to fill in the details, and any non-zero return counts as
     * failure. A null file, or one that already has a path, passes through untouched.
     */
    @Throws(PlayBackException::class)
    private fun fixCouldFileDetail(cloudFile: PlayCloudFile?, playBackManager: RemotePlayBackManager) {
        val deviceInfo = playBackManager.deviceInfo
        val channelNo = playBackManager.channelNo
        if (cloudFile != null && cloudFile.downLoadPath.isNullOrEmpty() && 0 != deviceInfo.getCloudFileDetail(cloudFile, channelNo)) {
            playBackManager.currentState = PlayState.STOP_STAGE
            LogUtil.d(TAG, "startFilePlayBackTask: $playBackManager Thread exist!")
            throw PlayBackException("Get cloud file detail failed.", 105, 0)
        }
    }

    /**
     * Checks a password against the first file and updates the passwords stored in deviceInfo as a
     * side effect. The first matching branch wins: local device, encrypted remote file with a
     * checksum, unencrypted remote file on an encrypted device, encrypted cloud file with a
     * checksum, otherwise pass. Only the three middle branches can return false, and each of them
     * needs fileInfo or cloudFile to be non-null.
     */
    private fun checkPassword(deviceInfo: DeviceParam, password: String?, fileInfo: RemoteFileInfo?, cloudFile: PlayCloudFile?): Boolean {
        //是否从本地回放
        if (deviceInfo.isLocal) {
            // In the local branch the result is always true. An explicit password overwrites both
            // password and localVerifyCode; without one, password is restored from
            // localVerifyCode. A non-empty result is then copied to the global device record.
            if (password != null) {
                deviceInfo.password = password
                deviceInfo.localVerifyCode = password
            } else {
                deviceInfo.password = deviceInfo.localVerifyCode
            }
            val refDeviceInfo = GlobalHolder.globalParam.getDeviceInfo(deviceInfo.deviceSerial)
            if (refDeviceInfo != null && !deviceInfo.password.isNullOrEmpty()) {
                refDeviceInfo.password = deviceInfo.password
                refDeviceInfo.setCloudVerifyCode(deviceInfo.password)
            }
        }
        else if (fileInfo != null && fileInfo.isCrypt != 0 && !fileInfo.checkSum.isNullOrEmpty()) { //是否加密的远程回放文件
            var checkSuccess = false

            // The candidate is the argument, else the device password, else an empty string. It is
            // hashed with Utils.md5md5 and compared case-insensitively with checkSum.
            val submitPassword = password ?: deviceInfo.password ?: ""
            val md5_submit_msg = Utils.md5md5(submitPassword)
            val localPassword = deviceInfo.localPassword
            val md5_local_msg = Utils.md5md5(localPassword)
            //CloudEncrypt
            val fileEncryptCode = fileInfo.checkSum

            if (!TextUtils.isEmpty(submitPassword) && md5_submit_msg.equals(fileEncryptCode, true)) {
                checkSuccess = true
                //保存接入密码或客户端密码
                // 是否关联
                if (deviceInfo.encryptPwd != null && !submitPassword.equals(deviceInfo.password, true) && deviceInfo.encryptPwd == Utils.md5md5(submitPassword)) {
                    deviceInfo.password = submitPassword
                    deviceInfo.setCloudVerifyCode(submitPassword)
                }
                else if (password != null) {
                    deviceInfo.localPassword = submitPassword
                }
            }
            else if (!TextUtils.isEmpty(localPassword) && md5_local_msg.equals(fileEncryptCode, true)) {
                checkSuccess = true
                // 是否关联
                if (deviceInfo.encryptPwd != null && deviceInfo.encryptPwd == Utils.md5md5(localPassword)) {
                    deviceInfo.password = localPassword
                    deviceInfo.setCloudVerifyCode(localPassword)
                }
            }

            if (!checkSuccess) {
                return false
            }
        } else if (fileInfo != null && fileInfo.isCrypt == 0 && deviceInfo.isEncrypt) { //是否加密的远程回放文件
            // The file is unencrypted but the device is marked encrypted. The password must be
            // non-empty and hash to encryptPwd, and on success it becomes the device password and
            // cloud verify code.
            val reconfirmPwd = password ?: deviceInfo.password
            if (reconfirmPwd == null || ("" == reconfirmPwd) || deviceInfo.encryptPwd != Utils.md5md5(reconfirmPwd)) {
                return false
            } else {
                deviceInfo.password = reconfirmPwd
                deviceInfo.setCloudVerifyCode(reconfirmPwd)
            }
        } else if (cloudFile != null && 0 != cloudFile.crypt && !cloudFile.keyChecksum.isNullOrEmpty()) { //云存储加密的文件
            // Three candidates are tried in turn: the submitted password, the stored
            // cloudPassword, then a cached password looked up by keyChecksum. The winner becomes
            // cloudPassword. tryVerifyAndSaveDevicePassword always receives the cloudPassword read
            // here, before the overwrite.
            var checkSuccess = false
            val submitPassword = password ?: deviceInfo.password
            val md5SubmitMsg = Utils.md5md5(submitPassword)
            val localPassword = deviceInfo.cloudPassword
            val md5LocalMsg = Utils.md5md5(localPassword)
            //CloudEncrypt
            val fileEncryptCode = cloudFile.keyChecksum
            if (!TextUtils.isEmpty(submitPassword)
                    && submitPassword != null && md5SubmitMsg != null
                    && md5SubmitMsg.equals(fileEncryptCode, true)) {
                checkSuccess = true
                deviceInfo.cloudPassword = submitPassword
                tryVerifyAndSaveDevicePassword(deviceInfo, localPassword)
                //保存验证成功的密码
                deviceInfo.saveValidCloudPassword(submitPassword)
            } else if (localPassword != null && md5LocalMsg != null && !TextUtils.isEmpty(localPassword)
                    && md5LocalMsg.equals(fileEncryptCode, true)) {
                checkSuccess = true
                deviceInfo.cloudPassword = localPassword
                tryVerifyAndSaveDevicePassword(deviceInfo, localPassword)
                //保存验证成功的密码
                deviceInfo.saveValidCloudPassword(localPassword)
            } else {
                //从验证通过的密码管理器中获取一次。
                val keyinfo = cloudFile.keyChecksum
                // Only the first two candidates are saved through saveValidCloudPassword. The
                // cached one came from that store.
                val validPassword = deviceInfo.getValidCloudPassword(keyinfo)
                if (!TextUtils.isEmpty(validPassword)) {
                    deviceInfo.cloudPassword = validPassword
                    tryVerifyAndSaveDevicePassword(deviceInfo, localPassword)
                    checkSuccess = true
                }
            }
            if (!checkSuccess) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the head entry's source only when it is a PlayCloudFile. An empty list, or a head of
     * another type, gives null even if later entries are cloud files.
     */
    private fun getDefaultCloudFile(fileList: MutableList<InternalPlaybackFileInfo>): PlayCloudFile? {
        if (fileList.isNotEmpty()) {
            val cloudFile = fileList[0].sourceFileInfo
            if (cloudFile is PlayCloudFile) {
                return cloudFile
            }
        }
        return null
    }

    /**
     * Same rule as getDefaultCloudFile, but for RemoteFileInfo.
     */
    private fun getDefaultRemoteFile(fileList: MutableList<InternalPlaybackFileInfo>): RemoteFileInfo? {
        if (fileList.isNotEmpty()) {
            val fileInfo = fileList[0].sourceFileInfo
            if (fileInfo is RemoteFileInfo) {
                return fileInfo
            }
        }
        return null
    }

    /**
     * 调整播放速度
     */
    fun adjustPlaySpeed(
        playBackManager: RemotePlayBackManager?,
        speed: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        // A null manager is ignored without invoking the callback.
        if (playBackManager == null) {
            return
        }
        // When the manager is aborted, the callback is never invoked. Otherwise it receives
        // adjustPlaySpeed's result on the executor thread, not the main thread.
        val runnable = Runnable {
            if (checkManagerInvalid(playBackManager)) {
                return@Runnable
            }
            val rs = playBackManager.adjustPlaySpeed(speed)
            callback?.invoke(rs)
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "$playBackManager executorService.submit")
    }

    /**
     * 捕获图像，异步方式
     */
    fun capturePictureTask(
        playBackManager: RemotePlayBackManager?
    ) {
        if (playBackManager == null) {
            return
        }
        // On success, message 108 carries the picture path as obj. A PlayerException sends message
        // 109 with its errorCode as arg1. An aborted manager gets neither.
        val runnable = Runnable {
            try {
                if (checkManagerInvalid(playBackManager)) {
                    return@Runnable
                }
                val pctPath = playBackManager.capturePicture()
                //发通知，显示图片
                sendMessage(playBackManager, 108, pctPath)
            } catch (e: PlayerException) {
                sendMessage(playBackManager, 109, e.errorCode)
            }
        }

        playExecutor.execute(runnable)
        LogHelper.d(TAG, "capturePictureTask: $playBackManager executorService.submit")
    }

    /**
     * 异步处理
     */
    fun getOSDTimeAsync(
        mRealPlayMgr: RemotePlayBackManager?,
        callback: ((Calendar?) -> Unit)
    ) {
        // A null manager returns without ever invoking the callback.
        if (mRealPlayMgr == null) {
            LogHelper.d(TAG, "getOSDTimeAsync mRealPlayMgr == null", Exception())
            return
        }
        // osdTime is read on the executor, and the callback is posted to the main looper. There is
        // no abort check here, so the callback still runs for an aborted manager.
        val runnable = Runnable {
            val osdTime = mRealPlayMgr.osdTime
            val handler = Handler(Looper.getMainLooper())
            handler.post { callback.invoke(osdTime) }
        }
        playExecutor.execute(runnable)
    }

    /**
     * 暂停播放
     */
    fun pauseRemotePlayBackTask(playBackManager: RemotePlayBackManager?) {
        if (playBackManager == null) {
            return
        }
        val runnable = Runnable {
            // Sound is closed before the lock and the state check, so it is closed even when the
            // pause itself is skipped.
            playBackManager.closeSound()
            // Pause and resume for the same cameraId share this lock, so their state check and
            // state change cannot interleave.
            val mLock: Lock = synchronized(mLockHashMap) {
                mLockHashMap.getOrPut(playBackManager.cameraInfo.cameraId) { ReentrantLock(true) }
            }
            mLock.lock()
            try {
                // Only PLAYING_STAGE can pause. A pause queued while starting or stopped is
                // silently dropped.
                if (playBackManager.currentState != PlayState.PLAYING_STAGE) {
                    return@Runnable
                }
                if (checkManagerInvalid(playBackManager)) {
                    return@Runnable
                }
                try {
                    playBackManager.pausePlay()
                    playBackManager.currentState = PlayState.PAUSED_STAGE
                    //发通知显示界面
                    sendMessage(playBackManager, 121, 0)
                } catch (e: PlayerException) {
                    sendMessage(playBackManager, 105, e.errorCode)
                }
            } finally {
                mLock.unlock()
            }
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "pauseRemotePlayBackTask: $playBackManager executorService.submit")
    }

    /**
     * 恢复播放
     */
    fun resumeRemotePlayBackTask(playBackManager: RemotePlayBackManager) {
        val runnable = Runnable {
            val mLock: Lock = synchronized(mLockHashMap) {
                mLockHashMap.getOrPut(playBackManager.cameraInfo.cameraId) { ReentrantLock(true) }
            }
            mLock.lock()
            try {
                // This mirrors pause. Only PAUSED_STAGE resumes; success sets PLAYING_STAGE and
                // sends message 104, and failure keeps PAUSED_STAGE and sends 105 with the code.
                if (playBackManager.currentState != PlayState.PAUSED_STAGE) {
                    return@Runnable
                }
                if (checkManagerInvalid(playBackManager)) {
                    return@Runnable
                }
                try {
                    playBackManager.resumePlay()
                    playBackManager.currentState = PlayState.PLAYING_STAGE
                    sendMessage(playBackManager, 104, 0)
                } catch (e: PlayerException) {
                    sendMessage(playBackManager, 105, e.errorCode)
                }
            } finally {
                mLock.unlock()
            }
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "resumeRemotePlayBackTask: $playBackManager executorService.submit")
    }

    /**
     * 设置显示区域，异步方式
     */
    fun setDisplayRegionTask(playBackManager: RemotePlayBackManager?, enable: Boolean, original: RectF?, current: RectF?) {
        if (playBackManager == null) {
            return
        }
        // No state or abort check is made; both rectangles are passed through as given, nulls
        // included.
        val runnable = Runnable {
            playBackManager.setDisplayRegion(enable, original, current)
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "setDisplayRegionTask: $playBackManager executorService.submit")
    }

    /**
     * 开始录像
     */
    fun startRecordTask(playBackManager: RemotePlayBackManager) {
        // Success sends message 110 with the record path as obj, and a PlayerException sends 111
        // with its errorCode.
        val runnable = Runnable {
            try {
                if (checkManagerInvalid(playBackManager)) {
                    return@Runnable
                }
                val recordPath = playBackManager.startRecord()
                //发通知，显示已经开始录像
                sendMessage(playBackManager, 110, recordPath)
            } catch (e: PlayerException) {
                sendMessage(playBackManager, 111, e.errorCode)
            }
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "startRecordTask: $playBackManager executorService.submit")
    }

    /**
     * 开始远程回放任务，异步方式
     */
    fun startRemotePlayBackTask(playBackManager: RemotePlayBackManager?,
                                password: String?,
                                startTime: Calendar?,
                                stopTime: Calendar?,
                                playbackCloud: Boolean,
                                fileList: MutableList<InternalPlaybackFileInfo>,
                                cloudFileList: MutableList<InternalPlaybackFileInfo>) {
        if (playBackManager == null) {
            LogHelper.d(TAG, "startRemotePlayBackTask playBackManager == null.")
            return
        }
        val runnable = Runnable runnable@{
            // Refuses when a start is already running, playback is live, or the manager has
            // exited. STOP_STAGE and PAUSED_STAGE may restart, as may any state not listed.
            if (playBackManager.currentState == PlayState.PLAY_STAGE
                    || playBackManager.currentState == PlayState.PLAYING_STAGE
                    || playBackManager.currentState == PlayState.EXIT_STAGE) {
                LogHelper.w(TAG, "startRemotePlayBackTask: invalid state:" + playBackManager.currentState)
                return@runnable
            }

            var defaultCloudFile: PlayCloudFile? = null
            var defaultRemoteFile: RemoteFileInfo? = null
            try {
                LogHelper.d(TAG, "startRemotePlayBackTask runnable run.")

                if (checkManagerInvalid(playBackManager)) {
                    return@runnable
                }

                // 是否还有未停止完成的回放
                val isStoppingListEmpty = {
                    synchronized(stoppingManagerList) {
                        stoppingManagerList.isNotEmpty()
                    }
                }

                LogHelper.d(TAG, "[Playback_Bugfix] stoppingManagerList.size(): ${stoppingManagerList.size}")

                //等待上一个停止线程完成，最大10秒
                LogHelper.d(TAG, "[Playback_Bugfix] startRemotePlayBackTask start wait check (stoppingManagerList.size()=${stoppingManagerList.size}). $playBackManager")

                LogHelper.d(TAG, "[Playback_Bugfix] stoppingManagerList >>>>>>>>>>> ")
                synchronized(stoppingManagerList) {
                    stoppingManagerList.forEach { LogHelper.d(TAG, "[Playback_Bugfix] stoppingManager >>> $it") }
                }
                LogHelper.d(TAG, "[Playback_Bugfix] stoppingManagerList <<<<<<<<<<< ")

                // Waits at most 20 × 500 ms = 10 s and exits early once every stop task has
                // removed itself. An interrupt is logged and still counts as one round.
                var count = 0
                while (isStoppingListEmpty() && count < 20) {
                    LogHelper.d(TAG, "startRemotePlayBackTask: $playBackManager waiting")
                    try {
                        Thread.sleep(500)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    count++
                }

                // The list is cleared even after a timeout. A stop that is still running later
                // removes an entry that is no longer there, which has no effect.
                synchronized(stoppingManagerList) {
                    stoppingManagerList.clear()
                }

                val playBackReportInfo = playBackManager.playBackReportInfo
                // vc is 0 for a null or empty password and 1 otherwise.
                playBackReportInfo!!.vc = if (TextUtils.isEmpty(password)) 0 else 1

                // From here, every exit path moves the state off PLAY_STAGE, either to STOP_STAGE
                // or to PLAYING_STAGE. This matters because stopRemotePlayBackTask polls while the
                // state is PLAY_STAGE.
                playBackManager.currentState = PlayState.PLAY_STAGE
                LogHelper.d(TAG, "startRemotePlayBackTask: $playBackManager Thread start!")

                if (checkManagerInvalid(playBackManager)) {
                    return@runnable
                }
                val deviceInfo = playBackManager.deviceInfo

                LogHelper.d(TAG, "startRemotePlayBackTask setFileInfo.")
                //填充文件数据
                playBackManager.setFileInfo(fileList, cloudFileList)
                sendMessage(playBackManager, 230, 0)

                val recordStartTime = playBackManager.currentPlaybackStartTime
                val recordStopTime = playBackManager.currentPlaybackStopTime
                val stopTimeOffset = playBackManager.stopTimeOffset
                LogHelper.d(TAG, "startRemotePlayBackTask checkPlaybackFileValid.")
                //结束时间必须大于（开始时间+1s）
                if (!checkPlaybackFileValid(recordStartTime,
                                recordStopTime,
                                startTime,
                                stopTime,
                                stopTimeOffset,
                                fileList,
                                cloudFileList)) {
                    LogHelper.d(TAG, "startRemotePlayBackTask checkPlaybackFileValid isParamValid = false.")

                    playBackManager.currentState = PlayState.STOP_STAGE
                    sendMessage(playBackManager, 213, -1)
                    return@runnable
                }

                // The remote file is taken only from fileList and the cloud file only from
                // cloudFileList. The remote file takes precedence in the messages below.
                defaultRemoteFile = getDefaultRemoteFile(fileList)
                defaultCloudFile = getDefaultCloudFile(cloudFileList)
                LogHelper.d(TAG, "startRemotePlayBackTask checkPassword.")

                if (!checkPassword(deviceInfo, password, defaultRemoteFile, defaultCloudFile)) {
                    playBackManager.currentState = PlayState.STOP_STAGE
                    if (checkManagerInvalid(playBackManager)) {
                        return@runnable
                    }
                    // checkPassword fails only in branches that need one of the two files, so the
                    // cloud file is dereferenced here only when the remote file is null and the
                    // cloud file is set.
                    sendMessage(playBackManager, 112, defaultRemoteFile ?: defaultCloudFile!!)
                    LogHelper.d(TAG, "startRemotePlayBackTask checkPassword falied.")
                    return@runnable
                }

                // Cloud detail is fetched only when there is no remote file. A failure forwards
                // the exception's what and errorCode.
                if (defaultRemoteFile == null && defaultCloudFile != null) {
                    //获取数据，
                    LogHelper.d(TAG, "startRemotePlayBackTask fixCouldFileDetail.")

                    try {
                        fixCouldFileDetail(defaultCloudFile, playBackManager)
                    } catch (e: PlayBackException) {
                        LogHelper.d(TAG, "startRemotePlayBackTask fixCouldFileDetail on error.", e)
                        playBackManager.currentState = PlayState.STOP_STAGE
                        sendMessage(playBackManager, e.messageWhat, e.errorCode)
                        return@runnable
                    }
                }
            } catch (ee: Exception) {
                // Any other exception during preparation stops playback and sends message 105 with
                // arg1 0.
                LogHelper.d(TAG, "startRemotePlayBackTask on error.", ee)

                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(playBackManager, 105, 0)
                return@runnable
            }

            // Message 101 is sent before startPlayback is attempted.
            sendMessage(playBackManager, 101, 0)
            LogHelper.d(TAG, "startRemotePlayBackTask startPlayback.")

            try {
                playBackManager.startPlayback()
                LogHelper.d(TAG, "play success")
                // The state becomes PLAYING_STAGE whatever playStatus reports. Only message 103 is
                // skipped when playStatus equals 2.
                playBackManager.currentState = PlayState.PLAYING_STAGE
                if (playBackManager.mediaPlayback.playStatus != 2) {
                    LogHelper.d(TAG, "startPlayback finished sendMessage  MSG_PLAY_CONNECT_SUCCESS")
                    sendMessage(playBackManager, 103, 0)
                }
            } catch (e: PasswordErrorException) {
                // A password error raised during startPlayback is reported like a failed check,
                // with message 112 and the default file as obj.
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(playBackManager, 112, defaultRemoteFile ?: defaultCloudFile!!)
            } catch (e: PlayerException) {
                playBackManager.currentState = PlayState.STOP_STAGE
                e.printStackTrace()
                sendMessage(playBackManager, 105, e.errorCode)
            } catch (e: Exception) {
                playBackManager.currentState = PlayState.STOP_STAGE
                e.printStackTrace()
                sendMessage(playBackManager, 105, 0)
            }
        }

        LogHelper.d(TAG, "startRemotePlayBackTask execute(runnable).")
        playExecutor.execute(runnable)
    }

    /**
     * 异步处理
     * @param callback return Boolean - isSuccess
     */
    fun startSeekPlayBackTask(playBackManager: RemotePlayBackManager,
                              startTime: Calendar?,
                              stopTime: Calendar?,
                              fileList: MutableList<InternalPlaybackFileInfo>,
                              cloudFileList: MutableList<InternalPlaybackFileInfo>,
                              callback: ((Boolean) -> Unit)?) {
        // This abort check runs on the calling thread, before anything is queued.
        if (checkManagerInvalid(playBackManager)) {
            return
        }

        val runnable = Runnable Runnable@{
            // Unlike start, seek is allowed from PLAY_STAGE, PLAYING_STAGE and PAUSED_STAGE. It is
            // refused only once stopped or exited. None of the early returns invoke the callback.
            if (playBackManager.currentState == PlayState.STOP_STAGE || playBackManager.currentState == PlayState.EXIT_STAGE) {
                LogHelper.d(TAG, "[seek playback] currentState = STOP_STAGE or EXIT_STAGE. playBackManager.getCurrentState()=${playBackManager.currentState}")
                return@Runnable
            }

            LogHelper.d(TAG, "[seek playback] startSeekPlayBackTask: $playBackManager Thread start!")
            if (checkManagerInvalid(playBackManager)) {
                return@Runnable
            }

            // A missing start time sends message 213 with -1 and leaves the state unchanged.
            if (startTime == null) {
                LogHelper.d(TAG, "[seek playback] startTime=null.")
                sendMessage(playBackManager, 213, -1)
                return@Runnable
            }

            LogHelper.d(TAG, "[seek playback] start fill playback file. fileList=[${JsonUtils.toJson(fileList)}]")

            //填充文件数据
            playBackManager.setFileInfo(fileList, mutableListOf())
            if (checkManagerInvalid(playBackManager)) {
                return@Runnable
            }
            sendMessage(playBackManager, 230, 0)

            val recordStartTime = playBackManager.currentPlaybackStartTime
            val recordStopTime = playBackManager.currentPlaybackStopTime
            val stopTimeOffset = playBackManager.stopTimeOffset
            //结束时间必须大于（开始时间+1s）
            val isParamValid = checkPlaybackFileValid(recordStartTime,
                    recordStopTime,
                    startTime,
                    stopTime,
                    stopTimeOffset,
                    fileList,
                    cloudFileList)

            // The abort check is repeated because a stop may have aborted the manager while the
            // file info was being loaded.
            if (checkManagerInvalid(playBackManager)) {
                return@Runnable
            }

            if (!isParamValid) {
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(playBackManager, 213, -1)
                LogHelper.d(TAG, "[seek playback] playback file is invalid.")
                return@Runnable
            }

            sendMessage(playBackManager, 101, 0)
            try {
                if (checkManagerInvalid(playBackManager)) {
                    return@Runnable
                }
                LogHelper.d(TAG, "[seek playback] playBackManager.startSeek")
                playBackManager.startSeek()
                LogHelper.d(TAG, "[seek playback] play success")

                // As in start, PLAYING_STAGE is set regardless of playStatus. The callback
                // receives true on the executor thread.
                playBackManager.currentState = PlayState.PLAYING_STAGE
                if (playBackManager.mediaPlayback.playStatus != 2) {
                    sendMessage(playBackManager, 103, 0)
                }
                callback?.invoke(true)
            } catch (e: PasswordErrorException) {
                LogHelper.d(TAG, "[seek playback] playback onError PasswordErrorException.", e)

                val remoteFile = getDefaultRemoteFile(fileList)
                val cloudFile = getDefaultCloudFile(cloudFileList)

                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(playBackManager, 112, remoteFile ?: cloudFile!!)

                callback?.invoke(false)
            } catch (e: PlayerException) {
                LogHelper.d(TAG, "[seek playback] playback onError PlayerException.", e)
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(playBackManager, 105, e.errorCode)

                callback?.invoke(false)
            } catch (e: Exception) {
                LogHelper.d(TAG, "[seek playback] playback onError Exception.", e)
                playBackManager.currentState = PlayState.STOP_STAGE
                sendMessage(playBackManager, 105, 0)

                callback?.invoke(false)
            }
        }

        playExecutor.execute(runnable)
    }

    /**
     * 停止录像
     */
    fun stopRecordTask(playBackManager: RemotePlayBackManager) {
        val runnable = Runnable {
            // No message is sent for stopping a recording, and aborted managers are skipped.
            if (checkManagerInvalid(playBackManager)) {
                return@Runnable
            }
            playBackManager.stopRecord()
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "stopRecordTask: $playBackManager executorService.submit")
    }

    /**
     * 停止播放
     * @param callback true - 正常停止; false - 异常异常
     */
    fun stopRemotePlayBackTask(playBackManager: RemotePlayBackManager?, callback: ((Boolean) -> Unit)?) {
        LogHelper.d(TAG, " stopRemotePlayBackTask: enter. ")

        // A null or already aborted manager gets callback(false) at once, on the calling thread.
        if (playBackManager == null) {
            LogHelper.d(TAG, "stopRemotePlayBackTask has been stoped:$playBackManager")
            callback?.invoke(false)
            return
        }
        if (checkManagerInvalid(playBackManager)) {
            callback?.invoke(false)
            return
        }
        LogHelper.d(TAG, "getOSDTimeAsync playBackManager.setHandler(null).", Exception())

        // Abort and handler removal happen synchronously, before queuing. From this point
        // sendMessage delivers nothing for this manager, and any running task's abort checks
        // return true and set STOP_STAGE.
        playBackManager.setAbort()
        //停止发送通知
        playBackManager.setHandler(null)
        val playBackReportInfo = playBackManager.playBackReportInfo
        // The report's stop time is recorded on the calling thread, before the runnable runs.
        playBackReportInfo!!.setStopTime()

        val runnable = Runnable Runnable@{
            // Registering first makes a start task that runs afterwards wait until this stop
            // finishes.
            synchronized(stoppingManagerList) {
                stoppingManagerList.add(playBackManager)
            }
            LogHelper.d(TAG, " stopRemotePlayBackTask: $playBackManager Thread start!")
            var count = 0
            // Waits up to 100 × 500 ms = 50 s while a start is still in PLAY_STAGE. A start that
            // hits its abort checks sets STOP_STAGE, which ends this wait early.
            while (playBackManager.currentState == PlayState.PLAY_STAGE && count < 100) {
                LogHelper.d(TAG, "stopRemotePlayBackTask: $playBackManager waiting")
                try {
                    Thread.sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                count++
            }

            // EXIT_STAGE means another stop already claimed this manager, so this one reports
            // false. Note that it returns without removing itself from stoppingManagerList.
            if (playBackManager.currentState == PlayState.EXIT_STAGE) {
                LogHelper.d(TAG, "stopRemotePlayBackTask: CurrentState=PlayState.EXIT_STAGE,$playBackManager Thread exist!")
                callback?.invoke(false)
                return@Runnable
            }

            playBackManager.currentState = PlayState.EXIT_STAGE
            if (GlobalHolder.configParam.debug && playBackManager.currentState == PlayState.PLAY_STAGE) {
                LogHelper.d(TAG, "stopRemotePlayBackTask: error state currentState = PlayState.PLAY_STAGE")
            }

            LogHelper.d(TAG, "stopRemotePlayBackTask: $playBackManager stopAllPlay")

            try {
                // The stream-flow call runs only on a mobile network, and its failure is swallowed
                // so the stop goes on.
                if (NetworkHelper.getInstance().isMobile) {
                    playBackManager.setStreamFlow()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val stopStartTime = System.currentTimeMillis()
            // The caller is told true before stopPlay runs, so the callback does not mean the
            // teardown has finished.
            callback?.invoke(true)
            try {
                playBackManager.stopPlay()
            } catch (e: Exception) {
                LogHelper.d(TAG, "stopRemotePlayBackTask: on error.", e)
            }
            LogHelper.d(TAG, "stopRemotePlayBackTask stop cost >>> ${System.currentTimeMillis() - stopStartTime}")
            LogHelper.d(TAG, "stopRemotePlayBackTask: $playBackManager stopAllPlay Finish")
            // STOP_STAGE is set even when stopPlay threw, because that exception is only logged.
            playBackManager.currentState = PlayState.STOP_STAGE

            // Removal is what ends the wait loop in startRemotePlayBackTask.
            synchronized(stoppingManagerList) {
                stoppingManagerList.remove(playBackManager)
            }
            LogHelper.d(TAG, " stopRemotePlayBackTask: $playBackManager Thread exit!")
        }
        playExecutor.execute(runnable)
        LogHelper.d(TAG, "stopRemotePlayBackTask: $playBackManager executorService.submit")
    }

    /**
     * Integer results go in arg1. Calls with an Int third argument resolve to this overload, and
     * paths or file objects resolve to the next one. Nothing is sent when the manager is aborted
     * or has no handler.
     */
    private fun sendMessage(playBackManager: RemotePlayBackManager, msg: Int, arg1: Int) {
        if (checkManagerInvalid(playBackManager)) {
            return
        }
        if (playBackManager.handler != null) {
            val message = Message.obtain()
            message.what = msg
            message.arg1 = arg1
            playBackManager.handler!!.sendMessage(message)
        }
    }

    /**
     * Same gating as the Int overload, but the value travels in Message.obj.
     */
    private fun sendMessage(playBackManager: RemotePlayBackManager, msg: Int, obj: Any?) {
        if (checkManagerInvalid(playBackManager)) {
            return
        }
        if (playBackManager.handler != null) {
            val message = Message.obtain()
            message.what = msg
            message.obj = obj
            playBackManager.handler!!.sendMessage(message)
        }
    }

    /**
     * Promotes the password to deviceInfo.password only when it is non-null, differs from the
     * current password, and hashes to encryptPwd. Unlike the remote branch of checkPassword, the
     * cloud verify code is not touched.
     */
    private fun tryVerifyAndSaveDevicePassword(deviceInfo: DeviceParam, password: String?) {
        //没有密码则不处理
        if (password == null) {
            return
        }

        //与当前密码一致则不处理
        if (password == deviceInfo.password) {
            return
        }

        //判断客户端加密的密码，如果一致。
        if (deviceInfo.encryptPwd != null && deviceInfo.encryptPwd == Utils.md5md5(password)) {
            deviceInfo.password = password
            return
        }
    }

    /**
     * 检查密码
     */
    private fun checkPassword(password: String?, fileInfo: RemoteFileInfo?, cloudFile: PlayCloudFile?): Boolean {
        if (fileInfo != null && (fileInfo.isCrypt != 0) && !TextUtils.isEmpty(fileInfo.checkSum)) {
            var fileEncryptCode:String?
            var originPwd:String?
            var md5submitPwd:String?
            fileEncryptCode = fileInfo.checkSum
            originPwd = password
            md5submitPwd = (if (!TextUtils.isEmpty(originPwd)) {
                MD5Util.getMD5String(MD5Util.getMD5String(originPwd!!.toByteArray()))
            } else null)
            return !TextUtils.isEmpty(originPwd) && md5submitPwd.equals(fileEncryptCode, ignoreCase = true)
        } else if (cloudFile != null && (0 != cloudFile.crypt) && !TextUtils.isEmpty(cloudFile.keyChecksum)) {
            var fileEncryptCode:String?
            var originPwd:String?
            var md5submitPwd:String?
            fileEncryptCode = cloudFile.keyChecksum
            originPwd = password
            md5submitPwd = (if (!TextUtils.isEmpty(originPwd)) {
                MD5Util.getMD5String(MD5Util.getMD5String(originPwd!!.toByteArray()))
            } else null)
            return !TextUtils.isEmpty(originPwd) && md5submitPwd.equals(fileEncryptCode, ignoreCase = true)
        } else {
            return true
        }
    }
}
