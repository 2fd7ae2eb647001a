/*
 * Shows the privacy policy dialog when a policy response arrives, creating it once on the activity
 * and reusing it afterwards; null responses, completion and errors are ignored.
 */
package unnamed

import android.os.Bundle
import com.hikvision.hikconnect.account.policy.PrivacyPolicyDialog
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.PolicyResp
import io.reactivex.observers.DefaultObserver

open class PrivacyPolicyObserver(private val activity: MainTabActivity) : DefaultObserver<Any>() {
    override fun onNext(value: Any) {
        val policyResp = value as PolicyResp?
        if (policyResp != null) {
            // The dialog is built only once, so later responses reuse the first response stored
            // under KEY_RESP.
            if (activity.privacyPolicyDialog == null) {
                // When invoked, this callback shows the stored dialog again.
                val cb = PrivacyPolicyDialog.Callback {
                    activity.privacyPolicyDialog?.show(activity.supportFragmentManager, "PrivacyPolicyDialog")
                }
                activity.privacyPolicyDialog = PrivacyPolicyDialog().apply {
                    val args = Bundle()
                    args.putSerializable("KEY_RESP", policyResp)
                    arguments = args
                    callback = cb
                }
            }
            val dialog = activity.privacyPolicyDialog!!
            // The dialog is not shown again while isShowing is true.
            if (!dialog.isShowing) {
                dialog.show(activity.supportFragmentManager, "PrivacyPolicyDialog")
            }
        }
    }

    override fun onComplete() {}
    override fun onError(e: Throwable) {}
}
