/*
 * Configures the more-buttons play component with a landscape MoreButtonsLandscapeFragment page,
 * no portrait page, no play views, a MoreButtonsState controller and the MULTIPLE display type.
 * All four flags below return false. So the component is not shown on resume, not kept on
 * configuration change, not treated as fully visible and not restored. Subclasses inherit all of
 * this.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.custombar.more.page.MoreButtonsLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

abstract class AbstractMoreButtonsComponent(component: PlayFragment) : LivePlayComponentBase(component) {

    /**
     * Held as a val and returned by getDisplayType, so the display type is fixed for the whole
     * life of the component.
     */
    val moreButtonsDisplayType: DisplayType = DisplayType.MULTIPLE

    override fun createPortraitComponent(): ComponentAttachable? = null

    override fun createLandscapeComponent(): ComponentAttachable = MoreButtonsLandscapeFragment()

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    /**
     * The same MoreButtonsState controller is built whatever isLocal is.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController? =
            MoreButtonsState(playController)

    override fun getDisplayType(): DisplayType = moreButtonsDisplayType

    override fun shouldShowOnResume(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun getComponentKey(): ComponentKey = ComponentKey.MORE_BUTTONS
}
