package unnamed

/**
 * A supplement light button of the live page, told by its window's [SupplementLightController]
 * when the light's state changed ([onSupplementLightChanged], which the buttons name
 * [onSupplementLightStatusChanged] and [onReload]); the other members are the window's events
 * that the button hears, and the light's switch, which the button runs when tapped.
 */
interface SupplementLightListener : PlayCallback {
    fun onSupplementLightChanged() = onSupplementLightStatusChanged()

    fun onSupplementLightStatusChanged() = onReload()

    fun onReload() {}

    /** Switches the light of the selected window. */
    fun refreshLightStatus() {}

    /** The button's state under its own names: whether it may be tapped, and whether the light is on. */
    fun isLightOn(): Boolean = false

    fun setLightOn(on: Boolean) {}

    fun isLightSwitchEnabled(): Boolean = false

    fun setLightSwitchEnabled(enabled: Boolean) {}

    /** The statistics ids of switching the light on and off. */
    fun getRequestCodeStart(): Int = 0

    fun getRequestCodeEnd(): Int = 0

    fun hideSupplementLight() {}

    fun setLightEnabled(enabled: Boolean) {}

    fun onError(i: Int, str: String) {}

    fun onSizeChanged(width: Int, height: Int) {}

    fun onTaskStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onDisplayChanged() {}

    fun onStop() {}

    fun onModeChanged(mode: Int) {}

    fun onPlayIndexChanged(index: Int) {}

    fun onDestroy() {}
}
