/*
 * Passes a camera selection from the camera list service to the live play fragment: it hides the
 * list, drops null entries, and sends the rest with false.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class CameraSelectionListener(
    private val fragment: MainLivePlayFragment) : CameraListService.SelectCallback {
    override fun onSelected(checkedCameraList: List<SimpleDeviceCameraPair?>) {
        fragment.hideCameraList()
        fragment.updateCameraList(checkedCameraList.filterNotNull(), false)
    }
}
