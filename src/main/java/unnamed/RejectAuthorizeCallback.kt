/*
 * Once a trust refusal succeeds, marks its message consumed with 0 off the main thread, then tells
 * the auth view on the main thread that the request was refused; a failed refusal shows the error
 * code instead.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The outcome of a refused trust request: once refused, the message (msgId) is marked answered
 * with a no, and the page says the request was refused.
 */
class RejectAuthorizeCallback(private val presenter: BaseSiteAuthPresenter, private val msgId: String?) :
    AsyncListener<BaseRespV3?, YSNetSDKException>() {

    override fun onResult(result: BaseRespV3?, from: From) {
        // The consume call runs on an io thread, and both success and an error lead to onRejected,
        // so a failed mark never hides the refusal from the page.
        Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                .setSaasMessageConsume(msgId ?: "", 0, TenantSiteConsumeRequest()).execute()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRejected() }, { onRejected() })
    }

    private fun onRejected() {
        presenter.getAuthView().dismissWaitingDialog()
        presenter.getAuthView().onAuthorizeRejected()
    }

    /**
     * The refusal itself failed: no message is marked, and the view gets the exception's error
     * code.
     */
    override fun onError(e: YSNetSDKException) {
        presenter.getAuthView().dismissWaitingDialog()
        presenter.getAuthView().onTransferError(e.errorCode)
    }
}
