/*
 * Receives the outcome of an account-cancellation check and forwards it to the presenter's view,
 * closing the waiting dialog on both success and error. A YSNetSDKException passes its own error
 * code to the view, and any other throwable is reported with the fixed code 99996.
 */
package unnamed

import com.hikvision.hikconnect.account.manager.cancellation.CancellationPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.CancellationCheckRespV3
import io.reactivex.observers.DefaultObserver

/**
 * 注销账号检查
 */
class CancellationObserver(val mCancellationPresenter: CancellationPresenter) :
    DefaultObserver<CancellationCheckRespV3>() {
    override fun onNext(t: CancellationCheckRespV3) {
        mCancellationPresenter.view.dismissWaitingDialog()
        mCancellationPresenter.view.onCheckCancellationSuccess(t)
    }

    /**
     * Nothing happens on completion; the view is updated only from onNext and onError.
     */
    override fun onComplete() {}
    override fun onError(e: Throwable) {
        mCancellationPresenter.view.dismissWaitingDialog()
        if (e is YSNetSDKException) {
            mCancellationPresenter.view.onCheckCancellationFail(e.errorCode)
        } else {
            mCancellationPresenter.view.onCheckCancellationFail(99996)
        }
    }
}
