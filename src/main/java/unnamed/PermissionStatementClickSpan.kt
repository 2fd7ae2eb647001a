package unnamed

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.convergence.R

/** The permission statement link in a trust request: a tap shows what the permissions allow. */
class PermissionStatementClickSpan(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (activity.isFinishing) return
        CommonDialog.Builder(activity)
            .setTitle(R.string.saas_msg_permission_statement)
            .setMessage(R.string.site_management_policy_description)
            .setSingleButton(R.string.i_know) { dialog, _ -> dialog.dismiss() }
            .create().show()
    }
}
