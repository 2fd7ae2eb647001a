package unnamed

import android.content.Context
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The entrance live page's full screen (FULLSCREEN), which its operate bar switches as the phone turns: each window's
 * controller is a [FullscreenController], and the page's layout follows it through the older core's switch
 * ([LivePlayFullscreenController]): the windows fill the screen, or go back to their ratio and place.
 */
class EntFullscreenComponent(fragment: EntLivePlayFragment) : PlayComponent(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.FULLSCREEN

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 {
        val layoutSwitch = LivePlayFullscreenController(playController).also { it.component = this }
        return FullscreenController(playController).apply {
            addCallback(object : FullscreenListener {
                override fun onFullscreenChanged(isCompressVisible: Boolean) {
                    if (layoutSwitch.expanded != isCompressVisible) layoutSwitch.switchLayout()
                }
            })
        }
    }

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}
