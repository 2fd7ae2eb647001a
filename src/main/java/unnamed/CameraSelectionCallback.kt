/*
 * Forwards the cameras picked in the camera list, with their start time, to the playback fragment,
 * which starts its workers and then hides the list.
 */
package unnamed

import com.hikvision.hikconnect.playback.timebar.page.TimeBarPlaybackFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class CameraSelectionCallback(private val fragment: TimeBarPlaybackFragment) : CameraListService.PlaybackCallback {
    override fun onPlaybackResult(checkedCameraList: List<SimpleDeviceCameraPair>, startTime: Long) {
        fragment.startWorkers(checkedCameraList, startTime)
        fragment.hideCameraList()
    }
}
