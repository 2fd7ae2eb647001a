package unnamed

import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeRespV2
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Proposes the area of the client's country (the first one with its telephone code); with none,
 * or when the country can't be fetched, the page waits for the user's choice.
 */
class CountryCodeObserver(val presenter: LoginAutoSelectCountryPresenter) :
    Observer<Pair<DefaultCountryTelephoneCodeRespV2, List<AreaItem>>> {
    override fun onSubscribe(d: Disposable) {
        presenter.addDisposable(d)
    }

    override fun onNext(result: Pair<DefaultCountryTelephoneCodeRespV2, List<AreaItem>>) {
        presenter.view.showSelectedArea(result.second.firstOrNull())
    }

    override fun onError(e: Throwable) {
        presenter.view.showSelectedArea(null)
        presenter.view.showAreaError(errorCodeOf(e))
    }

    override fun onComplete() {
    }

    companion object {
        /** The app's code of a failed request: the server's, or 99991 for the network, else 99999. */
        @JvmStatic
        fun errorCodeOf(e: Throwable): Int = when {
            e is YSNetSDKException -> e.errorCode
            e is IOException || e.cause is IOException -> 99991
            else -> 99999
        }
    }
}
