package unnamed

import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo

/** The device Wi-Fi (AP) set-up under way, shared by its pages. */
object ApConfigHolder {
    @JvmStatic
    var apConfigInfo: ApConfigInfo? = null
}
