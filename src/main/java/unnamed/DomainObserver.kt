package unnamed

import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Stores the chosen area with the domain fetched for it, then goes on to loading.
 */
class DomainObserver(val presenter: LoginAutoSelectCountryPresenter, val areaItem: AreaItem) :
    Observer<LoginRespV3.LoginArea> {
    override fun onSubscribe(d: Disposable) {
        presenter.addDisposable(d)
    }

    override fun onNext(domain: LoginRespV3.LoginArea) {
        CloudDomainProvider.updateArea(areaItem, domain)
        presenter.view.dismissWaitingDialog()
        presenter.view.navigateToLoading()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showAreaError(CountryCodeObserver.errorCodeOf(e))
    }

    override fun onComplete() {
    }
}
