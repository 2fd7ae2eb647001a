/*
 * Runs a two-way voice talk with one device camera on top of the Streamer base. start builds an
 * EZVoiceTalk from the converted init parameters. It also marks the device serial in the global
 * talkStates set, so a second talk to that device fails, and then starts talking. stop clears the
 * mark, posts the session statistics and releases the talk. Press, microphone and volume calls do
 * nothing after abort, and reach no stream while ezVoiceTalk is null. Listener errors and token
 * requests are routed into onError and onInfo.
 */
package com.ys.ezplayer.voicetalk

import android.content.Context
import android.media.AudioManager
import com.ez.player.EZMediaPlayer
import com.ez.player.EZVoiceTalk
import com.hikvision.hikconnect.ysplayer.api.error.PlayerException
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.ys.ezplayer.common.GlobalHolder
import com.ys.ezplayer.common.InitParamConverter
import com.ys.ezplayer.common.StreamClientManager
import com.ys.ezplayer.log.sdk.AppTalkbackMasterEvent
import com.ys.ezplayer.log.sdk.AppTalkbackSubEvent
import com.ys.ezplayer.player.Streamer
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezplayer.utils.LogHelper
import org.MediaPlayer.PlayM4.Player

class VoiceTalk(
  context: Context,
  deviceInfo: DeviceParam,
  cameraInfo: CameraParam
) : Streamer(context, deviceInfo, cameraInfo, 4), IVoiceTalk {

  private var ezVoiceTalk: EZVoiceTalk? = null
  private var isPressed = false
  private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  private val talkbackMasterEvent = AppTalkbackMasterEvent()
  /**
   * The listener always reports errors as handled. A detail code of 0 is turned into a success
   * message in onError.
   */
  private var onVoiceTalkListener = object : EZVoiceTalk.OnVoiceTalkListener {
    override fun onError(ezVoiceTalk: EZVoiceTalk, detailErrorCode: Int): Boolean {
      this@VoiceTalk.onError(null, detailErrorCode)
      return true
    }

    override fun onNeedToken(ezVoiceTalk: EZVoiceTalk) {
      this@VoiceTalk.onInfo(EZMediaPlayer.MediaInfo.MEDIA_INFO_NEED_TOKENS)
    }

    override fun onNetStatus(status: String?) {}
  }

  init {
    talkbackMasterEvent.sn = deviceInfo.deviceSerial
    talkbackMasterEvent.deviceType = deviceInfo.model ?: ""
  }

  @Synchronized
  @Throws(PlayerException::class)
  public override fun start() {
    if (this.isAbort) {
      return
    }
    // talkStates is global, so any instance rejects a second concurrent talk to the same serial.
    if (GlobalHolder.talkStates.contains(deviceInfo!!.deviceSerial)) {
      throw PlayerException(400025)
    }
    talkbackMasterEvent.setStartTime()
    createEZMediaPlayer()
    if (GlobalHolder.configParam.saveRawTalkStream) {
      ezVoiceTalk!!.setVoiceTallkWriteFile(true)
    }
    GlobalHolder.talkStates.add(deviceInfo!!.deviceSerial)
    Player.getInstance().stopSound()
    ezVoiceTalk!!.startVoiceTalk(
      audioManager,
      deviceInfo!!.supportTalk == 1,
      null,
      false
    )

    LogHelper.d(TAG, "${deviceInfo!!.deviceSerial} startVoiceTalk")

  }

  private fun createEZMediaPlayer() {
    val initParam = InitParamConverter.convertStreamInitParam(deviceInfo!!, cameraInfo!!, 6)
    ezVoiceTalk = EZVoiceTalk(
      StreamClientManager.getInstance().getEzStreamClientManager(), initParam
    )
    // support type 3: push-to-talk, the button press state is forwarded to the stream
    if (deviceInfo!!.supportTalk == 3) {
      // isPressed may have been set by setVoiceTalkStatus before start, so the current state is
      // pushed to the new stream.
      ezVoiceTalk!!.updateVoiceTalkButtonPressStatus(isPressed)
    }
    ezVoiceTalk?.setOnVoiceTalkListener(onVoiceTalkListener)
    LogHelper.d(TAG, "setDataSource param $initParam")
  }

  @Synchronized
  public override fun stop() {
    // Returns early when the talk was never started or is already stopped, so a repeated stop
    // leaves talkStates alone.
    if (ezVoiceTalk == null) return
    ezVoiceTalk?.stopVoiceTalk()
    GlobalHolder.talkStates.remove(deviceInfo!!.deviceSerial)

    // Statistics are read before release, while the EZVoiceTalk still exists.
    getTalkStatistics(
      ezVoiceTalk!!.getStatistics().getRootStaticJson(),
      ezVoiceTalk!!.getStatistics().getAllSubStatisticeJson()
    )
    ezVoiceTalk?.release()
    ezVoiceTalk = null
  }

  override fun sendPlayFailMsg(errorCode: Int) {
    LogHelper.d(TAG, "talk error $errorCode")
    sendMessage(117, errorCode)
  }

  private fun sendVoiceTalkRealSuccessMsg() {
    sendMessage(127, 0)
  }

  /**
   * 设置对讲操作类型
   */
  override fun setOperateType(operateType: Int) {
    talkbackMasterEvent.operateType = operateType

  }

  override fun setVoiceTalkStatus(pressed: Boolean) {
    if (this.isAbort) {
      return
    }
    // Only push-to-talk devices take the press state, and only a change is forwarded.
    if (deviceInfo!!.supportTalk == 3 && this.isPressed != pressed) {
      this.isPressed = pressed
      ezVoiceTalk?.updateVoiceTalkButtonPressStatus(pressed)
    }
    LogHelper.d(TAG, "setVoiceTalkStatus isPressed:" + this.isPressed)

  }

  override fun setVoiceTalkMicrophone(open: Boolean) {
    if (isAbort) return
    if (open) {
      ezVoiceTalk?.openVoiceTalkMicrophone()
      LogHelper.d(TAG, "openVoiceTalkMicrophone")
    } else {
      ezVoiceTalk?.closeVoiceTalkMicrophone()
      LogHelper.d(TAG, "closeVoiceTalkMicrophone")
    }
  }

  override fun setVoiceVolume(volume: Int) {
    if (isAbort) return
    ezVoiceTalk?.setVoiceVolume(volume)
    LogHelper.d(TAG, "setVoiceVolume volume:$volume")
  }

  /**
   * 获取对讲统计信息，上传开发中心
   */
  private fun getTalkStatistics(rootJson: String?, subJsons: List<String?>?) {
    // Slot 0 is held for the combined root record, and slots 1..n hold the sub-statistics in
    // order. A null entry in subJsons throws at the !!.
    val size = 1 + (subJsons?.size ?: 0)
    val array = Array(size) { "" }
    for (i in array.indices) {
      array[i] = if (i == 0) {
        ""
      } else {
        subJsons?.get(i - 1)!!
      }
    }
    val event = talkbackMasterEvent.clone()
    GlobalHolder.localExecutor.execute {
      // Local devices, and sessions with no root statistics, upload nothing.
      if (!deviceInfo!!.isLocal && rootJson != null) {
        event.setStopTime()
        array[0] = JsonUtils.combineJson(event, rootJson)
        var index = 0
        // index runs one ahead of the slot, so the first pass skips slot 0 and each later pass
        // rewrites the slot just visited. With [root, a, b], slots 1 and 2 get a and b merged with
        // a new AppTalkbackSubEvent.
        for (subJson in array) {
          if (index++ > 0) {
            array[index - 1] = JsonUtils.combineJson(AppTalkbackSubEvent(), subJson)
          }
        }

        GlobalHolder.globalParam.onDcLog(*array)
      }
    }
  }

  companion object {
    const val TAG = "VoiceTalk"
  }

  override fun onError(error: EZMediaPlayer.MediaError?, detailErrorCode: Int) {
    if (isAbort) return
    // A detail code of 0 posts message 127. Any other code goes to the base error handling.
    if (detailErrorCode == 0) sendVoiceTalkRealSuccessMsg() else super.onError(error, detailErrorCode)
  }
}
