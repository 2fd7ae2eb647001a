package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel

/**
 * The alarm panel that the app is working on, kept while its pages are open.
 */
class DeviceDataCache private constructor() {

    /** The model of the panel; null before one is opened. */
    var deviceModel: DeviceModel? = null

    /** The serial of the device whose page is open; null while none is. */
    var currentDeviceSerial: String? = null

    companion object {
        private val INSTANCE = DeviceDataCache()

        @JvmStatic
        fun getInstance(): DeviceDataCache = INSTANCE
    }
}
