package unnamed

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout

object UiHelper {
    /**
     * Asks for a device's IP address and port; OK hands both to [onInput] (the port 80 when left
     * empty). [cancelable] lets back and outside taps close it.
     */
    @JvmStatic
    fun showInputIpDialog(context: Context, cancelable: Boolean, onInput: (String, Int) -> Unit) {
        val ipEdit = EditText(context).apply { hint = "IP" }
        val portEdit = EditText(context).apply {
            hint = "80"
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        AlertDialog.Builder(context)
            .setView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ipEdit)
                addView(portEdit)
            })
            .setCancelable(cancelable)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onInput(ipEdit.text.toString().trim(), portEdit.text.toString().toIntOrNull() ?: 80)
            }
            .show()
    }
}
