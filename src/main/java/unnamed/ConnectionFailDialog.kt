/*
 * A modal dialog shown after a failed connection, offering three choices: reload, type in an IP
 * and port, or cancel. Each button dismisses the dialog before running its action.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class ConnectionFailDialog(context:Context) : Dialog(context) {
    var onReload:(() -> Unit)? = null
    var onIpInput:((String, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.thermometry_connection_fail_dialog)
        // Neither an outside touch nor the back button closes it, so the user must pick one of the
        // three buttons.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        this.getWindow()?.setGravity(Gravity.CENTER)
        this.findViewById<TextView>(R.id.reloadTv).setOnClickListener {
            dismiss()
            onReload?.invoke()
        }
        this.findViewById<TextView>(R.id.inputTv).setOnClickListener {
            dismiss()
            // onIpInput is read when the IP dialog returns, not when it opens, so it can still be
            // set or changed in between.
            UiHelper.showInputIpDialog(getContext(), false) { ip: String, port: Int ->
                onIpInput?.invoke(ip, port)
            }
        }
        this.findViewById<TextView>(R.id.cancelTv).setOnClickListener { dismiss() }
    }
}
