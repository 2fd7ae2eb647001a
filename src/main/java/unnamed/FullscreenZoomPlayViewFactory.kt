/*
 * Supplies fullscreen zoom play views to the fullscreen play view factory base, building the same
 * zoom view type for both the main slot and the alternate slot.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.component.zoom.view.FullscreenZoomPlayView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class FullscreenZoomPlayViewFactory(fragment: PlayFragment) :
    FullScreenPlayViewFactory(
        fragment
    ) {

    override fun createPlayView(playView: Context): ComponentPlayView {
        return FullscreenZoomPlayView(playView)
    }

    /**
     * The alternate view uses the same type as the main view, with a new instance built on each
     * call.
     */
    override fun createAlternatePlayView(playView: Context): ComponentPlayView {
        return FullscreenZoomPlayView(playView)
    }
}
