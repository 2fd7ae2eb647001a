package unnamed

import com.hikvision.hikconnect.playui.base.page.WindowMode

/**
 * A custom bar button that switches something on the selected window's device and shows whether it
 * runs (the audio alarm), under the names such a button gives the bar's members: its state is
 * running (checked) and ready (may be tapped), its statistics id the ability code, its reading of
 * the window's device [updateForDevice], and its tap [togglePlayback].
 */
abstract class BasePlayPlugin(component: PlayComponent) : ToolbarConfigBase(component) {
    open fun isRunning(): Boolean = false

    open fun setRunning(running: Boolean) {}

    open fun isReady(): Boolean = false

    open fun setReady(ready: Boolean) {}

    /** Whether the button keeps a state of its own; it doesn't change what the bar shows. */
    open fun isSwitchable(): Boolean = false

    open fun getAbilityCode(): Int = 0

    open fun getPortraitAbilityCode(): Int = 0

    open fun getLandscapeAbilityCode(): Int = 0

    open fun updateForDevice(device: DeviceCameraItem?, mode: WindowMode) {}

    open fun togglePlayback() {}

    override fun getPort(): Int = getAbilityCode()

    override fun isChecked(): Boolean = isRunning()

    override fun isActionEnabled(): Boolean = isReady()

    override fun onWindowModeChanged(device: DeviceCameraItem?, windowMode: WindowMode) = updateForDevice(device, windowMode)

    override fun onClick() = togglePlayback()
}
