/*
 * Ends the country-selection wait: completion closes the dialog and reports success, an error only
 * closes it, and emitted items are ignored.
 */
package unnamed

import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryPresenter
import io.reactivex.observers.DefaultObserver

class LoginCountrySelectObserver(private val presenter: LoginAutoSelectCountryPresenter) : DefaultObserver<Unit>() {
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(value: Unit) {
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        presenter.view.onSelectCountrySuccess()
    }
}
