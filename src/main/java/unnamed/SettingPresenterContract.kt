package unnamed

/**
 * What the panel's settings page asks of its presenter.
 */
interface SettingPresenterContract {
    /**
     * Shows the panel and the settings its user may open; with forceUpdate the panel's
     * capabilities and the user's permissions are asked again, and with isRemoveSet the Wi-Fi
     * setting is left out.
     */
    fun loadSettings(forceUpdate: Boolean, isRemoveSet: Boolean, armStatusInfo: ArmStatusInfo?)

    fun loadLineStatus()

    fun deleteDevice()
}
