/*
 * Runs a digital-zoom control in the play bar. updateState decides visibility and enablement from
 * the play mode, the current controller and the window mode. Each click steps the current
 * controller's zoom through 2x, 4x and 8x and then back to 1x. Label, description and port values
 * depend on the play mode, and every other mode gets 0.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.WindowMode

class LiveZoomFeature(
    private val component: PlayComponent
) : BasePlayControl(component) {
    private var selected: Boolean = false
    private var visible: Boolean = false
    override var tag: String? = "main_live_zoom"
    private var iconResId: Int = R.drawable.ic_opt_amplify
    private var enabled: Boolean = true

    /**
     * Gives 110020 in live-main mode, 120016 in playback-main mode and 0 in any other mode.
     * getPort returns this value.
     */
    private val titleRes: Int
        get() {
            val mode = playMode
            return when (mode) {
                // 直播
                PlayMode.LIVE_PLAY_MAIN -> {
                    110020
                }
                // 回放
                PlayMode.PLAY_BACK_MAIN -> {
                    120016
                }
                else -> {
                    0
                }
            }
        }
    /**
     * The order is always -2.
     */
    override val order: Int
        get() {
            return -2
        }

    // The bar reads the icon and the label (the custom bar's zoom's), and logs a tap under the statistics id, so.
    override fun getIconResId(): Int = iconResId

    override fun getTextResId(): Int = R.string.kDigitalZooming

    override fun getPort(): Int = titleRes

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setSelected(select: Boolean) {
        this.selected = select
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Gives 110421 in live-main mode and 120016 in playback-main mode. Playback shares its value
     * with titleRes, and other modes get 0.
     */
    override val descriptionRes: Int
        get() {
            val mode = playMode
            return when (mode) {
                // 直播
                PlayMode.LIVE_PLAY_MAIN -> {
                    110421
                }
                // 回放
                PlayMode.PLAY_BACK_MAIN -> {
                    120016
                }
                else -> {
                    0
                }
            }
        }

    /**
     * The control is visible only in playback-main mode. It is enabled only when there is an item,
     * the current controller reports that it is playing, and the window mode is ONE.
     */
    override fun updateState(item: DeviceCameraItem?, mode: WindowMode) {
        visible = playMode == PlayMode.PLAY_BACK_MAIN
        enabled = item != null && component.currentController?.isPlaying() == true && mode == WindowMode.ONE
    }

    override fun onWindowModeChanged(mode: Int) {}

    /**
     * For example, ratios 1 and 1.5 go to 2, 2 and 3 go to 4, 4 and 5 go to 8, and exactly 8 goes
     * back to 1. Ratios above 8 fall into the last branch and go to 2.
     */
    override fun onClick() {
        super.onClick()
        val fragment = component.fragment
        val zoomController = component.currentController as ZoomController?
        if (zoomController != null && zoomController.isHardDecode()) {
            fragment.showToast(R.string.kNotSupportCaptureAndEnlargeAndFisheye)
            return
        }

        // If there is no controller or its zoomRatio is null, the click does nothing beyond
        // super.onClick.
        zoomController?.zoomRatio?.apply {
            when {
                this == 8f -> zoomController.zoomTo(1f)
                this < 8f && this >= 4f -> zoomController.zoomTo(8f)
                this < 4f && this >= 2f -> zoomController.zoomTo(4f)
                else -> zoomController.zoomTo(2f)
            }
        }
    }

}
