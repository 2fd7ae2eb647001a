package unnamed

import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.ys.pub.ap.AP_TYPE

/** The device Wi-Fi (AP) set-up under way, shared by its pages. */
object ApConfigHolder {
    @JvmStatic
    var apConfigInfo: ApConfigInfo? = null

    // The set-up pages reach it, and keep it, under these names.
    val info get() = apConfigInfo
    val pendingConfig get() = apConfigInfo
    val holder: ApConfigHolder? get() = this
    val updater: ApConfigHolder? get() = this
    val getter: ApConfigHolder? get() = this

    fun save(info: ApConfigInfo) {
        apConfigInfo = info
    }

    fun update(info: ApConfigInfo) = save(info)

    /** The name of the set-up device's hotspot is this prefix and its serial. */
    fun getApSsidInfo() = ApSsidInfo(if (apConfigInfo?.apType == AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) "AP_" else "HAP_")

    class ApSsidInfo(val prefix: String)
}
