/*
 * Backs the alarm-siren button in the play toolbar. The siren presenter pushes state in through
 * setSirenOn and setSirenState, which record the flags, mark a pending refresh and call refresh.
 * updateVisibility then works out whether the button shows and is enabled from the play info,
 * online status and playback state. A click asks the current controller to flip the on state. The
 * playback lifecycle callbacks each hand this component to an AppUtils helper.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

class SirenCoverComponent(private val component: PlayComponent) :
    ToolbarConfigBase(component), SirenButtonListener {

    private var visible = false
    private var needsRefresh = false
    private var sirenEnabled = false
    private var sirenActive = false

    init {
        bindPlugin(this)
    }

    /**
     * Reports the siren feature as unsupported, whatever the visibility logic decides.
     */
    override fun isSupported(): Boolean {
        return false
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun updateVisibility(
        playInfo: DeviceCameraItem?,
        windowMode: WindowMode
    ) {
        // The button shows only when play info exists and the camera supports an alarm siren;
        // otherwise it is hidden and the enabled and active flags are left as they were.
        if (playInfo != null && playInfo.supportAlarmSiren) {
            visible = true
            if (playInfo.deviceInfo.isOnline) {
                val controller = component.currentController
                // When there is no controller, or it is playing, enabled and active are copied
                // from the stored allowed and on flags; when it has stopped, or the device is
                // offline, the button is disabled.
                if (controller == null || controller.isPlaying()) {
                    sirenEnabled = sirenAllowed
                    sirenActive = sirenOn
                } else {
                    sirenEnabled = false
                }
            } else {
                sirenEnabled = false
            }
            // After a state update marked a refresh, this pass clears the flag and skips sending
            // the serial again; otherwise the device serial is pushed to the current siren
            // presenter.
            if (!needsRefresh) {
                (component.currentController as SirenPresenter?)?.setDeviceSerial(
                    playInfo.deviceInfo.deviceSerial
                )
            } else {
                needsRefresh = false
            }
        } else {
            visible = false
        }

    }

    override fun getName(): String = "main_alarm_siren"

    override fun getIconRes(): Int = R.drawable.ic_opt_siren_alarm

    override fun getNameRes(): Int = R.string.play_view_button_name_alarm_siren

    override fun getPort(): Int = 110166

    override fun getPlaybackFunctionId(): Int = 110422

    override fun getRecordFunctionId(): Int = 110255

    /**
     * sirenOn is the state a click toggles; sirenActive drives the checked display and takes its
     * value from sirenOn when updateVisibility sees playback.
     */
    private var sirenOn = false

    override fun setSirenOn(on: Boolean) {
        sirenOn = on
        needsRefresh = true
        refresh()
    }

    override fun setSirenActive(active: Boolean) {
        sirenActive = active
    }

    override fun setVisible(shown: Boolean) {
        visible = shown
    }

    override fun setSirenEnabled(enabled: Boolean) {
        sirenEnabled = enabled
    }

    /**
     * Whether the siren may be used; it becomes sirenEnabled while the device is online and
     * playing.
     */
    private var sirenAllowed = false

    /**
     * Stores the allowed flag and the on state, then marks needsRefresh before refresh runs.
     */
    override fun setSirenState(allowed: Boolean, on: Boolean) {
        sirenOn = on
        sirenAllowed = allowed
        needsRefresh = true
        refresh()
    }

    /**
     * The local flags do not change here; only a later setSirenOn or setSirenState call from the
     * presenter updates them.
     */
    override fun onClick() {
        super.onClick()
        val presenter = component.currentController as SirenPresenter?
        presenter?.setSirenChecked(!sirenOn)
    }

    override fun isSirenEnabled(): Boolean {
        return sirenEnabled
    }

    override fun isSirenActive(): Boolean {
        return sirenActive
    }

    /**
     * The checked look follows sirenActive, not sirenOn, so it can lag until visibility is updated
     * again.
     */
    override fun isChecked(): Boolean = sirenActive

    /**
     * Siren changes and visibility changes trigger nothing here; state arrives through the setter
     * methods instead.
     */
    override fun onSirenChanged(checked: Boolean, enabled: Boolean) {

    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    /**
     * Each lifecycle callback below only forwards this component, and any arguments, to its
     * AppUtils helper.
     */
    override fun onSelectedIndex(selectedIndex: Int) {
        AppUtils.setSizeKa2(this, selectedIndex)
    }

    override fun onPlaybackToggle(isPlayback: Boolean) {
        AppUtils.setFlagKa(this, isPlayback)
    }

    override fun onInfoChanged(isSquare: Int, windowType: String?) {
        AppUtils.setFlagKaWithText(this, isSquare, windowType)
    }

    override fun onPlayStart() {
        AppUtils.resetAnimatorKa(this)
    }

    override fun onPlayFinished() {
        AppUtils.resetStateKa2(this)
    }

    override fun onRecycle() {
        AppUtils.resetVisibilityKa(this)
    }

    override fun onPlayStop() {
        AppUtils.clearFlagKa(this)
    }

    override fun onProgressChanged(progress: Int) {
        AppUtils.setSizeKa(this, progress)
    }

    override fun onPlayError() {
        AppUtils.stopKaCleanup(this)
    }

    override fun onPlayCreated() {
        AppUtils.resetStateKa(this)
    }

    override fun onDestroy() {
        AppUtils.resetLayoutKa(this)
    }

    override fun onDetach() {
        AppUtils.clearFlagKa2(this)
    }

    override fun onPlayResume() {
        AppUtils.resumeKa(this)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        AppUtils.setDimensionsKa(this, width, height)
    }


}
