package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.DeviceAllLanguageRes
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.NetworkCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputModuleCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermissionCapResp

/**
 * The capabilities that the alarm panel's pages have read, kept per device (by serial, or by the
 * key a page gives) while the app runs, so that a later page need not ask the panel again.
 */
class CardCacheManager private constructor() {

    /** Peripheral capabilities (card, repeater …) by the key their page gives. */
    @JvmField
    val cache: MutableMap<String?, Any?> = HashMap()

    @JvmField
    val securityCapMap: MutableMap<String?, SecurityCapResp?> = HashMap()

    @JvmField
    val remotePermissionCapMap: MutableMap<String?, UserPermissionCapResp.RemotePermissionCap?> = HashMap()

    @JvmField
    val advanceConfigCapMap: MutableMap<String?, AdvanceConfigCapResp?> = HashMap()

    @JvmField
    val hostConfigCapMap: MutableMap<String?, HostConfigCapResp.HostConfigCap?> = HashMap()

    @JvmField
    val networkCapMap: MutableMap<String?, NetworkCapResp?> = HashMap()

    @JvmField
    val languageMap: MutableMap<String?, DeviceAllLanguageRes?> = HashMap()

    /** Output module capabilities by device serial. */
    @JvmField
    val capabilityMap: MutableMap<String?, OutputModuleCapResp?> = HashMap()

    fun getSecurityCap(deviceSerial: String?): SecurityCapResp? = securityCapMap[deviceSerial]

    fun getRemotePermissionCap(deviceSerial: String?): UserPermissionCapResp.RemotePermissionCap? =
        remotePermissionCapMap[deviceSerial]

    companion object {
        private val INSTANCE = CardCacheManager()

        @JvmStatic
        fun getInstance(): CardCacheManager = INSTANCE
    }
}
