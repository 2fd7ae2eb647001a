/*
 * Component that wraps a LivePlayView in a FullscreenZoomPlayView to give its play view.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.fullscreen.component.zoom.view.FullscreenZoomPlayView

class FullscreenZoomViewFactory(fragment: Fragment) : FragmentComponent(fragment) {

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView {
        return FullscreenZoomPlayView(livePlayView)
    }
}
