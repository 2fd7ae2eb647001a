package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber

/**
 * A request whose answer needs no handling: the waiting dialog the caller showed closes when it
 * ends, and a failure is reported as every panel request's is.
 */
class DefaultSubscriber<T>(val presenter: AXProViewContract, view: CardReaderSettingView) : Axiom2Subscriber<T>(view) {
    override fun onNext(t: T & Any) {
    }

    override fun onFinish() {
        view?.dismissWaitingDialog()
    }
}
