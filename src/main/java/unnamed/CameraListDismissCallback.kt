package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.page.MainLivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.CameraListService

/** The older live page's camera list is closed without a choice: the page drops the list. */
class CameraListDismissCallback(private val fragment: MainLivePlayFragment) : CameraListService.CompleteCallback {
    override fun onComplete() {
        fragment.hideCameraList()
    }
}
