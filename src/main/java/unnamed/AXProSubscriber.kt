/*
 * Handles the reply to an alarm-panel request on the main screen. On success it shows the
 * ax2_silent_alarm_send message, closes the waiting dialog and sets arm mode 2001. On failure it
 * closes the dialog and then either shows a password error or passes the error on to the base
 * subscriber.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainContract

internal class AXProSubscriber(private val presenter: AXProMainPresenter, view: Axiom2MainContract.View?) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {
    override fun onNext(t: BaseResponseStatusResp) {
        presenter.contractView.run {
            showToast(R.string.ax2_silent_alarm_send)
            dismissWaitingDialog()
            setArmMode(2001)
        }
    }

    override fun onError(e: Throwable) {
        presenter.run {
            contractView.dismissWaitingDialog()
            // A bad-parameter ISAPI code on a tablet gets a password-error toast, and the early
            // return skips the base error handling. Every other error reaches super.onError.
            if (axiomService.getISAPIError(e) == ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode && axiomService.isTablet) {
                contractView.showToast(R.string.common_passwd_error)
                return
            }
        }
        super.onError(e)
    }
}
