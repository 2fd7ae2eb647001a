/*
 * Handles a camera picked from the camera list on the live-play page. The camera is wrapped in a
 * live source and inserted into the play adapter at the window position given at construction. The
 * list is then closed and the play views are refreshed.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

class LivePlayCameraCallback(val fragment : MainLivePlayFragment,
                             val position : Int) : CameraListService.CameraCallback {

    override fun onCameraChecked(simpleDeviceCameraPair : SimpleDeviceCameraPair) {
        val playFragment: PlayFragment = fragment
        val cameraItem = DeviceCameraItem.fromPair(simpleDeviceCameraPair)
        // fromPair can return null; in that case nothing is added, but the list is still dismissed
        // and the refresh still scheduled.
        if (cameraItem != null) {
            val source: PlaySource = LivePlaySource()
            source.playInfo = cameraItem
            playFragment.playAdapter.addPlaySource(position, source)
        }
        MainLivePlayFragment.dismissCameraList(fragment)
        // The refresh runs 50 ms later on the fragment's main handler rather than immediately.
        fragment.mainHandler.postDelayed({ refreshLive(fragment) }, 50)

    }


    companion object {
        @JvmStatic
        fun refreshLive(fragment : MainLivePlayFragment){
            fragment.applyPlayViewSettings(true)
        }
    }


}
