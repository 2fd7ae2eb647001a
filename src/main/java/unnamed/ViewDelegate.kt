package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.hikvision.hikconnect.axiom2.base.BasePresenter

/**
 * The view half that the axiom2 activity, fragment and dialog bases share: one waiting dialog,
 * toasts, and the presenters bound to the screen, whose pending requests end in onDestroy.
 */
class ViewDelegate(val context: Context, val lifecycle: Lifecycle) {

    private val presenters = ArrayList<AXProViewContract>()
    private var waitingDialog: ProgressDialog? = null

    fun bindPresenter(presenter: AXProViewContract) {
        presenters.add(presenter)
    }

    fun showWaitingDialog(text: String?) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return
        val dialog = waitingDialog ?: ProgressDialog(context).apply { setCancelable(false) }
        waitingDialog = dialog
        dialog.setMessage(text)
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissWaitingDialog() {
        waitingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showToast(content: String) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
    }

    fun onDestroy() {
        dismissWaitingDialog()
        waitingDialog = null
        presenters.forEach { (it as? BasePresenter)?.disposables?.dispose() }
        presenters.clear()
    }
}
