/*
 * Collects a zone's config from a ZoneItemConfigInfo stream into a shared Ref. On finish it stores
 * that config on the presenter, closes the waiting dialog and refreshes the zone setting. onNext
 * overwrites the Ref, so the last item wins; if none arrives, onFinish passes on whatever the Ref
 * already held.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import kotlin.jvm.internal.Ref

class ZoneConfigSubscriber(internal val zoneConfigRef:Ref.ObjectRef<ZoneConfigResp>, internal val presenter:DefendZoneSettingListPresenter,
    internal val zoneItem:ZoneOptionItem) : Axiom2Subscriber<ZoneItemConfigInfo>() {
    override fun onFinish() {
        this.presenter.zoneConfigResp = this.zoneConfigRef.element
        this.presenter.getContractView().dismissWaitingDialog()
        this.presenter.refreshZoneSetting(this.zoneConfigRef.element, this.zoneItem)
    }

    override fun onNext(t:ZoneItemConfigInfo) {
        this.zoneConfigRef.element = t.Zone
    }
}
