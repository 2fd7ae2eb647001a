/*
 * Runs the panel's test mail request off the main thread and reports its outcome on the page, with
 * a waiting dialog shown in between.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.ReceiverListAdapter
import com.hikvision.hikconnect.axiom2.setting.model.MailingCapabilitiesViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A receiver's test button: the panel sends that receiver a test mail, and the page tells whether
 * it went.
 */
internal class ReceiverTestClickListener(val activity: EmailNotificationActivity) : ReceiverListAdapter.OnTestClickListener {
    override fun onTestClick(receiver: MailingCapabilitiesViewModel.Receiver) {
        // Without a device serial the tap does nothing and no dialog appears.
        val serial = activity.deviceSerial ?: return
        activity.showWaitingDialog()
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the page's views are touched.
        Axiom2HttpUtil.testMailing(serial, receiver.id, receiver.emailAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Axiom2Subscriber<Any>(activity, false) {
                override fun onFinish() = activity.dismissWaitingDialog()
                override fun onNext(t: Any) = activity.showTestResult(true)
                override fun onError(e: Throwable) {
                    // The base class handles the error first, and then the page shows the failed
                    // result.
                    super.onError(e)
                    activity.showTestResult(false)
                }
            })
    }
}
