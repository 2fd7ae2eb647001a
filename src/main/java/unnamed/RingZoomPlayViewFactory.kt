/*
 * A fragment component whose only override supplies a RingZoomPlayView built on the given
 * live-play view, with a new view on each call.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.ring.component.zoom.view.RingZoomPlayView

class RingZoomPlayViewFactory(fragment: Fragment) : FragmentComponent(fragment) {

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? {
        return RingZoomPlayView(livePlayView)
    }
}
