/*
 * Collects the transmitter configuration and capability responses into the presenter and shows
 * them together when the stream completes. onNext stores each result by its type and ignores any
 * other type. onComplete closes the waiting dialog and shows both stored values. An error only
 * closes the dialog, after the base class has handled it.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingContract
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp

/**
 * 获取配置和支持能力回调
 */
class TransmitterMultiSettingSubscriber(
    private val presenter: TransmitterMultiSettingPresenter,
    view: TransmitterMultiSettingContract.View
) : Axiom2Subscriber<Any>(view) {

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        // If one response never arrived, whatever the presenter held before is shown in its place.
        presenter.view.showTransmitterInfo(
            presenter.transmitterResp, presenter.capResp
        )
    }

    override fun onNext(result: Any) {
        when (result) {
            is TransmitterResp -> {
                presenter.transmitterResp = result
                // The stored response gets the presenter's transmitterId.
                result.setTransmitterId(presenter.transmitterId)
            }
            is TransmitterCapResp -> {
                presenter.capResp = result
            }
        }
    }
}
