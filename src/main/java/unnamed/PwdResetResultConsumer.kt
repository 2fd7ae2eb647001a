package unnamed

import android.app.Activity
import com.hikvision.hikconnect.account.password.NewRetrievePwdSeepThreeActivity
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hears the answer to a password reset: the new password is kept as the one to sign in with and
 * the page closes with RESULT_OK; a failure shows its error code's message.
 */
class PwdResetResultConsumer(private val activity: NewRetrievePwdSeepThreeActivity) : Observer<BaseRespV3> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(resp: BaseRespV3) {
        activity.dismissWaitingDialog()
        activity.saveLoginInfo()
        activity.showToast(R.string.modify_password_success)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /** A failure that is not the cloud's own error counts as a network exception (99991). */
    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.showModifyError((e as? YSNetSDKException)?.errorCode ?: 99991)
    }

    override fun onComplete() {
    }
}
