/*
 * Presents the supplement light toolbar entry of a live-play component. updateVisibility turns the
 * current camera's supplementLightStatus into three flags (visible, lightOn, lightSwitchEnabled)
 * that the getters report. A click calls refreshLightStatus, which asks the current
 * SupplementLightController to switch the light. Most lifecycle and layout callbacks pass this
 * object to AppUtils helpers. The instance registers itself as a listener during construction, and
 * all three flags start false until updateVisibility or a setter changes them.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

class SupplementLightPresenter(component: PlayComponent) : ToolbarConfigBase(component),
    SupplementLightListener {
    override fun getPort(): Int {
        return 110268
    }

    override fun getNameRes(): Int {
        return titleRes
    }

    override fun getIconRes(): Int {
        return iconRes
    }

    override fun getName(): String {
        return componentKey
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setVisible(shown: Boolean) {
        visible = shown
    }

    override fun isLightOn(): Boolean {
        return lightOn
    }

    override fun setLightOn(on: Boolean) {
        lightOn = on
    }

    override fun isLightSwitchEnabled(): Boolean {
        return lightSwitchEnabled
    }

    /**
     * The checked state follows lightSwitchEnabled and the enabled state follows lightOn, matching
     * the status mapping described below.
     */
    override fun isChecked(): Boolean = lightSwitchEnabled

    override fun isActionEnabled(): Boolean = lightOn

    override fun setLightSwitchEnabled(enabled: Boolean) {
        lightSwitchEnabled = enabled
    }

    /**
     * Status codes map as: 0 off and switchable, 1 on and switchable, 2 off and not switchable;
     * any other value leaves both flags unchanged. lightOn is whether the button may be tapped,
     * lightSwitchEnabled whether the light is on.
     */
    override fun updateVisibility(cameraItem: DeviceCameraItem?, windowMode: WindowMode) {
        // A missing camera, or one without supplement light support, hides the entry and leaves
        // lightOn and lightSwitchEnabled as they were.
        if (cameraItem == null || !cameraItem.supportsSupplementLight()) {
            visible = false
            return
        }
        // With no known status the entry is shown but is off and not tappable, and the controller,
        // when present, is asked to refresh the light state.
        if (cameraItem.cameraInfoEx?.supplementLightStatus == null) {
            visible = true
            lightOn = false
            lightSwitchEnabled = false
            val controller = playComponent.currentController as SupplementLightController?
            controller?.refreshSupplementLight()
            return
        }
        visible = true
        val supplementLightStatus = cameraItem.cameraInfoEx?.supplementLightStatus
        if (supplementLightStatus == null || supplementLightStatus.toInt() != 0) {
            if (supplementLightStatus == null || supplementLightStatus.toInt() != 1) {
                if (supplementLightStatus != null && supplementLightStatus.toInt() == 2) {
                    lightOn = false
                    lightSwitchEnabled = false
                }
            } else {
                lightOn = true
                lightSwitchEnabled = true
            }
        } else {
            lightOn = true
            lightSwitchEnabled = false
        }
    }

    override fun refreshLightStatus() {
        // Sends 1 when the stored status is 0 and sends 0 otherwise; for example, status 1 sends 0
        // and a null status sends 0. Nothing is sent when there is no current play info.
        super.refreshLightStatus()
        val cameraItem = playComponent.currentSource?.playInfo
        if (cameraItem != null) {
            val controller = playComponent.currentController
            (controller as SupplementLightController).setSupplementLight(
                if (cameraItem.cameraInfoEx?.supplementLightStatus == 0) 1 else 0
            )
        }
    }

    override fun hideSupplementLight() {
        AppUtils.releaseXa(this)
    }

    override fun setLightEnabled(enabled: Boolean) {
        AppUtils.setFlagXa(this, enabled)
    }

    override fun getRequestCodeStart(): Int {
        return 110176
    }

    override fun getRequestCodeEnd(): Int {
        return 110435
    }

    override fun onError(i: Int, str: String) {
        AppUtils.setFlagXaWithText(this, i, str)
    }

    /**
     * A click goes straight to refreshLightStatus, which first runs the superclass refresh.
     */
    override fun onClick() {
        refreshLightStatus()
    }

    override fun onSizeChanged(width: Int, height: Int) {
        AppUtils.setDimensionsXa(this, width, height)
    }

    override fun onTaskStart() {
        AppUtils.resetAnimatorXa(this)
    }

    override fun onResume() {
        AppUtils.resetStateXa2(this)
    }

    override fun onPause() {
        AppUtils.clearFlagXa2(this)
    }

    override fun onDisplayChanged() {
        AppUtils.stopXaCleanup(this)
    }

    override fun onStop() {
        AppUtils.clearFlagXa(this)
    }

    override fun onModeChanged(mode: Int) {
        AppUtils.setSizeXa(this, mode)
    }

    override fun onPlayIndexChanged(index: Int) {
        AppUtils.setSizeXa2(this, index)
    }

    override fun onReset() {
        AppUtils.resetLayoutXa(this)
    }

    override fun onReload() {
        refresh()
    }

    override fun onDestroy() {
        AppUtils.resetStateXa(this)
    }

    /**
     * These three flags change only through updateVisibility and the setters, and the getters
     * never read the camera directly.
     */
    private var visible = false
    private var lightOn = false
    private var lightSwitchEnabled = false
    private val playComponent = component

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so componentKey,
     * iconRes and titleRes are still unassigned while registerListener runs.
     */
    init {
        registerListener(this)
    }

    private var componentKey = "main_live_supplement_light"
    private var iconRes = R.drawable.ic_opt_light_alarm
    private var titleRes = R.string.fillLight_title
}
