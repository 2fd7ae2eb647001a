package unnamed

import com.hikvision.netsdk.HCNetSDK

/**
 * Plays a channel of a device logged in on the local network through the device SDK: start and
 * stop, a failure kept as the SDK's last error (ErrorCodeHelper).
 */
class PlayerSdk private constructor() {
    private var playHandle = -1

    /** Plays [channel] of the login [loginId] on the stream of [streamType]; false when the SDK refused. */
    fun startPlay(loginId: Int, channel: Int, streamType: Int): Boolean {
        playHandle = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(loginId, channel, streamType)
        if (playHandle < 0) {
            ErrorCodeHelper.getInstance().setLastErrorCode(HCNetSDK.getInstance().NET_DVR_GetLastError())
        }
        return playHandle >= 0
    }

    fun stopPlay() {
        if (playHandle >= 0) {
            HCNetSDK.getInstance().NET_DVR_StopRealPlay(playHandle)
            playHandle = -1
        }
    }

    companion object {
        fun create() = PlayerSdk()
    }
}
