package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.windowmode.page.WindowModeLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.windowmode.page.WindowModePortraitFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The window mode page: how many windows the play page splits into, picked from a bottom sheet
 * in portrait and a side list in landscape, which hand the choice to the page's window mode.
 */
open class BaseFragmentComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.WINDOW_MODE

    override fun getDisplayType(): DisplayType = DisplayType.SINGLE

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 = PlayController3(playController)

    override fun createPortraitComponent(): ComponentAttachable = WindowModePortraitFragment()

    override fun createLandscapeComponent(): ComponentAttachable = WindowModeLandscapeFragment()

    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
}
