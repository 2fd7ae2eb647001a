/*
 * Handles the reply to a transfer request that looks up a user by a temporary code. Success with
 * result code 0 passes the username to the view. Errors from the network SDK become a toast, and
 * other errors only close the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.transfer.TransferExcutePresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.UserInfoByTempResp
import io.reactivex.observers.DefaultObserver

class TransferResultObserver(@JvmField val presenter: TransferExcutePresenter) : DefaultObserver<Any>() {
    override fun onError(th: Throwable) {
        presenter.view.dismissWaitingDialog()
        // Four known error codes get their own message. Any other code is formatted into
        // transfer_failed, and an error that is not a YSNetSDKException shows no toast.
        if (th is YSNetSDKException) {
            val exception = th as YSNetSDKException
            when (exception.errorCode) {
                99991 -> presenter.view.showToast(R.string.network_anomaly)
                99999 -> presenter.view.showToast(R.string.server_exception)
                107009 -> presenter.view.showToast(R.string.invalide_qr_code)
                120004 -> presenter.view.showToast(R.string.not_support_transfer_to_diff_area)
                else -> presenter.view.showToast(String.format(
                    AppContextHolder.application.getString(R.string.transfer_failed),
                    exception.errorCode
                ))
            }
        }
    }

    override fun onNext(result: Any) {
        // The value must be a UserInfoByTempResp, or the cast throws.
        val response = result as UserInfoByTempResp
        presenter.view.dismissWaitingDialog()
        // A non-zero result code closes the waiting dialog and shows nothing else.
        if (response.resultCode == 0) {
            presenter.view.onUsernameLoaded(response.username)
        }
    }

    override fun onComplete() {}
}
