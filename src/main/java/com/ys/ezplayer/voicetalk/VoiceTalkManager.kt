package com.ys.ezplayer.voicetalk

import android.content.Context
import android.os.Handler
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.realplay.RealPlayerHelper

/**
 * One two-way talk with a camera: the talk stream, the stage the talk task is in, and whether it
 * was asked to stop.
 */
class VoiceTalkManager(context: Context, _deviceInfo: Any, _cameraInfo: Any) {
    val deviceInfo: DeviceParam
    val cameraInfo: CameraParam
    private val voiceTalk: IVoiceTalk

    @Volatile
    var voiceTalkStage = RealPlayerHelper.PlayStage.STOP_STAGE

    /** True once the talk was asked to stop; a stopped manager is not started again. */
    @Volatile
    var stopStatus = false
        private set

    /** Whether the talk button is held. */
    @Volatile
    @set:JvmName("updateVoiceTalkStatus")
    var voiceTalkStatus = false

    var handler: Handler? = null
        set(value) {
            field = value
            voiceTalk.handler = value
        }

    init {
        deviceInfo = GlobalHolder.convertDevice(_deviceInfo) ?: throw IllegalArgumentException("Invalid deviceInfo")
        cameraInfo = GlobalHolder.convertCamera(_cameraInfo) ?: throw IllegalArgumentException("Invalid cameraInfo")
        voiceTalk = VoiceTalk(context, deviceInfo, cameraInfo)
    }

    fun setOperateType(operateType: Int) = voiceTalk.setOperateType(operateType)

    @Throws(PlayerException::class)
    fun startVoiceTalk() = voiceTalk.start()

    fun stopVoiceTalk() = voiceTalk.stop()

    fun setAbort() {
        stopStatus = true
        voiceTalk.setAbort()
    }

    fun setVoiceTalkStatus(pressed: Boolean) {
        voiceTalkStatus = pressed
        voiceTalk.setVoiceTalkStatus(pressed)
    }

    fun setVoiceTalkMicrophone(open: Boolean) = voiceTalk.setVoiceTalkMicrophone(open)

    fun setVoiceVolume(volume: Int) = voiceTalk.setVoiceVolume(volume)
}
