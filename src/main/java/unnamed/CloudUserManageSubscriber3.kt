/*
 * Passes the cloudUserManage of the first entry in a cloud user list response to onResult, and
 * dismisses the host's waiting dialog once the subscription finishes.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import unnamed.CardReaderSettingView as BaseView

class CloudUserManageSubscriber3(
    val onResult: ((CloudUserManage?) -> Unit)?,
    val waitingDialogHost: BaseView
) : Axiom2Subscriber<CloudUserManageListCondResp>(waitingDialogHost) {

    override fun onNext(t: CloudUserManageListCondResp) {
        val list = t.cloudUserManageList?.list?.firstOrNull()
        // An empty or missing list reports nothing, while a first entry whose cloudUserManage is
        // null still calls onResult with null.
        list?.let { onResult?.invoke(it.cloudUserManage) }
    }

    override fun onFinish() {
        waitingDialogHost.dismissWaitingDialog()
    }
}
