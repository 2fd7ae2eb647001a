package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The door station's unlock (VIS_UNLOCK): no view of its own; each window gets a
 * VisUnlockController, which the door buttons of the page's other components unlock through.
 */
class LiveToolComponent(fragment: PlayFragment) : PlayComponent(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.VIS_UNLOCK

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        VisUnlockController(playController)

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}

/**
 * The unlock under the live page's name: its manager lists it beside the door station's bar
 * (LiveControlComponent), as the full-screen page's manager lists LiveToolComponent, and the bar's
 * door buttons unlock through it.
 */
typealias LiveToolbarComponent = LiveToolComponent
