/*
 * Receives the activation query result for the test activity. onNext reads the Activated element
 * from the XML string and shows it, both as a toast and through showActivateStatus. onError logs
 * the error and toasts its message. Both close the waiting dialog first, and onComplete does
 * nothing.
 */
package unnamed

import com.hikvision.hikconnect.test.activate.HikTestActivateActivity
import com.hikvision.hikconnect.utils.XmlUtils

import io.reactivex.observers.DefaultObserver

class ActivateObserver2(val activity: HikTestActivateActivity) : DefaultObserver<Any>() {
    override fun onError(throwable: Throwable) {
        activity.dismissWaitingDialog()
        Logger2.error("HikTestActivity", throwable.localizedMessage, throwable)
        activity.showToast(throwable.localizedMessage)
    }

    override fun onComplete() {

    }

    override fun onNext(t: Any) {
        (t as String).let {
            activity.dismissWaitingDialog()
            Logger2.d("HikTestActivity", "激活状态：")
            Logger2.d("HikTestActivity", it)
            val status = XmlUtils.getElementValue(it, "Activated")
            activity.showToast("激活状态$status")
            HikTestActivateActivity.showActivateStatus(activity, "激活状态$status")
        }
    }
}
