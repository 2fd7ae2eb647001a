package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.seekbar.page.MainPlayEventProgressFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class SeekBarComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override val componentKey: ComponentKey = ComponentKey.SEEK_BAR
    override val displayType = DisplayType.UNITY

    private var seekBarEnabled = true

    /**
     * Both orientations get a new instance of the same fragment type on every call.
     */
    override fun createLandscapeComponent() = MainPlayEventProgressFragment()

    override fun createPortraitComponent(): ComponentAttachable? {
        return MainPlayEventProgressFragment()
    }

    override fun getLinkedComponentKey() = ComponentKey.CUSTOM_BUTTON_BAR

    /**
     * seekBarEnabled never changes in this class, so auto-hide is always disabled.
     */
    override fun isAutoHideDisabled() = seekBarEnabled

    /**
     * The componentAttachable flag does not affect the controller created.
     */
    override fun createController(controller: PlayController, componentAttachable: Boolean) = ComponentController(controller)

    override val shouldRestore = false
    override val shouldShowOnResume = true
    override val isFullyVisible = true
    /**
     * Neither orientation provides a play view; both return null.
     */
    override fun createLandscapePlayView(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createPortraitPlayView(playView: Context): ComponentPlayView? {
        return null
    }

    override fun keepOnConfigChange() = false
    override fun allowsPortraitDisplay() = false
    /**
     * Portrait and landscape use the same delay.
     */
    override fun getPortraitAutoHideDelay() = 5
    override fun getLandscapeAutoHideDelay() = 5
}
