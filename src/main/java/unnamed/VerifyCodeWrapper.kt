package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText

/**
 * The input dialog of the hotspot connect page that asks for the device's verify code (or the
 * hotspot's password): [stop] opens it again, its buttons go to the [Callback].
 */
class VerifyCodeWrapper @JvmOverloads constructor(
    private val activity: Activity,
    private val callback: Callback,
    private val hintRes: Int = R.string.hc_add_wifi_input_verify_code_tip
) {
    interface Callback {
        fun onCancel()
        fun onConfirm(text: String?)
    }

    private var dialog: AlertDialog? = null

    fun isShowing() = dialog?.isShowing == true

    /** Opens the input, empty, over the page. */
    fun stop() {
        if (activity.isFinishing) return
        val input = EditText(activity)
        input.id = R.id.verify_code_et
        input.setHint(hintRes)
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(R.string.hc_public_ok) { _, _ -> callback.onConfirm(input.text.toString()) }
            .setNegativeButton(R.string.hc_public_cancel) { _, _ -> callback.onCancel() }
            .show()
    }

    fun release() {
        dialog?.dismiss()
        dialog = null
    }
}
