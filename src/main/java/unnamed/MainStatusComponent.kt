/*
 * Declares the play-view status component. It supplies no ComponentPlayView, uses a
 * MainStatusPlayFragment as UI in both orientations and a PlaybackRecordingController as its
 * controller. Its resume and restore decisions come from two mutable flags, and every play mode
 * change shows it again.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.ststus.page.MainStatusPlayFragment
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class MainStatusComponent(fragment: PlayFragment) : TrafficComponent(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.PLAY_VIEW_STATUS

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    /**
     * Neither orientation returns a ComponentPlayView; the UI comes from the two factories below,
     * and each call builds a new MainStatusPlayFragment.
     */
    override fun createPortraitComponent(playView: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? = null

    override fun createPortraitUi(): ComponentAttachable = MainStatusPlayFragment()

    override fun createLandscapeUi(): ComponentAttachable = MainStatusPlayFragment()

    /**
     * Every device gets the same controller type, so isLocal is ignored.
     */
    override fun createController(
        playController: PlayController,
        isLocal: Boolean
    ): ComponentController {
        return PlaybackRecordingController(playController)
    }

    override fun isFullyVisible(): Boolean = true

    override fun allowsPortraitDisplay(): Boolean = true

    /**
     * shouldShowOnResume and shouldRestore read enabledOnResume and enabledOnStart. Both flags
     * start true, and callers may change them.
     */
    override fun shouldShowOnResume(): Boolean = enabledOnResume

    override fun shouldRestore(): Boolean = enabledOnStart

    override fun keepOnConfigChange(): Boolean = false

    var enabledOnResume = true

    var enabledOnStart = true

    /**
     * Landscape and portrait use the same auto-hide delay of 5.
     */
    override fun getLandscapeAutoHideDelay(): Int = 5

    override fun isOverlayMode(): Boolean = false

    override fun getPortraitAutoHideDelay(): Int = 5

    /**
     * Calls the base handler first and then show(), so the component is displayed after every play
     * mode change.
     */
    override fun notifyPlayModeChanged(newPlayMode: PlayMode) {
        super.notifyPlayModeChanged(newPlayMode)
        show()
    }
}
