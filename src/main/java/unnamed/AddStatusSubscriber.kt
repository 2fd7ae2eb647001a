package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity

/** The answer to the add-camera page's request: the waiting dialog closes, then [callback] runs on success. */
class AddStatusSubscriber(private val callback: (() -> Unit)?, private val activity: AddPircamActivity) :
    Axiom2Subscriber<Any>(activity) {
    override fun onNext(t: Any) {
        callback?.invoke()
    }

    override fun onFinish() {
        activity.dismissWaitingDialog()
    }
}
