package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.impl.cache.model.AXProHomeDeviceInfo

/**
 * What the home card list knows of the user's AX PRO panels, kept in memory for the session: each
 * panel's areas by serial, its load state (1 loaded, 2 skipped or failed), its capabilities by
 * "serial_version", and the list-wide flags. onAlarmStateChanged of the card list clears it.
 */
object AxProDataCache {
    val devices: HashMap<String, AXProHomeDeviceInfo> = HashMap()

    /** The same map as [devices], under the names the card list and its presenters use. */
    val homeDeviceInfos get() = devices
    val homeDeviceInfoMap get() = devices
    val deviceInfoMap get() = devices

    val statusMap: HashMap<String, Int> = HashMap()
    val loginStatusMap get() = statusMap
    val alarmHostCaps: HashMap<String, AlarmHostCap> = HashMap()
    val armingStatusMap: HashMap<String, Int> = HashMap()
    val subsysCache: HashMap<String, AXProHomeDeviceInfo> = HashMap()

    /** The list holds exactly one device, an AX PRO panel. */
    var singleAxProMode = false

    /** Every panel shows its areas, with no fold button. */
    var expandAll = false

    /** The same map again, under the name the home guide reads. */
    val deviceTabExList get() = devices

    /** The panel's multi-area guide was shown once already. */
    var isFirstEntryMultiChannel = false

    /** Which event codes the arm buttons log (the newer card page's or the older one's). */
    var isNewEventMode = false
    var isNewPage = false

    /** The card list floats its float card once scrolled past its threshold. */
    var enabled = false

    fun getHomeDeviceInfo(deviceId: String?): AXProHomeDeviceInfo? = devices[deviceId]

    fun getDeviceInfo(deviceId: String?): AXProHomeDeviceInfo? = devices[deviceId]
}
