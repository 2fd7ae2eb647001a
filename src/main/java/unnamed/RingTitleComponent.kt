/*
 * Controls when the ring page's title component is visible. It supplies portrait and landscape
 * title fragments but no play controller or play views. It is kept across configuration changes,
 * and it neither restores its state nor shows itself on resume. Start, window-ratio changes,
 * layout changes and configuration changes all call updateOrientation, which is the only place
 * that calls show or hide.
 */
package unnamed

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.component.title.page.RingTitleLandFragment
import com.hikvision.hikconnect.liveplay.ring.component.title.page.RingTitlePortraitFragment
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.routertemp.api.constant.Constant

/**
 * The ring page's title (the calling device's name): shown in portrait while the picture has the
 * standard ratio (3:4), and in landscape when landscape titles are on.
 */
class RingTitleComponent(fragment: RingLivePlayFragment) : PlayPageController(fragment), WindowRatioComponent {
    /**
     * Fixed values returned by getComponentKey, isFullscreenEnabled and getDisplayType.
     */
    private val componentKey: ComponentKey = ComponentKey.RING_TITLE
    private val fullscreenEnabled: Boolean = true
    private val displayType: DisplayType = DisplayType.UNITY

    var listener: RingTitleListener? = null

    interface RingTitleListener {
        fun run()
    }

    override fun createPortraitComponent(): ComponentAttachable {
        return RingTitlePortraitFragment()
    }

    override fun getComponentKey(): ComponentKey {
        return componentKey
    }

    override fun isOverlayMode(): Boolean {
        return false
    }

    fun isStatusBarHidden(): Boolean {
        return false
    }

    fun isFullscreenEnabled(): Boolean {
        return fullscreenEnabled
    }

    override fun createLandscapeComponent(): ComponentAttachable? {
        return RingTitleLandFragment()
    }

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? {
        return null
    }

    override fun getDisplayType(): DisplayType {
        return displayType
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun shouldRestore(): Boolean = false

    override fun keepOnConfigChange(): Boolean = true

    /** Whether the title shows is decided by [updateOrientation] alone. */
    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    override fun onStart() {
        // Visibility is settled as soon as the component starts, not only after the first ratio or
        // layout change.
        super.onStart()
        updateOrientation()
    }

    /** The picture's ratio decides the title in portrait. */
    override fun onWindowRatioChanged(oldRatio: Float, newRatio: Float) {
        updateOrientation()
    }

    override fun onLayoutChanged(layoutLevel: Int) {
        updateOrientation()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputed after the base class has handled the new configuration, because a rotation
        // can change which branch applies.
        updateOrientation()
    }

    // 竖屏时按画面比例决定显示或隐藏，横屏时按全局开关决定
    fun updateOrientation() {
        // The cast throws ClassCastException if fragment is not a RingLivePlayFragment.
        val currentFragment = fragment as RingLivePlayFragment
        val currentActivity = currentFragment.activity
        // Only an explicitly requested portrait orientation takes the ratio branch. A detached
        // fragment with a null activity, or any other requested orientation, including unspecified
        // or sensor, is handled as landscape.
        if (currentActivity != null && currentActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (currentFragment.isNotStandardRatio()) {
                hide()
            } else {
                show()
            }
        } else {
            // The flag is read on every call, so a change to it takes effect at the next update.
            if (Constant.isLandscapeTitleEnabled) {
                show()
            } else {
                hide()
            }
        }
    }
}
