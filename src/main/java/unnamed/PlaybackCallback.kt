/*
 * Declares the eleven handlers a player listener must write, plus alias names that forward to
 * them, so a step can be reported under either name. The remaining step names default to doing
 * nothing, so an implementer overrides only the ones it needs.
 */
package unnamed

import com.ez.stream.InitParam
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam

/**
 * Listener of one player in the player library. The steps the player reports under its own names
 * reach the matching handler; the rest have empty defaults.
 */
interface PlaybackCallback {
    fun onPlayParam(deviceParam: DeviceParam, cameraParam: CameraParam)
    fun onStreamInitParam(param: InitParam)
    fun onVideoLevelResult(errorCode: Int, videoLevel: Int)
    fun onOsdTime(osdTime: Long)
    fun onPlayStart()
    fun onProgressChanged(status: Int, progress: Int)
    fun onFrameRateChanged(fps: Int)
    fun onPlayStop()
    fun onPlayFinish()
    fun onPlayFailed(errorCode: Int, retryCount: Int, status: Int, playInfo: Any?)
    fun onPlayRelease()

    fun onPlayPrepare(deviceParam: DeviceParam, cameraParam: CameraParam) = onPlayParam(deviceParam, cameraParam)
    fun onInitParamCreated(param: InitParam) = onStreamInitParam(param)
    fun onPlayBegin() = onPlayStart()
    /**
     * A bare code fills in the rest with zeros and null, so onPlayError(5) becomes onPlayFailed(5,
     * 0, 0, null).
     */
    fun onPlayError(errorCode: Int) = onPlayFailed(errorCode, 0, 0, null)
    /**
     * Goes through onPlayError, so overriding onPlayError also changes what callErrors does.
     */
    fun callErrors(errorCode: Int) = onPlayError(errorCode)
    fun onPlayerStarting() {}
    fun onPlayerStarted() {}
    fun onPlaying() {}
    fun onPlayed() {}
    fun onPlaySuccess(width: Int, height: Int) {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onPlayTypeSwitch(type: Int) {}
    fun onStreamDelay(delay: Long) {}
}
