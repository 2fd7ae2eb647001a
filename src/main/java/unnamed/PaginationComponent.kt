/*
 * Registers the page indicator as a play page component. It has indicator fragments for portrait
 * and landscape and no view inside a play window. A window mode change runs the base handling,
 * then every PaginationListener among each window controller's callbacks hears onPagesChanged.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.pageindicator.page.MainPageIndicatorFragment
import com.hikvision.hikconnect.play.mainplay.component.pageindicator.page.MainPageIndicatorLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The page indicator: which page of windows the play page shows, in either orientation. A new
 * window mode changes the number of pages, which its landscape page learns from the window's
 * controller ([PaginationListener.onPagesChanged]).
 */
class PaginationComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.PAGINATION

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 = PlayController3(playController)

    override fun createPortraitComponent(): ComponentAttachable = MainPageIndicatorFragment()

    override fun createLandscapeComponent(): ComponentAttachable = MainPageIndicatorLandscapeFragment()

    /**
     * Both view factories give null, so only the fragments above show the indicator.
     */
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun setWindowMode(value: WindowMode) {
        // The base handling runs before any listener is told of the change.
        super.setWindowMode(value)
        // Null controllers and null callback lists are skipped, and callbacks that are not a
        // PaginationListener are ignored.
        controllerMap.values.forEach { controller ->
            controller?.callbacks?.filterIsInstance<PaginationListener>()?.forEach { it.onPagesChanged() }
        }
    }

    /**
     * Shown again on resume, but neither kept across a configuration change nor restored.
     */
    override fun shouldShowOnResume(): Boolean = true

    override fun isFullyVisible(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}
