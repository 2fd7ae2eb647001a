package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

class DefendZoneSubscriber(
    val presenter: DefendZoneSettingListPresenter,
    val zoneData: ZoneOptionItem,
    view: DefendZoneSettingListContract.View
) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {
  /**
   * On a successful response, opens the option editor for the zone that was submitted.
   */
  override fun onNext(t: BaseResponseStatusResp) {
    presenter.getView().let {
      it.showOptionEditor(zoneData)
    }
  }

  /**
   * The waiting dialog is closed here, not in onNext.
   */
  override fun onFinish() {
    presenter.getView().dismissWaitingDialog()
  }
}
