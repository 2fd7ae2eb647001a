/*
 * Applies a playback quality choice to the selected camera. A non-null choice is copied into a
 * ShowChannelCompress and written into the camera's stream parameters. The window is refreshed
 * only when the network is up and the device supports playback compression. Otherwise the
 * parameters are set back to the device's current indexes, a toast is shown and all playback
 * pauses. A null choice clears the camera's stream parameters and refreshes the window.
 */
package unnamed

import com.hikvision.hikconnect.network.util.NetworkManager
import com.hikvision.hikconnect.sdk.camera.CameraAbility
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.deviceability.ConvertDeviceCompress
import com.hikvision.hikconnect.sdk.deviceability.ConvertStreamPara
import com.hikvision.hikconnect.sdk.deviceability.ShowChannelCompress
import com.elvoro.iVMS.ui.control.playback.quality.PlaybackShowChannelCompress

open class PlaybackQualityController(playbackController: PlaybackController) :
    PlaybackWindowGroup(playbackController) {
    override fun onQualityChanged(compress: PlaybackShowChannelCompress?) {
        // Without a selected camera item, nothing changes.
        val cameraItem = playbackController.cameraItem ?: return

        val deviceInfo: DeviceInfoEx = cameraItem.deviceInfoEx
        val cameraInfo: CameraInfoEx? = cameraItem.cameraInfoEx
        val channelCompress: ShowChannelCompress?

        if (compress != null) {
            channelCompress = ShowChannelCompress()
            // The copy carries the bitrate index and name, the frame rate index and the resolution
            // index. Only the three indexes are later written to streamPara.
            channelCompress.bitrateIndex = compress.bitrateIndex
            channelCompress.bitrateName = compress.bitrateName
            channelCompress.frameRateIndex = compress.frameRateIndex
            channelCompress.resolutionIndex = compress.resolutionIndex
        } else {
            channelCompress = null
        }
        if (channelCompress != null) {
            val deviceCompress: ConvertDeviceCompress = deviceInfo.deviceAbility.deviceCompress
            if (cameraInfo != null && cameraInfo.cameraAbility != null) {
                val cameraAbility: CameraAbility = cameraInfo.cameraAbility
                // streamPara is created on first use so the three indexes below always have a
                // target.
                if (cameraAbility.streamPara == null) {
                    cameraAbility.streamPara = ConvertStreamPara()
                }
                cameraAbility.streamPara.resolutionIndex = channelCompress.resolutionIndex
                cameraAbility.streamPara.frameRateIndex = channelCompress.frameRateIndex
                cameraAbility.streamPara.bitrateIndex = channelCompress.bitrateIndex
            }
            // All four checks must hold. A null cameraInfo fails here even though the indexes were
            // skipped above.
            if (NetworkManager.getInstance().isNetworkAvailable() && cameraInfo != null &&
                deviceInfo.deviceAbility.compressSupported &&
                deviceInfo.deviceAbility.deviceCompress.playbackCompressSupported) {
                updateSingleWindow(true)
            } else {
                // restore the device's current stream settings
                val streamPara = cameraInfo?.cameraAbility?.streamPara
                // Undoes the indexes just written. For example, choosing resolution 3 while the
                // device's current resolution is 1 puts streamPara back to 1.
                if (streamPara != null) {
                    streamPara.resolutionIndex = deviceCompress.resolution.currentIndex
                    streamPara.bitrateIndex = deviceCompress.bitrate.currentIndex
                    streamPara.frameRateIndex = deviceCompress.frameRate.currentIndex
                }
                view.showToast(R.string.kModifyQualityFail)
                pauseAll()
            }
        } else {
            // A null choice removes any stream override stored on the camera before the window
            // refresh.
            cameraInfo?.cameraAbility?.streamPara = null
            updateSingleWindow(true)
        }
    }
}
