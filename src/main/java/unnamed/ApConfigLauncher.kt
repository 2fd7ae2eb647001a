package unnamed

import android.app.Activity
import android.content.Intent
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.add.component.wificonfig.ap.activity.ApInputWifiInfoActivity

/**
 * Starts the device Wi-Fi (AP) set-up: it is kept in [ApConfigHolder], and its first page asks for
 * the Wi-Fi to join.
 */
object ApConfigLauncher {
    @JvmStatic
    fun startApConfig(activity: Activity, info: ApConfigInfo) {
        ApConfigHolder.apConfigInfo = info
        activity.startActivity(Intent(activity, ApInputWifiInfoActivity::class.java))
    }

    @JvmStatic
    fun launch(activity: Activity, info: ApConfigInfo) = startApConfig(activity, info)
}
