/*
 * Supplies one image button per play window, built in createPlayView and refreshed in
 * bindPlayView. Because it also listens for play events, each error, success, mode change, record
 * start or stop rebinds every view, which keeps the button's enabled state in step with playback.
 * A click logs an event and asks the page controller to refresh its HD state.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import com.hikvision.hikconnect.playui.base.page.WindowMode

class LiveHdButtonManager(val component: PlayPageController) : BasePlayViewFactory(component), PlayWindowListener {
    init {
        this.controller = this
    }

    override fun createPlayView(context: Context, windowIndex: Int): View? {
        val imageButton = ImageButton(context)
        imageButton.setImageResource(R.drawable.live_hd_selector)
        imageButton.setBackgroundDrawable(null)
        return imageButton
    }

    override fun bindPlayView(windowIndex: Int, view: View, cameraGroup: PlaybackDateRangeSource?, windowMode: WindowMode) {
        val imageButton = view as ImageButton
        // In landscape the button is removed from layout, and the method returns before the
        // VISIBLE step below.
        if (AppUtils.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageButton.visibility = View.GONE
            return
        }
        if (cameraGroup == null) {
            imageButton.isEnabled = false
        } else {
            // The button is enabled only when a camera group is given, the page's current
            // controller is playing, and its play type equals 7; every other case disables it.
            val controller = component.currentController as PlaybackWindowGroup?
            if (controller != null && controller.isPlaying()) {
                imageButton.isEnabled = controller.playController.playType == 7
            } else {
                imageButton.isEnabled = false
            }
        }
        imageButton.visibility = View.VISIBLE
    }

    override fun onButtonClick(windowIndex: Int, imageButton: View, cameraGroup: PlaybackDateRangeSource?) {
        CommonHelpers.logButtonEvent(imageButton as ImageButton, "button", 120020)
        component.refreshHdState()
    }

    override fun onPlayError() {
        bindAllViews()
    }

    override fun onPlaySucceed() {
        bindAllViews()
    }

    override fun onPlayModeChange(playType: Int) {
        bindAllViews()
    }

    override fun onRecordStart() {
        bindAllViews()
    }

    override fun onStopPlay() {
        bindAllViews()
    }
}
