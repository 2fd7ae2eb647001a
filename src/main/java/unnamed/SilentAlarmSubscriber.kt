/*
 * Handles the reply to a silent-alarm request, driving the presenter's view. On success it shows
 * the sent toast, closes the waiting dialog and sets arm mode 2001. On failure the dialog closes
 * first, then a password-error toast is shown or the error goes to Axiom2Subscriber's own
 * handling.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainContract

internal class SilentAlarmSubscriber(private val presenter: AXProMainPresenter, view: Axiom2MainContract.Axiom2MainView?) : Axiom2Subscriber<BaseResponseStatusResp>(view) {
    override fun onNext(baseResponseStatusResp: BaseResponseStatusResp) {
        presenter.contractView.showToast(R.string.ax2_silent_alarm_send)
        presenter.contractView.dismissWaitingDialog()
        presenter.contractView.setArmMode(2001)
    }

    override fun onError(e: Throwable) {
        presenter.contractView.dismissWaitingDialog()
        // Both conditions must hold: a BAD_PARAM ISAPI error when isTablet() is false still falls
        // through to super.onError.
        if (presenter.axiomService.getISAPIError(e) == ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode && presenter.axiomService.isTablet()) {
            presenter.contractView.showToast(R.string.common_passwd_error)
        } else {
            super.onError(e)
        }
    }
}
