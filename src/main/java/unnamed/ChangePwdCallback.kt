/*
 * Handles the reply to a security-capability request for the password-change screen. The result is
 * stored on the presenter and cached per device serial, and the presenter's encrypt key is then
 * derived from it.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.view.ChangePwdContract
import com.hikvision.hikconnect.alarmhost.axiom.view.ChangePwdPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.ys.ezdatasource.From

class ChangePwdCallback(private val presenter: ChangePwdPresenter, view: ChangePwdContract.View) : AsyncCallbackBase<Any?, BaseException>(view) {

    override fun onError(error: BaseException) {
        super.onError(error)
        presenter.view.dismissWaitingDialog()
    }

    override fun onSuccess(data: Any?, from: From) {
        val securityCap = data as SecurityCapResp?
        presenter.view.dismissWaitingDialog()
        presenter.securityCap = securityCap
        CardCacheManager.getInstance().securityCapMap[presenter.deviceSerial] = securityCap
        // The iteration count is keyIterateNum, or 100 when the capability or that field is null.
        presenter.encryptKey = DeviceDataCache.getInstance().getEncryptKey(presenter.deviceSerial, presenter.securityCap?.keyIterateNum ?: 100)
    }
}
