package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/** Answers what a device's abilities and state offer to the play pages' title bars. */
class DeviceAbilityManager private constructor() {

    /**
     * The "more" entry carries a notify dot while the device has an upgrade waiting. A local
     * device, or none, has no dot.
     */
    fun shouldShowNotify(device: DeviceInfo2?): Boolean = (device as? DeviceInfoEx)?.isShowRedDot == true

    companion object {
        private val INSTANCE = DeviceAbilityManager()

        @JvmStatic
        fun getInstance(): DeviceAbilityManager = INSTANCE
    }
}
