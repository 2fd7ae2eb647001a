package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.ptz.page.PtzFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The live page's PTZ page: each window gets a [PtzController], the custom bar gets [PtzComponent],
 * whose tap opens [PtzFragment] over the selected window. It shows no landscape page.
 */
class LivePanelComponent(fragment: PlayFragment) : PlayPageController(fragment), PanelProvider {

    override fun getComponentKey(): ComponentKey = ComponentKey.PTZ

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    /** A device on the local network has its own controller. */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        if (isLocal) LocalPtzController(playController) else PtzController(playController)

    override fun createPanel(): DeviceConfig = PtzComponent(this)

    override fun createPortraitUi(): PlayPageUi = PtzFragment()

    override fun createLandscapeUi(): PlayPageUi = PtzLandscapeFragment()

    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
}
