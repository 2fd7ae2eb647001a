/*
 * Builds the capture parts of a VIS live play page. It supplies a controller that wraps the page's
 * play controller, plus a separate capture play view for the main window and for the secondary
 * window.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.liveplay.vis.component.capture.view.VisCapturePlayView
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView

/**
 * VIS螢幕捕獲元件工廠
 * @param fragment VIS-Fragment
 */
class VisCaptureComponentFactory(fragment: VisLivePlayFragment) : PlayFragmentComponentFactory(fragment) {
    override fun createComponentController(iPlayController: PlayController, isFirstCreate: Boolean): PlayController3? {
        // isFirstCreate is ignored, so every call wraps the given controller in a new
        // PlaybackFileHandler.
        return PlaybackFileHandler(iPlayController)
    }

    override fun createPlayView(context: Context): ComponentPlayView {
        return VisCapturePlayView(context)
    }

    /**
     * The secondary window gets its own new VisCapturePlayView, built the same way as the main
     * one.
     */
    override fun createSecondaryPlayView(context: Context): ComponentPlayView {
        return VisCapturePlayView(context)
    }
}
