/*
 * Decides whether cloud storage and cloud record playback may be offered for a device, and applies
 * the server's cloud switch result to the cached user info. Availability needs both a global
 * config flag and the user's own flag. Device checks then add capability fields. Playback also
 * accepts a device without those fields when the routed playback service returns an address for
 * it.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.arouter.CloudPlaybackService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudServiceSwitch
import io.reactivex.disposables.Disposable

object CloudServiceHelper {
    var disposable: Disposable? = null

    fun isFeatureEnabled(): Boolean {
        // The strict comparison with true means a null preference counts as not agreed.
        return PreferenceKeys.cloudStoragePrivacyAgreed.get() == true
    }

    fun isCloudAvailable(): Boolean {
        if (!Config.cloudEnabled) return false
        return UserManager.fetchUserInfo()?.isCloudAvailable ?: false
    }

    fun isCloudSupported(deviceInfo: DeviceInfoEx): Boolean = isCloudAvailable() && isDeviceCloudCapable(deviceInfo)

    fun isDeviceCloudCapable(deviceInfo: DeviceInfoEx): Boolean {
        if (deviceInfo.isLocal) return false
        // Passes only when the CommonHelpers check against the "CS-" literal returns false and
        // both cloud support fields equal 1.
        return !CommonHelpers.modelStartsWith(deviceInfo, "deviceInfo.model", "CS-", false, 2, null) &&
            !deviceInfo.isLocal &&
            deviceInfo.deviceSupport.supportCloudVersion == 1 &&
            deviceInfo.deviceSupport.supportCloud == 1
    }

    fun canPlayCloudRecord(deviceInfo: DeviceInfoEx?, channelNo: Int): Boolean {
        // Channel numbers start at 1, so zero or a negative channel is refused.
        if (deviceInfo == null || channelNo < 1 || !isCloudAvailable()) return false
        // Devices without cloud capability can still play when the service knows an address
        if (!isDeviceCloudCapable(deviceInfo)) {
            // Local devices are looked up by full serial, all others by device serial.
            val serial = if (deviceInfo.isLocal) deviceInfo.fullSerial else deviceInfo.deviceSerial
            val service =
                ARouter.getInstance().build("/playback/cloud/service").navigation() as? CloudPlaybackService
            if (service?.getPlaybackAddress(serial, channelNo, deviceInfo.deviceAddType) == null) {
                return false
            }
        }
        return true
    }

    fun canStartCloudPlayback(deviceInfo: DeviceInfoEx?, channelNo: Int): Boolean {
        return canPlayCloudRecord(deviceInfo, channelNo) && isFeatureEnabled()
    }

    @JvmStatic
    fun onCloudSwitchResult(css: CloudServiceSwitch?) {
        // Enabled only when resultCode is 0 and switchStatus is "0"; a null result, resultCode 1
        // or switchStatus "1" all give false.
        val isServiceEnabled = css?.takeIf { it.resultCode == 0 }
            ?.let { status -> status.switchStatus == "0" }
            ?: false

        // The freshly fetched info replaces UserManager.userInfo before the flag is compared, and
        // it is saved even when nothing changed.
        val userInfo = UserManager.fetchUserInfo().also { UserManager.userInfo = it }
        if (userInfo != null && userInfo.isCloudAvailable != isServiceEnabled) {
            UserManager.userInfo?.isCloudAvailable = isServiceEnabled
        }
        UserManager.saveUserInfo(UserManager.userInfo)
    }
}
