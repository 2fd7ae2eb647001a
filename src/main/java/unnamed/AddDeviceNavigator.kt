package unnamed

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType

/**
 * Opens the add flow of a device type: the type is kept for the flow's pages, which start from
 * the add module's entry.
 */
object AddDeviceNavigator {

    /** False when no add flow can be opened. */
    @JvmStatic
    fun navigate(type: AddDeviceType, activity: Activity, extras: Bundle?): Boolean {
        AddConfigManager.getInstance().addDeviceType = type
        val service = ARouter.getInstance().navigation(AddModuleNavigateService::class.java) ?: return false
        service.openAddDeviceEntry(activity)
        return true
    }
}
