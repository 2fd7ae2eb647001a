package unnamed

/**
 * A device's item in the home card list: the device, whether its channels show as small pictures
 * (null when the device offers no choice) and whether its group is expanded (null until toggled).
 */
open class BaseDeviceInfoPresenter(val deviceInfo: DeviceInfo2, var littlePicMode: Boolean?) {

    var expanded: Boolean? = null

    /** The device, under the name the panel's area card reads. */
    val iDeviceInfo: DeviceInfo2 get() = deviceInfo
}
