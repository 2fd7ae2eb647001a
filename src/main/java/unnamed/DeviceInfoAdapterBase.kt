package unnamed

/**
 * A device card of the home list with its picture-mode choice.
 */
open class DeviceInfoAdapterBase(info: DeviceInfo2, littlePicMode: Boolean?) : BaseDeviceInfoPresenter(info, littlePicMode)
