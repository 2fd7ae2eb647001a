package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * Eliminate warn (ELIMINATE_WARN): its button on the custom bar silences the
 * device's detector alarm through the device's fire control ([EliminateWarnManager]); each window
 * gets an [EliminateWarnController]. It has no page or view of its own.
 */
class LiveDialogComponent(fragment: PlayFragment) : PlayPageController(fragment), PanelProvider {
    override fun getComponentKey(): ComponentKey = ComponentKey.ELIMINATE_WARN
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        EliminateWarnController(playController)
    override fun createController(): DeviceConfig = EliminateWarnItem(this)
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun shouldShowOnResume(): Boolean = false
    override fun isFullyVisible(): Boolean = false
    override fun keepOnConfigChange(): Boolean = false
    override fun shouldRestore(): Boolean = false
}

/** The eliminate warn component's controller of a window: the button sends through its page. */
class EliminateWarnController(playController: PlayController) : PlayController3(playController)
