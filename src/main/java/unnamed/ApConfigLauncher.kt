package unnamed

import android.app.Activity
import android.content.Intent
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo

/**
 * Starts the device Wi-Fi (AP) set-up: it is kept in [ApConfigHolder], and its first page asks for
 * the Wi-Fi to join. That page is named by class name, as it is not in the build yet; until it is,
 * nothing opens.
 */
object ApConfigLauncher {
    @JvmStatic
    fun startApConfig(activity: Activity, info: ApConfigInfo) {
        ApConfigHolder.apConfigInfo = info
        val intent = Intent().setClassName(activity, "com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity")
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
