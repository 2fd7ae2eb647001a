/*
 * Refills each subsystem's zone list in place from one shared list of all zones and collapses the
 * subsystem. A subsystem numbered -1 or with no number gets every zone; any other gets the zones
 * whose configured subsystem matches its number or is unset.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.model.SubsysStatusInfo
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.ZoneStatusInfo

object AlarmZoneDistributor {

    /**
     * 给子系统分配防区信息：子系统号为 -1 时分配全部防区，否则分配属于该子系统或未指定子系统的防区
     */
    @JvmStatic
    fun distributeZones(subsysList: ArrayList<SubsysStatusInfo>, allZoneList: ArrayList<ZoneStatusInfo>) {
        // 给子系统分配防区信息
        for (subsys in subsysList) {
            // The apply block returns the number itself, which is non-null, so the run branch
            // below is taken only when subsysNo is null or -1.
            subsys.subsysNo?.takeIf {
                it != -1
            }?.apply {
                subsys.zoneList?: ArrayList<ZoneStatusInfo>().apply {
                    subsys.zoneList = this
                }
                subsys.zoneList?.clear()
                subsys.zoneList?.addAll(allZoneList.filter {
                    it.config.subSystemNo == null || it.config.subSystemNo == subsys.subsysNo
                })
                subsys.expanded = false
            }?: kotlin.run {
                subsys.zoneList?: ArrayList<ZoneStatusInfo>().apply {
                    subsys.zoneList = this
                }
                subsys.zoneList?.clear()
                subsys.zoneList?.addAll(allZoneList)
                subsys.expanded = false
            }
        }
    }
}
