/*
 * Provides the play/pause button of the live page. Showing or hiding the page refreshes every
 * created button through refreshAll, and bindView picks the pause or play icon from whether the
 * current LivePlayController is playing. A click on a playing controller stops playback through
 * its fragment; otherwise, when a controller exists, it starts playback.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.liveplay.base.page.WindowMode

class CapturePlayButtonPage(component: LivePlayComponent) : AbstractCaptureButtonPage<View>(component),
    LivePlayListener2 {
    /**
     * The same component the base class holds, kept here under its own name.
     */
    val livePlayComponent: LivePlayComponent

    init {
        this.livePlayComponent = component
        // The page registers itself as its controller item, so the base class attaches it to
        // whichever controller becomes current.
        setController(this)
    }

    public override fun onShow() {
        refreshAll()
    }

    public override fun onHide() {
        refreshAll()
    }

    override fun getLayoutId(index: Int): Int {
        return R.id.main_live_play_operation_id
    }

    /**
     * Each branch logs its own event id; with no current controller the click logs the start event
     * but starts nothing.
     */
    override fun onClick(index: Int, view: View, deviceCameraInfo: DeviceCameraInfo?) {
        val button = view as ImageButton
        val liveController = this.livePlayComponent.currentController as LivePlayController?
        if (liveController != null && liveController.isPlaying) {
            CommonHelpers.logAppBtnEvent(110017)
            liveController.fragment.stopPlay()
        } else {
            CommonHelpers.logAppBtnEvent(110001)
            if (liveController != null) {
                liveController.fragment.startPlay(true)
            }
        }
    }

    override fun bindView(position: Int, view: View, deviceCameraInfo: DeviceCameraInfo?, windowMode: WindowMode) {
        val button = view as ImageButton
        // An online device gets an enabled button whose icon follows the playing state; a null or
        // offline device gets the play icon and a disabled button.
        if (deviceCameraInfo != null && deviceCameraInfo.isOnline) {
            // If there is no controller, or it is not playing, the play icon is shown.
            val liveController = this.livePlayComponent.currentController as LivePlayController?
            if (liveController != null && liveController.isPlaying) {
                button.setImageResource(R.drawable.pause_button_selector)
            } else {
                button.setImageResource(R.drawable.play_button_selector)
            }
            button.isEnabled = true
            return
        }
        button.setImageResource(R.drawable.play_button_selector)
        button.isEnabled = false
    }

    override fun createView(context: Context, index: Int): View {
        return CommonHelpers.newImageButtonWithBackground(context, "context", context, null)
    }
}
