package unnamed

import com.hikvision.hikconnect.test.activate.HikTestActivateActivity
import io.reactivex.Observer
import io.reactivex.observers.DefaultObserver

class ActivateObserver(val activity: HikTestActivateActivity) : DefaultObserver<String>() {
    override fun onNext(t: String) {
        // The waiting dialog is dismissed on both success and error.
        activity.dismissWaitingDialog()

        // The result header and text go to the debug log, but only the header is appended to the
        // activity log.
        Logger2.logDebug("HikTestActivity", "-----激活结果-----")
        HikTestActivateActivity.appendLog(activity, "-----激活结果-----")
        Logger2.logDebug("HikTestActivity", t)

        activity.showResult(t)
    }

    override fun onError(throwable: Throwable) {
        activity.dismissWaitingDialog()
        // Errors are both logged and shown as a toast using the localized message.
        Logger2.logError("HikTestActivity", throwable.getLocalizedMessage(), throwable)
        activity.showToast(throwable.getLocalizedMessage())
    }

    /**
     * Notifies the [Observer] that the [Observable] has finished sending push-based notifications.
     *
     *
     * The [Observable] will not call this method if it calls [onError].
     */
    override fun onComplete() {
    }
}
