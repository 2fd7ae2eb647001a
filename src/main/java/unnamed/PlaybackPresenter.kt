/*
 * After the base capture handling, hides the record controller's component if it is a page
 * controller, then stops this presenter's own page component.
 */
package unnamed

import com.hikvision.hikconnect.playui.common.ComponentKey

open class PlaybackPresenter(playController: PlayController) : PictureCaptureHandler(playController) {

    override fun onCaptureSuccess(path: String) {
        super.onCaptureSuccess(path)
        (findComponent(ComponentKey.RECORD) as RecordController?)?.component?.let {
            (it as? PlayPageController)?.hideComponent()
        }
        (component as PlayPageController?)?.stopComponent()
    }
}
