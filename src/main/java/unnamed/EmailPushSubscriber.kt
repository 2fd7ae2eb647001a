/*
 * Handles the reply to an EmailPushFragment request. A failure gets the base handling and closes
 * the waiting dialog; a success leaves the dialog up and posts empty message 0 to the fragment's
 * handler after 3000 ms.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment

class EmailPushSubscriber(val fragment: EmailPushFragment) :
    Axiom2Subscriber<BaseResponseStatusResp>(fragment) {
    override fun onError(t: Throwable) {
        super.onError(t)
        fragment.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        fragment.handler.sendEmptyMessageDelayed(0, 3000)
    }

}
