/*
 * Handles a device config request for the reset-password screen: a result is cast to
 * DeviceConfigRequest and passed to the view, and every ending closes the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordHomePresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.restful.bean.resp.DeviceConfigRequest
import io.reactivex.observers.DefaultObserver

class ResetPasswordObserver(private val presenter: ResetPasswordHomePresenter) :
    DefaultObserver<Any?>() {

    override fun onNext(item: Any) {
        val restConfig = item as DeviceConfigRequest
        presenter.view.dismissWaitingDialog()
        presenter.view.onConfigLoaded(restConfig)
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // Only a BaseException shows a toast: code 330001 gives the password-error text and any
        // other code the network-failure text; other throwables only close the dialog.
        if (e is BaseException) {
            presenter.view.handleErrorCode(e.errorCode)
            if (e.errorCode == 330001) {
                presenter.view.showToast(
                    R.string.device_login_password_error
                )
            } else {
                presenter.view.showToast(
                    R.string.hc_public_kNetDvrErrorNetworkConnectFail
                )
            }
        }
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
    }
}
