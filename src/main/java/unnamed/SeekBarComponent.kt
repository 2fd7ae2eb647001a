/*
 * Declares the seek bar page controller, keyed SEEK_BAR and linked to CUSTOM_BUTTON_BAR. Both
 * orientations get a fresh MainPlayEventProgressFragment as their UI, while no component play view
 * is created for either.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.seekbar.page.MainPlayEventProgressFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class SeekBarComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override fun getComponentKey(): ComponentKey = ComponentKey.SEEK_BAR
    override fun getDisplayType() = DisplayType.UNITY

    /**
     * Nothing in this class reassigns it, so isAutoHideDisabled reports true.
     */
    private var seekBarEnabled = true

    /**
     * Each call builds a new fragment instance rather than reusing one.
     */
    override fun createLandscapeUi(): ComponentAttachable? = MainPlayEventProgressFragment()

    override fun createPortraitUi(): ComponentAttachable? {
        return MainPlayEventProgressFragment()
    }

    override fun getLinkedComponentKey() = ComponentKey.CUSTOM_BUTTON_BAR

    override fun isAutoHideDisabled() = seekBarEnabled

    /**
     * The isLocal flag does not affect the controller created.
     */
    override fun createController(controller: PlayController, isLocal: Boolean) = ComponentController(controller)

    override fun shouldRestore() = false
    override fun shouldShowOnResume() = true
    override fun isFullyVisible() = true
    /**
     * Returns null here and in createPortraitComponent, so this controller supplies no
     * ComponentPlayView.
     */
    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun keepOnConfigChange() = false
    override fun allowsPortraitDisplay() = false
    /**
     * Portrait and landscape use the same auto-hide delay value of 5.
     */
    override fun getPortraitAutoHideDelay() = 5
    override fun getLandscapeAutoHideDelay() = 5
}
