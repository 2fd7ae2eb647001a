package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager

/**
 * Talk on one live window: starts and stops the device's two-way audio through the window's live
 * player, and hands a push-to-talk press on to it. Its companion turns the app's device and camera
 * pairs into the camera items the play sources carry.
 */
class CameraController(playController: PlayController) : PlayController3(playController), TalkTypeListener {

    private val processor: LivePlayProcessor?
        get() = (playController as? LivePlayPresenter)?.livePlayProcessor

    private val talk: VoiceTalkManager?
        get() = processor?.intercomHandle as VoiceTalkManager?

    /** The window's device, channel and the device's local-network login, as the playback login reads them. */
    val deviceInfo: DeviceInfo2 get() = playController.getPlayDevice()!!.deviceInfo
    val cameraInfo: ChannelDevice get() = playController.getPlayDevice()!!.cameraInfo
    val deviceInfoEx: DeviceInfoEx get() = playController.getPlayDevice()!!.deviceInfoEx

    /** Whether talk runs or is starting on the window. */
    val isTalking: Boolean
        get() = talk?.voiceTalkStage.let { it != null && it != RealPlayerHelper.PlayStage.STOP_STAGE }

    /** Starts talk; [operateType] tells how the user started it (1: from the live page). */
    fun startTalk(operateType: Int = 1): Boolean {
        val handler = playController.handler ?: return false
        return processor?.startIntercom(handler, operateType) == true
    }

    /**
     * The talk page opens over the window and talk starts, of the type the user chose, which the
     * player's talk takes as its operate type (the only type it has).
     */
    override fun setTalkType(type: Int) {
        (component as? PlayPageController)?.let { it.openPage(it.currentSource) }
        startTalk(type)
    }

    fun stopTalk() {
        processor?.stopIntercom(null)
    }

    /** A push-to-talk press (true) or release (false). */
    fun setTalking(pressed: Boolean) {
        talk?.setVoiceTalkStatus(pressed)
    }

    /** Talk ends with the window. */
    override fun release() {
        stopTalk()
        super.release()
    }

    companion object {
        /** Null when either side of the pair is missing. */
        @JvmStatic
        fun fromPair(pair: SimpleDeviceCameraPair): DeviceCameraItem? = DeviceCameraItem.fromPair(pair)

        @JvmStatic
        fun fromCameraPair(pair: SimpleDeviceCameraPair): DeviceCameraItem? = fromPair(pair)
    }
}
