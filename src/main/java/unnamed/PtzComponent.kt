/*
 * Toolbar entry for PTZ control on the play page. onUpdate shows it only for a device item that
 * supports PTZ, and marks it active when the page's controller is a playing PtzController.
 * Clicking it flags PTZ as active on the fixed button bar, tells every PlayModeListener button
 * there that PTZ opened, and then refreshes the page view. The remaining overrides read and write
 * the stored visibility, highlight and active flags.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.common.ComponentKey

class PtzComponent(val playComponent: PlayPageController) : ToolbarConfigBase(playComponent) {

    var active = false
    var highlighted = false
    var shown = false
    var componentKey = "main_live_ptz"
    private var iconResId: Int = R.drawable.ic_opt_ptz_barrel
    var titleResId: Int = R.string.kPtzControl

    /**
     * When the entry is hidden, active is left at its previous value.
     */
    override fun onUpdate(deviceItem: DeviceCameraItem?, windowMode: WindowMode) {
        if (deviceItem == null) {
            shown = false
        } else if (!deviceItem.supportsPtz()) {
            shown = false
        } else {
            // The controller must be null or a PtzController here, or the cast throws; a null
            // controller makes active false.
            val ptzController = playComponent.controller as PtzController?
            active = ptzController != null && ptzController.isPlaying()
            shown = true
        }
    }

    override fun isVisible() = shown

    override fun key() = componentKey

    override fun titleRes(): Int = titleResId

    override fun onClick() {
        super.onClick()
        val controller = playComponent.controller
        if (controller is PtzController) {
            // If the controller is not a PtzController or the bar is not found, nothing is
            // flagged, but the view is still refreshed below.
            val fixedBarConfig = controller.findComponent(ComponentKey.FIXED_BUTTON_BAR) as FixedBarConfig?
            if (fixedBarConfig != null) {
                fixedBarConfig.ptzActive = true
                fixedBarConfig.buttons.forEach { button ->
                    if (button is PlayModeListener) {
                        button.onPtzOpened()
                    }
                }
            }
        }
        playComponent.refreshView(playComponent.viewData)
    }

    override fun updateHighlighted(newValue: Boolean) {
        highlighted = newValue
    }

    override fun setVisible(newValue: Boolean) {
        shown = newValue
    }

    override fun isHighlighted() = highlighted

    override fun updateActive(newValue: Boolean) {
        active = newValue
    }

    override fun iconRes(): Int = iconResId

    override fun isActive() = active

    override fun getClickEventId(): Int = 110004

    override fun getLandscapeEventId(): Int = 110419

    override fun getPortraitEventId(): Int = 110253
}
