package unnamed

/**
 * A component of the play page that puts a button on the custom button bar. The components name
 * the step that builds the button differently; the bar asks [createComponentFactory], which falls
 * back to whichever of the other names a component writes. Null puts no button on the bar.
 */
interface PanelProvider {
    fun createComponentFactory(): DeviceConfig? =
        createController() ?: createConfig() ?: createDeviceConfig() ?: createPlayMenu() ?: createPresenter()
            ?: createComponentController() ?: createPanel() ?: getPresenter()

    fun createController(): DeviceConfig? = null
    fun createConfig(): DeviceConfig? = null
    fun createDeviceConfig(): DeviceConfig? = null
    fun createPlayMenu(): DeviceConfig? = null
    fun createPresenter(): DeviceConfig? = null
    fun createComponentController(): DeviceConfig? = null
    fun createPanel(): DeviceConfig? = null
    fun getPresenter(): DeviceConfig? = null
}
