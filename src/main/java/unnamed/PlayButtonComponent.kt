/*
 * Registers the play-button component under ComponentKey.PLAY_BUTTON with unified display, no
 * overlay and no play view of its own. For each player it builds a PlayerStateComponent and
 * ignores autoQuality. Its controller is a CapturePlayButtonPage created with this component.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey

/**
 * 播放控制按钮组件
 */
class PlayButtonComponent(fragment: Fragment) : PlayComponent(fragment),
    ComponentHost<PlayButtonController> {

    override fun getComponentKey(): ComponentKey = ComponentKey.PLAY_BUTTON

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createComponent(livePlayController: PlayerControl, autoQuality: Boolean): BaseLiveComponent {
        return PlayerStateComponent(livePlayController)
    }

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? = null

    override fun isOverlayMode(): Boolean {
        return false
    }

    override fun getController(): PlayButtonController = controller

    /**
     * Built at construction, so getController returns the same instance for the component's whole
     * lifetime.
     */
    private val controller: CapturePlayButtonPage = CapturePlayButtonPage(this)
}
