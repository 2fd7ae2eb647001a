package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity

/** The panel took the new phone number: the add page closes, back to the phone list. */
class SubmitPhoneObserver(private val activity: AddPhoneActivity, private val phoneNum: String) : Axiom2Subscriber<Any>(activity) {
    override fun onNext(t: Any) {
        activity.finish()
    }

    override fun onError(e: Throwable) {
        // The number goes back off the shared phone, which stays as the panel keeps it.
        DeviceManager2.getInstance().phoneAdvanced?.numbers = null
        super.onError(e)
    }

    override fun onFinish() {
        activity.dismissWaitingDialog()
    }
}
