package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListContract
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter

/**
 * The capability of the detector type chosen for a transmitter's input arrived: it is kept and the
 * zone's configuration with the new type is sent.
 */
class TransmitterDetectorCapObserver(
    private val presenter: TransmitterDetectorPresenter,
    private val config: ZoneConfigResp,
    private val item: ZoneOptionItem,
    view: DefendZoneSettingListContract.View2
) : Axiom2Subscriber<TransmitterExternalDetectorCapResp>(view) {
    override fun onNext(t: TransmitterExternalDetectorCapResp) {
        presenter.transmitterCapResp = t
        presenter.updateZoneConfig(config, item)
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}
