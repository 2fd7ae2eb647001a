package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment

/** The cloud push page's save: the waiting dialog closes, and a saved setting is told. */
class SendCloudResultConsumer(private val fragment: CloudPushFragment) : Axiom2Subscriber<BaseResponseStatusResp>(fragment) {
    override fun onFinish() {
        fragment.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        fragment.showToast(R.string.save_success)
    }
}
