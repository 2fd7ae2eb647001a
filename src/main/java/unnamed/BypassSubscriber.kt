/*
 * Handles the panel's answer to recovering a zone from bypass. A reply turns the zone's bypass row
 * off, and onFinish closes the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

/**
 * The panel recovered the zone from bypass: its bypass row turns off.
 */
class BypassSubscriber(
    val presenter: DefendZoneSettingListPresenter,
    val zoneData: ZoneOptionItem,
    view: DefendZoneSettingListContract.View2
) : Axiom2Subscriber<BaseResponseStatusResp>(view) {
    /**
     * Reaches the page through the presenter's view, not through the view handed to the
     * superclass.
     */
    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.onOptionTurnedOff(zoneData)
    }

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }
}
