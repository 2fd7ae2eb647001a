/*
 * Stream-quality button on the play page. updateQualityState recomputes its key, sort index, icon,
 * enabled state and visibility from the play mode, the camera and the window layout. The bar reads
 * these through the getter overrides, and updateVisibility routes to updateQualityState. The
 * button registers itself as a listener at construction, calls refresh when a window is selected
 * or the play state changes, and opens the controller's page on click. In live mode it never goes
 * in the toolbar, only in More.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.WindowMode

class QualityButtonComponent(val component: PlayPageController) :
    ToolbarConfigBase(component), ToolbarButton {
    /**
     * Reported through isActionEnabled; within this class it is set only in updateQualityState.
     */
    override var qualityEnabled = false
    override var pending = false
    /**
     * Backing flag for isVisible, written both by setVisible and by updateQualityState.
     */
    private var visible = false
    override var qualityNameRes: Int = R.string.play_view_button_name_quality
    override var qualityKey: String = "main_live_quality"
    override var qualityIconRes: Int = R.drawable.ic_opt_quality_hd

    init {
        registerListener(this)
    }

    // The bar reads the button under its own names.
    override fun getName(): String = qualityKey

    override fun getTitleId(): Int = qualityNameRes

    override fun getIconId(): Int = qualityIconRes

    override fun getLiveFunctionId(): Int = statEventId()

    override fun updateVisibility(item: DeviceCameraItem?, windowMode: WindowMode) = updateQualityState(item, windowMode)

    override fun isVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isEnabled(): Boolean = showInToolbar()

    override fun isShowInMore(): Boolean = showInMore()

    override fun isActionEnabled(): Boolean = qualityEnabled

    override fun updateQualityState(camera: DeviceCameraItem?, windowMode: WindowMode) {
        // Key and sort index come from currentPlayMode before the live/playback branch; live mode
        // uses sort index -2, and other modes keep the base index.
        this.qualityKey = if (currentPlayMode() == PlayMode.LIVE_PLAY_MAIN) "main_live_quality" else "main_playback_quality"
        this.updateSortIndex(if (currentPlayMode() == PlayMode.LIVE_PLAY_MAIN) -2 else super.sortIndex())
        val mode = component.playMode()
        // In the live branch the button is always made visible, but it is only enabled when the
        // camera supports quality adjustment.
        if (mode != null && mode.isLivePlay()) {
            if (camera != null && camera.supportsQualityAdjust()) {
                // A null cameraInfoEx gives a null level, which falls to the HD icon, as level 2
                // does.
                val videoLevel = camera.cameraInfoEx?.videoLevel
                // The icon follows the camera's current video level
                this.qualityIconRes = when (videoLevel) {
                    0 -> R.drawable.ic_opt_quality_basic
                    1 -> R.drawable.ic_opt_quality_sd
                    3 -> R.drawable.ic_opt_quality_ultra_hd
                    else -> R.drawable.ic_opt_quality_hd
                }
                val windowCount = windowMode.windowCount
                // The window count must not exceed the multi-stream limit, so a 4-window layout
                // with a limit of 1 disables the button; a null selected window counts as not
                // playing.
                this.qualityEnabled = windowCount <= QualityModeHelper.getMultiStreamValue() && component.selectedWindow?.isPlaying() == true && camera.deviceInfo.isOnline
                this.visible = true
            } else {
                this.visible = true
                this.qualityEnabled = false
            }
        } else {
            val playMode = component.playMode()
            // When the mode is neither live nor playback, the enabled and visible values from the
            // last update are kept.
            if (playMode != null && playMode.isPlayback()) {
                if (component.selectedCamera == null) {
                    this.qualityEnabled = false
                } else {
                    // Playback quality can only be switched while the selected window plays with play type 7
                    this.qualityEnabled = component.selectedWindow?.isPlaying() == true &&
                        component.selectedWindow?.playController?.playType == 7
                }
                // Playback visibility comes from defaultVisible rather than being forced to true.
                this.visible = defaultVisible()
            }
        }
    }

    override fun onWindowSelected(index: Int) {
        refresh()
    }

    override fun onPlayStateChanged() {
        refresh()
    }

    /**
     * The base click handling runs before the page is opened.
     */
    override fun onClick() {
        super.onClick()
        component.showPage()
    }

    // In playback the button stays in the toolbar only while its index is within the configured count
    override fun showInToolbar(): Boolean {
        return when (currentPlayMode()) {
            PlayMode.LIVE_PLAY_MAIN -> false
            // The !! throws if the setting has no value; with a count of 5, sort index 5 stays in
            // the toolbar and 6 moves to More.
            PlayMode.PLAY_BACK_MAIN -> sortIndex() <= PlaySettings.TOOLBAR_BUTTON_COUNT.value()!!
            else -> false
        }
    }

    override fun showInMore(): Boolean {
        return when (currentPlayMode()) {
            PlayMode.LIVE_PLAY_MAIN -> defaultVisible()
            // In playback the toolbar and More placements exclude each other, so the button shows
            // in exactly one of them.
            PlayMode.PLAY_BACK_MAIN -> !showInToolbar()
            else -> false
        }
    }

    override fun statEventId(): Int {
        return 110010
    }

    override fun onReset() {}

    override fun landscapeStatEventId(): Int {
        return 110405
    }

    override fun moreStatEventId(): Int {
        return 120053
    }
}
