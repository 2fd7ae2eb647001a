package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.hikvision.hikconnect.utils.Utils

/**
 * The view half that the base activity, fragment, dialog and layout share: one waiting dialog at
 * a time, toasts, and the presenters attached to the view, which it holds until release.
 */
class ViewHelper(private val context: Context, private val lifecycle: Lifecycle?) {

    private val presenters = ArrayList<MessagePresenter>()

    private var loadingDialog: LoadingDialog? = null

    fun attachPresenter(presenter: MessagePresenter) {
        presenters.add(presenter)
    }

    /** Replaces any waiting dialog that is open; a destroyed view shows none. */
    fun showLoadingDialog(text: String?) {
        dismissWaitingDialog()
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        loadingDialog = LoadingDialog(context, R.style.hc_waiting_dialog).apply {
            setCancelable(false)
            setMessage(text)
            show()
        }
    }

    fun dismissWaitingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    fun showToast(resId: Int) = Utils.showToast(context, resId)

    fun showTextToast(text: String?) = Utils.showToast(context, text)

    fun release() {
        dismissWaitingDialog()
        presenters.clear()
    }
}
