package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

/**
 * A settings page's save: the panel took it, so the page says so and closes.
 */
class SetConfigSubscriber(private val activity: BaseActivity) : Axiom2Subscriber<BaseResponseStatusResp>(activity) {
    override fun onFinish() = activity.dismissWaitingDialog()

    override fun onNext(t: BaseResponseStatusResp) {
        activity.showToast(activity.getString(StringResourceIds.save_success))
        activity.finish()
    }
}
