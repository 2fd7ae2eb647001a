package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** Answers what a device's abilities and state offer to the play pages' title bars. */
class DeviceAbilityManager private constructor() {

    /**
     * The "more" entry carries a notify dot while the device has an upgrade waiting. A local
     * device, or none, has no dot.
     */
    fun shouldShowNotify(device: DeviceInfo2?): Boolean = (device as? DeviceInfoEx)?.isShowRedDot == true

    /**
     * Whether the device is upgraded over the local network rather than through the cloud: it
     * speaks ISAPI and offers no cloud upgrade (a reading of the names; no file says more).
     */
    fun isNetUpdateSupported(device: DeviceInfoEx?): Boolean =
        device != null && device.deviceSupport.supportIsapi == 1 && device.deviceSupport.supportUpgrade == 0

    /** The app's sign-in to a device for its upgrade over the network. */
    class NetAuthInfo(val status: Int)

    /** Status 1 when the app holds a sign-in to the device as the current user, 2 when it holds none. */
    fun getDeviceAuthInfo(deviceSerial: String, refresh: Boolean): NetAuthInfo? =
        NetAuthInfo(if (DeviceManager2.cloudLoginManager.getDeviceAuthInfo(deviceSerial, UserManager.getCurrentUser().username) != null) 1 else 2)

    companion object {
        private val INSTANCE = DeviceAbilityManager()

        @JvmStatic
        fun getInstance(): DeviceAbilityManager = INSTANCE
    }
}
