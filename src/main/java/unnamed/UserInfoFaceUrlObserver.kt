/*
 * Shows the result of a face image request on UserInfoActivity, closing the waiting dialog first
 * on both success and error.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.entrance.convergence.user.UserInfoActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.ModelModeFaceUrlResp
import io.reactivex.observers.DefaultObserver

class UserInfoFaceUrlObserver(private val activity: UserInfoActivity) :
    DefaultObserver<Optional<ModelModeFaceUrlResp>>() {

    override fun onNext(t: Optional<ModelModeFaceUrlResp>) {
        activity.dismissWaitingDialog()
        val resp: ModelModeFaceUrlResp? = t.orNull()
        // Success needs a present response with errorCode "0" and non-null data, and a null imgUrl
        // becomes "". Otherwise, including an empty Optional, the code and message are passed on,
        // both null if the response is absent.
        if (resp != null && resp.errorCode == "0" && resp.data != null) {
            UserInfoActivity.showFaceImage(activity, resp.data?.imgUrl ?: "")
        } else {
            UserInfoActivity.showFaceResult(activity, resp?.errorCode, resp?.message)
        }
    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        Logger2.logDebug(activity.TAG, e.toString())
        UserInfoActivity.showFaceResult(activity, "-1", "")
    }

    override fun onComplete() {

    }
}
