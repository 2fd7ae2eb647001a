package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.scancode.activity.ResetDevPwdSmsCodeActivity
import io.reactivex.observers.DefaultObserver

/** Shows the password reset code the cloud gave for a scanned request code, or why it gave none. */
open class ResetCodeObserver(private val activity: ResetDevPwdSmsCodeActivity) : DefaultObserver<String>() {
    override fun onNext(code: String) {
        activity.dismissWaitingDialog()
        ResetDevPwdSmsCodeActivity.showResetSuccess(activity, code)
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        ResetDevPwdSmsCodeActivity.showResetError(activity, (e as? YSNetSDKException)?.errorCode ?: 0)
    }

    override fun onComplete() {}
}

/** The same for a device asked for by its serial. */
class V2ResetCodeObserver(activity: ResetDevPwdSmsCodeActivity) : ResetCodeObserver(activity)
