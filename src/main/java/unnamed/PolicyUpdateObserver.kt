/*
 * Closes the policy update activity whether the request emits a response or fails: both paths
 * dismiss the waiting dialog, then finish. Completion does nothing.
 */
package unnamed

import com.hikvision.hikconnect.account.policy.PolicyUpdateActivity
import com.hikvision.hikconnect.network.bean.BaseResp
import io.reactivex.observers.DefaultObserver

class PolicyUpdateObserver(private val activity: PolicyUpdateActivity) : DefaultObserver<BaseResp>(){
    override fun onNext(baseResp: BaseResp) {
        activity.dismissWaitingDialog()
        activity.finish()
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        activity.finish()
    }
}
