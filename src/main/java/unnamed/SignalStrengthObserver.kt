package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter

/**
 * Shows the signal strength read during a signal test; a failed read leaves the icon as it was,
 * and either way the page may ask again.
 */
class SignalStrengthObserver(
    private val presenter: SignalTestPresenter,
    private val page: SignalTestContract.SignalTestView
) : Axiom2Subscriber<SignalStrengthResp>(page, false) {

    override fun onNext(value: SignalStrengthResp) {
        page.onSignalStrengthResult(value)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        page.onSignalStrengthResult(null)
    }
}
