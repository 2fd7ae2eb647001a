/*
 * Ring live-play component whose play view starts hidden and is shown or hidden again on each
 * video ratio or configuration change. Both callbacks run the same check, based on the activity's
 * requested orientation. It creates a ReduceFullscreenPlayView but no live component.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.component.reducefullscreen.view.ReduceFullscreenPlayView
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class ReduceFullscreenComponent(private val ringLivePlayFragment: RingLivePlayFragment<*>) :
    LivePlayComponent(ringLivePlayFragment), ConfigChangeListener, VideoRatioListener {
    override val displayType: DisplayType = DisplayType.UNITY
    override val componentKey: ComponentKey = ComponentKey.REDUCE_FULLSCREEN

    // Shows or hides this component according to the screen orientation and the video ratio
    private fun refreshFullscreenState() {
        // Null when the fragment has no activity; that case falls to the non-portrait branch.
        val currentOrientation = ringLivePlayFragment.activity?.requestedOrientation
        // In portrait the view shows only for a non-standard video ratio. In any other orientation
        // it is hidden on a pad and shown otherwise.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (ringLivePlayFragment.isNotStandardRatio()) showComponent(playView) else hideComponent(
                playView
            )
        } else if (Constant.isPad) hideComponent(playView) else showComponent(playView)
    }

    override fun onVideoRatioChanged(ratioWidth: Float, ratioHeight: Float) {
        refreshFullscreenState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        refreshFullscreenState()
    }

    /**
     * Stays hidden until the first ratio or configuration callback.
     */
    override fun isDefaultVisible(): Boolean {
        return false
    }

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView {
        return ReduceFullscreenPlayView(livePlayView)
    }

    override fun createLiveComponent(
        livePlayController: PlayerControl,
        isPreConnect: Boolean
    ): BaseLiveComponent? {
        // Returns null: this component adds no live component of its own.
        return null
    }

}
