/*
 * Makes a zone config fit the detector's capabilities before the presenter redraws it. A zone type
 * or contact mode missing from the device's option list is replaced by the first listed option.
 * The config object is changed in place, so other holders of the same ZoneConfigResp see the new
 * values.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter

class ZoneOptionSubscriber(internal val zoneConfig:ZoneConfigResp, internal val presenter:TransmitterPresenter,
    internal val zoneItem:ZoneOptionItem, view:DefendZoneSettingListContract.View2) : Axiom2Subscriber<TransmitterExternalDetectorCapResp>(view) {
    override fun onNext(t:TransmitterExternalDetectorCapResp) {
        // A missing option list counts as unsupported. For example, options [A, B] with current
        // value C give A, and an empty or absent list sets the field to null.
        val zoneTypeSupported = t.zoneType?.opt?.contains(this.zoneConfig.zoneType) == true
        if (!zoneTypeSupported) {
            this.zoneConfig.zoneType = t.zoneType?.opt?.firstOrNull()
        }
        val contactModeSupported = t.detectorContactMode?.opt?.contains(this.zoneConfig.detectorContactMode) == true
        if (!contactModeSupported) {
            this.zoneConfig.detectorContactMode = t.detectorContactMode?.opt?.firstOrNull()
        }
        this.presenter.refreshZoneSetting(this.zoneConfig, this.zoneItem)
    }
}
