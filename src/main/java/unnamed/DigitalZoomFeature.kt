/*
 * Toolbar entry for digital zoom in the main live and playback views. updateForWindow picks the
 * storage key by play mode and records a saved value. It also allows capture zoom only with a
 * ZoomController that reports zoom enabled in single-window mode. toggleZoom steps that
 * controller's zoom ratio, or shows a toast when the controller blocks zoom. The visible,
 * zoom-active and capture-zoom flags are plain fields changed only through their setters and
 * updateForWindow.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.playui.base.page.WindowMode

internal class DigitalZoomFeature(component: PlayComponent) : ToolbarConfigBase(component) {
    private val playComponent: PlayComponent = component
    private var captureZoomEnabled = false
    private var zoomActive = false
    private var visible : Boolean = true
    /**
     * Always false, whatever the play mode or controller.
     */
    override fun isSupported() : Boolean = false

    private var zoomKey: String = "main_live_zoom"
    private var zoomIconRes: Int = R.drawable.ic_opt_amplify
    private var zoomTextRes: Int = R.string.kDigitalZooming

    /**
     * Main live and main playback get fixed event ids; every other mode reports 0.
     */
    override fun getClickEventId(): Int = when (this.playMode) {
            PlayMode.LIVE_PLAY_MAIN -> 110020
            PlayMode.PLAY_BACK_MAIN -> 120016
            else -> 0
        }

    override val showEventId: Int
        get() = when (this.playMode) {
            PlayMode.LIVE_PLAY_MAIN -> 110421
            PlayMode.PLAY_BACK_MAIN -> 120016
            else -> 0
        }

    override fun getPort(): Int {
        return 110254
    }

    override fun updateForWindow(playInfo: DeviceCameraItem?, windowMode: WindowMode) {
        this.zoomKey = if (playComponent.getPlayMode() == PlayMode.LIVE_PLAY_MAIN) "main_live_zoom" else "main_playback_zoom"
        // Main playback records -2; any other mode re-adds whatever the base getSavedValue
        // returns.
        addSavedValue(if (playComponent.getPlayMode() == PlayMode.PLAY_BACK_MAIN) -2 else super.getSavedValue())
        captureZoomEnabled = if (playInfo != null) {
            // A null controller, zoom disabled or a multi-window layout each yield false, as does
            // a null playInfo.
            val playController = playComponent.currentController as ZoomController?
            playController != null && playController.isZoomEnabled() && windowMode == WindowMode.ONE
        } else {
            false
        }
    }

    override fun isVisible(): Boolean {
        return this.visible
    }

    override fun isZoomActive(): Boolean {
        return this.zoomActive
    }

    override fun isCaptureZoomEnabled(): Boolean {
        return this.captureZoomEnabled
    }

    override fun isEnabled(): Boolean {
        // Main playback is always disabled, whatever the base class says.
        if (getPlayMode() == PlayMode.PLAY_BACK_MAIN) {
            return false
        }
        return super.isEnabled()
    }

    override fun isVisible2(): Boolean {
        // The base answer is used outside main playback, or when the base isPlayback is true; only
        // main playback with isPlayback false hides the entry.
        if (getPlayMode() != PlayMode.PLAY_BACK_MAIN || super.isPlayback()) {
            return super.isVisible2()
        }
        return false
    }

    override fun getZoomKey(): String {
        return this.zoomKey
    }

    override fun getNameRes(): Int {
        return this.zoomTextRes
    }


    override fun getIconRes(): Int {
        return this.zoomIconRes
    }


    override fun toggleZoom() {
        // The base toggle runs first, even when zoom is then refused with a toast.
        super.toggleZoom()
        val fragment = playComponent.getFragment()
        val playController = playComponent.currentController as ZoomController?
        if (playController != null && playController.isZoomBlocked) {
            fragment.showToast(R.string.kNotSupportCaptureAndEnlargeAndFisheye)
            return
        }
        // Steps the zoom ratio 1x -> 2x -> 4x -> 8x and back to 1x
        if (playController != null) {
            // Ratios between steps go up to the next step, e.g. 3.0 becomes 4.0 and 5.5 becomes
            // 8.0; anything above 8 or below 2 becomes 2.0. A null controller changes nothing.
            if (playController.zoomRatio == 8.0f) {
                playController.zoomRatio = 1.0f
            } else if (playController.zoomRatio < 8.0f && playController.zoomRatio >= 4.0f) {
                playController.zoomRatio = 8.0f
            } else if (playController.zoomRatio < 4.0f && playController.zoomRatio >= 2.0f) {
                playController.zoomRatio = 4.0f
            } else {
                playController.zoomRatio = 2.0f
            }
        }
    }

    override fun setCaptureZoomEnabled(captureZoomEnabled: Boolean) {
        this.captureZoomEnabled = captureZoomEnabled
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun setZoomActive(zoomActive: Boolean) {
        this.zoomActive = zoomActive
    }

}
