/*
 * Applies a chosen set of linkage zone ids to a copy of the zone config, updates the setting
 * item's linkage zone text, and saves the copy through the helper's presenter. The class is
 * invoked as a function with the selected zone ids.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.AlarmSoundInterlinkInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.helper.ZoneSettingHelper

class LinkageZonesUpdater(
    private val zoneConfig: ZoneConfigResp?,
    private val zoneSettingHelper: ZoneSettingHelper
) : (Set<Int>) -> Unit {

    override fun invoke(selectedZones: Set<Int>) {
        // The !! throws if zoneConfig is null, and all of the following edits go to the result of
        // copy().
        val updatedConfig = zoneConfig!!.copy()
        val soundInterlink = updatedConfig.alarmSoundInterlink
        if (soundInterlink == null) {
            updatedConfig.alarmSoundInterlink = AlarmSoundInterlinkInfo()
        }
        val soundInterlinkForClear = updatedConfig.alarmSoundInterlink
        // The old zones are cleared first, so an empty selection saves an empty list, and a
        // selection of {3, 5} ends as [3, 5].
        soundInterlinkForClear?.linkageZones?.clear()
        if (selectedZones.isNotEmpty()) {
            val soundInterlinkExists = updatedConfig.alarmSoundInterlink?.linkageZones != null
            if (!soundInterlinkExists) {
                updatedConfig.alarmSoundInterlink?.linkageZones = mutableListOf()
            }
            updatedConfig.alarmSoundInterlink?.linkageZones?.addAll(selectedZones.toList())
        }
        zoneSettingHelper.settingItem.linkageZoneText = zoneSettingHelper.presenter?.getLinkageZoneText(selectedZones.toList())
        zoneSettingHelper.presenter?.saveZoneConfig(updatedConfig, zoneSettingHelper.settingItem)
    }
}
