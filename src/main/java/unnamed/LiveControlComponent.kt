package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.vis.component.operatebar.page.VisOperateBarFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The door station's bar (VIS_OPERATE_BAR): its page, VisOperateBarFragment, shows the door and
 * talk buttons of the selected window in both orientations, and opens with the page.
 */
class LiveControlComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    // The bar's page reads the selected window's controller as its view is made: it opens once a
    // window is selected, not over a page with no channel.
    init {
        addControllerListener(object : PlayComponent.ControllerListener<PlayController3> {
            override fun onControllerSwitched(oldController: PlayController3?, newController: PlayController3?) {
                // Posted: the page's fragment adds its own listener to the list being told now.
                if (newController != null) handler.post { if (currentController != null && !hasOpened) show() }
            }
        })
    }

    override fun getComponentKey(): ComponentKey = ComponentKey.VIS_OPERATE_BAR

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createPortraitUi(): ComponentAttachable = VisOperateBarFragment()

    override fun createLandscapeUi(): ComponentAttachable = VisOperateBarFragment()

    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController =
        VisOperateBarController(playController)

    override fun isFullyVisible(): Boolean = true

    override fun shouldShowOnResume(): Boolean = currentController != null

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
}
