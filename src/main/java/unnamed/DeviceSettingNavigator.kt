package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService

/**
 * Opens the page of a device that was just added. No device settings page is in the build, so
 * this opens the account's device list, where the device now stands.
 */
object DeviceSettingNavigator {

    @JvmStatic
    fun jump2DeviceSetting(activity: Activity, deviceSerial: String, showUpgrade: Boolean) {
        ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.openAccountPage(activity, true)
    }
}
