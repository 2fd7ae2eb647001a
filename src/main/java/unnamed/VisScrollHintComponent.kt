/*
 * Page component that puts a VisScrollHintView on the VIS live-play page in both orientations,
 * with no play controller of its own. It is neither restored nor shown on resume. Whether it shows
 * when data arrives and whether it is kept across a configuration change both come from
 * isHintNeeded(), so the hint appears only when that check passes.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import com.hikvision.hikconnect.liveplay.vis.component.scrollhint.view.VisScrollHintView
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class VisScrollHintComponent(fragment: VisLivePlayFragment) : PlayPageController(fragment) {

    override val containerKey: ComponentKey = ComponentKey.VIS_SCROLL_HINT

    override val displayType: DisplayType = DisplayType.UNITY

    override fun shouldRestore(): Boolean = false

    override fun shouldShowOnResume(): Boolean = false

    override fun keepOnConfigChange(): Boolean = isHintNeeded()

    override fun createController(
        playController: PlayController,
        initialize: Boolean
    ): PlayController3? = null

    override fun createPortraitComponent(playView: Context): ComponentPlayView = VisScrollHintView(playView)

    override fun createPortraitComponent() = null

    override fun createLandscapeComponent(playView: Context): ComponentPlayView = VisScrollHintView(playView)

    override fun createLandscapeComponent() = null

    override fun shouldShowOnData(): Boolean {
        return isHintNeeded()
    }

    fun isHintNeeded(): Boolean {
        var needed = false
        (fragment3 as? VisLivePlayFragment)?.apply {
            // Needs portrait, or landscape with Constant.isVisPc, plus a non-empty device serial
            // whose stored hint preference is true and more than one page; because && binds
            // tighter than ||, isVisPc matters only in landscape, so landscape with isVisPc false
            // gives false even with a serial and two pages.
            if ((resources.configuration.orientation == ORIENTATION_PORTRAIT || resources.configuration.orientation == ORIENTATION_LANDSCAPE && Constant.isVisPc) && !component?.deviceSerial.isNullOrEmpty() && VisDevicePreferences.getVisScrollHint(component?.deviceSerial!!).get()!! && getPageCount() > 1) {
                needed = true
            }
        }

        return needed
    }
}
