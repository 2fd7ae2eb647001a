package unnamed

/**
 * The device-adding extensions the modules have submitted (IAddDeviceService.submitRequest).
 */
object DeviceAddExtensionManager {
    val extensions: MutableList<DeviceAddExtension>? = ArrayList()
}
