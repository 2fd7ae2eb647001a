/*
 * Takes a chosen set of linkage zone numbers and, when it differs from the zones stored in the
 * zone config, writes them into a copy of that config. It then refreshes the setting item's
 * description through the helper's presenter and asks that presenter to save the updated config.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.PircamLinkInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper

class LinkageZoneUpdate(
    private val zoneConfig: ZoneConfigResp?,
    private val helper: ZoneSettingHelper
) : Function1<Set<Int>, Unit> {
    override fun invoke(set: Set<Int>) {
        val newSet = set.toList()
        val checkSet = zoneConfig?.relatedPIRCAM?.linkageZone
        // List equality is order-sensitive, so the same zones in a different iteration order also
        // count as a change.
        if (newSet != checkSet) {
            val latestZoneConfig = zoneConfig!!.copy()
            if (latestZoneConfig.relatedPIRCAM == null) {
                latestZoneConfig.relatedPIRCAM = PircamLinkInfo()
            }
            if (latestZoneConfig.relatedPIRCAM?.linkageZone == null) {
                latestZoneConfig.relatedPIRCAM?.linkageZone = arrayListOf()
            }
            latestZoneConfig.relatedPIRCAM?.linkageZone?.apply {
                clear()
                if (set.isNotEmpty()) {
                    addAll(set.toList())
                }
            }
            helper.settingItem.linkageZoneDesc = helper.presenter?.getLinkageZoneDesc(set.toList())
            helper.presenter?.updateZoneConfig(latestZoneConfig, helper.settingItem)
        }
    }
}
