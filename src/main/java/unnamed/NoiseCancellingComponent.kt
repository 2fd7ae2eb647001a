/*
 * Toolbar item for noise cancelling on the play page. updateVisibility recomputes the name key,
 * visibility, on flag and icon from the selected controller and the play mode; the key and port
 * differ between main live play and other modes, while isChecked and level read the current
 * controller's level directly. A level change or a reset calls refresh.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.component.noisecancelling.NoiseCancellingLevel
import com.hikvision.hikconnect.playui.base.page.WindowMode

class NoiseCancellingComponent(val playComponent: PlayPageController) :
    ToolbarConfigBase(playComponent), ToolbarItem {
    private var visible = false
    override var isNoiseCancelOn = false
    override var isNoiseCancelAvailable = false
    private var modeKey = "main_noise_cancel"
    @DrawableRes
    private var iconRes = R.drawable.ic_opt_noise_reduction_3
    @StringRes
    private val nameRes: Int = R.string.play_view_button_name_noise_cancel

    override fun getName(): String = modeKey

    override fun getIconId(): Int = iconRes

    override fun getPlaybackFunctionId(): Int = 110434

    override fun getLiveFunctionId(): Int = 110175

    init {
        bindPlugin(this)
    }

    override fun updateVisibility(item: DeviceCameraItem?, windowMode: WindowMode) {
        // A null controller, or a controller of another type, gives null.
        val noiseController =
            playComponent.currentController as? NoiseCancelController
        // Set before the local check, so the key returned by getName follows the play mode even
        // for local items.
        modeKey = if (playComponent.getPlayMode() === PlayMode.LIVE_PLAY_MAIN) "main_noise_cancel" else "main_playback_noise"
        // Local camera items hide the button and keep the previous on flag and icon.
        if (item != null && item.isLocal) {
            visible = false
            return
        }
        val currentController = playComponent.currentController
        // Both branches make the button visible and take the icon from the controller's level,
        // falling back to level ONE; only isNoiseCancelOn differs, true while a camera item's
        // controller is playing.
        if (item != null && currentController != null && currentController.isPlaying()) {
            visible = true
            isNoiseCancelOn = true
            iconRes = (noiseController?.level ?: NoiseCancellingLevel.ONE).resourceNew
        } else {
            visible = true
            isNoiseCancelOn = false
            iconRes = (noiseController?.level ?: NoiseCancellingLevel.ONE).resourceNew
        }
    }

    /** The level the selected window's camera cancels noise at; null without its controller. */
    val level: NoiseCancellingLevel?
        get() = (playComponent.currentController as? NoiseCancelController)?.level

    override fun onLevelChanged(noiseCancellingLevel: NoiseCancellingLevel) {
        refresh()
    }

    /**
     * The button's name string resource.
     */
    override fun getNameRes(): Int = nameRes

    override fun getPort(): Int = if (playComponent.getPlayMode() ===
            PlayMode.LIVE_PLAY_MAIN
        ) 110267 else 120055

    /** Checked while the window's camera cancels noise. */
    override fun isChecked(): Boolean =
        (playComponent.currentController as? NoiseCancelController)?.level.let { it != null && it != NoiseCancellingLevel.DISABLE }

    /**
     * The next updateVisibility call overwrites this value.
     */
    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun reset() {
        super.reset()
        refresh()
    }
}
