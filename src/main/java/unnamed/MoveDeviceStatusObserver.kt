package unnamed

import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import io.reactivex.observers.DefaultObserver

/** Hands a device group transfer's status to the page; a failure reaches it as no data. */
class MoveDeviceStatusObserver(private val presenter: BaseSiteAuthPresenter) : DefaultObserver<SaasMoveDeviceSiteResp>() {

    override fun onNext(response: SaasMoveDeviceSiteResp) {
        presenter.getAuthView().dismissWaitingDialog()
        presenter.getAuthView().onMoveDeviceSiteResult(response.data)
    }

    override fun onError(e: Throwable) {
        presenter.getAuthView().dismissWaitingDialog()
        presenter.getAuthView().onMoveDeviceSiteResult(null)
    }

    override fun onComplete() {
    }
}
