/*
 * Hands the keypad address options of a card-mode capability reply to the receiver-select
 * presenter, and closes the waiting dialog once finished.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardModeCapResp

/**
 * Lists the keypads a card can be enrolled through (the card-mode capability).
 */
class CardModeCapSubscriber(
    private val presenter: WirelessReceiverSelectPresenter,
    view: CardReaderSettingView
) : Axiom2Subscriber<CardModeCapResp>(view) {

    override fun onNext(t: CardModeCapResp) {
        // A null mode or address reaches the presenter as null options.
        presenter.dispatchRecvInfo(t.cardMode?.keypadAddress?.opt, null)
    }

    override fun onFinish() {
        view?.dismissWaitingDialog()
    }
}
