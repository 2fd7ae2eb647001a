/*
 * Handles the response to a defend-zone option request: success tells the presenter's current view
 * that this zone's option is on, and finishing hides the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

class DefendZoneSubscriber(
    val presenter: DefendZoneSettingListPresenter,
    val zoneData: ZoneOptionItem,
    view: DefendZoneSettingListContract.View2
) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {
  /**
   * On a successful response, the zone's bypass row turns on.
   */
  override fun onNext(t: BaseResponseStatusResp) {
    presenter.view.let {
      it.onOptionTurnedOn(zoneData)
    }
  }

  override fun onFinish() {
    presenter.view.dismissWaitingDialog()
  }
}
