package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService

/** Opens the settings page of a device that was just added. */
object DeviceSettingNavigator {

    @JvmStatic
    fun jump2DeviceSetting(activity: Activity, deviceSerial: String, showUpgrade: Boolean) {
        ARouter.getInstance().navigation(DeviceSettingService::class.java).openDeviceSetting(activity, deviceSerial, showUpgrade)
    }
}
