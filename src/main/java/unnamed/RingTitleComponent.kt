package unnamed

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.component.title.page.RingTitleLandFragment
import com.hikvision.hikconnect.liveplay.ring.component.title.page.RingTitlePortraitFragment
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class RingTitleComponent(fragment: Fragment) : OrientationController(fragment), LayoutChangeListener, ConfigChangeListener {
    private val componentKey: ComponentKey = ComponentKey.RING_TITLE
    private val fullscreenEnabled: Boolean = true
    private val displayType: DisplayType = DisplayType.UNITY

    var listener: RingTitleListener? = null

    interface RingTitleListener {
        fun run()
    }

    override fun createPortraitTitle(): PageFragment {
        return RingTitlePortraitFragment()
    }

    override fun getComponentKey(): ComponentKey {
        return componentKey
    }

    override fun isOverlayEnabled(): Boolean {
        return false
    }

    override fun isStatusBarHidden(): Boolean {
        return false
    }

    override fun isFullscreenEnabled(): Boolean {
        return fullscreenEnabled
    }

    override fun createLandscapeTitle(): PageFragment? {
        return RingTitleLandFragment()
    }

    /**
     * This component supplies only the title pages; it adds no play controller or play view.
     */
    override fun createPlayController(livePlayController: PlayerControl, isLandscape: Boolean): BaseLiveComponent? {
        return null
    }

    override fun getDisplayType(): DisplayType {
        return displayType
    }

    override fun createPlayView(playView: LivePlayView): ComponentPlayView? {
        return null
    }

    /**
     * Layout changes and configuration changes both re-run the same show/hide decision, so the
     * title follows rotation and resizing.
     */
    override fun onLayoutChanged(currentPosition: Float, maxPosition: Float) {
        updateOrientation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        updateOrientation()
    }

    // 竖屏时按画面比例决定显示或隐藏，横屏时按全局开关决定
    fun updateOrientation() {
        // The cast throws ClassCastException if this component is attached to any fragment other
        // than RingLivePlayFragment.
        val currentFragment = fragment as RingLivePlayFragment
        val currentActivity = currentFragment.activity
        // A detached fragment has no activity, so it falls through to the landscape rule, as does
        // any requested orientation other than portrait.
        if (currentActivity != null && currentActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // In portrait, a non-standard picture ratio hides the title.
            if (currentFragment.isNotStandardRatio()) {
                hide()
            } else {
                show()
            }
        } else {
            if (Constant.isLandscapeTitleEnabled) {
                show()
            } else {
                hide()
            }
        }
    }
}
