/*
 * Builds the play controller and the views for the linkage message playback capture page.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.playback.linkagemessage.component.capture.playview.LinkageMessagePlaybackCapturePlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * LinkageCapturePlayViewFactory
 * Description：creates the controller and play views for the linkage message playback capture page
 */

class LinkageCapturePlayViewFactory(fragment: PlayFragment) : PlayFragmentComponentFactory(fragment) {


    override fun createPlayController(
        playController: PlayController,
        isPre: Boolean
    ): PlayController3 {
        // The given controller is wrapped the same way whatever isPre is.
        return LinkageMessagePlaybackController(playController)
    }

    override fun createPlayView(playView: Context): ComponentPlayView {
        return LinkageMessagePlaybackCapturePlayView(playView)
    }

    /**
     * The preview uses the same capture view type as the main play view.
     */
    override fun createPreviewPlayView(playView: Context): ComponentPlayView {
        return LinkageMessagePlaybackCapturePlayView(playView)
    }
}
