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
    val alarmHostCaps: HashMap<String, AlarmHostCap> = HashMap()
    val armingStatusMap: HashMap<String, Int> = HashMap()
    val subsysCache: HashMap<String, AXProHomeDeviceInfo> = HashMap()

    /** The list holds exactly one device, an AX PRO panel. */
    var singleAxProMode = false

    /** Every panel shows its areas, with no fold button. */
    var expandAll = false
}
