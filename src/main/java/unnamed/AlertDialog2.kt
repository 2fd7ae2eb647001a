/*
 * A fluent builder collects the title, message, cancelability and two optional buttons, and create
 * copies them onto a new AlertDialog2. Each setter returns the same builder, so calls chain, and
 * calling a setter again replaces its earlier value. show creates the dialog and shows it in one
 * call.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The app's plain alert dialog as the share, account and panel pages build it with
 * [ShareDialogBuilder]: a title, a message and up to two buttons, each of which closes it.
 */
class AlertDialog2(context: Context) : AlertDialog(context) {

    class ShareDialogBuilder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var cancelable = true
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null

        fun setTitle(resId: Int): ShareDialogBuilder = apply { title = context.getText(resId) }

        fun setMessage(resId: Int): ShareDialogBuilder = apply { message = context.getText(resId) }

        fun setMessage(text: CharSequence?): ShareDialogBuilder = apply { message = text }

        fun setCancelable(cancelable: Boolean): ShareDialogBuilder = apply { this.cancelable = cancelable }

        fun setPositiveButton(resId: Int, listener: DialogInterface.OnClickListener?): ShareDialogBuilder = apply {
            positiveText = context.getText(resId)
            positiveListener = listener
        }

        fun setNegativeButton(resId: Int, listener: DialogInterface.OnClickListener?): ShareDialogBuilder = apply {
            negativeText = context.getText(resId)
            negativeListener = listener
        }

        /**
         * The title and buttons are set only when given, so a button whose text was never set is
         * left off. The message is passed on even when null. Each call makes a new dialog from the
         * same settings.
         */
        fun create(): AlertDialog2 {
            val dialog = AlertDialog2(context)
            title?.let { dialog.setTitle(it) }
            dialog.setMessage(message)
            dialog.setCancelable(cancelable)
            positiveText?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, positiveListener) }
            negativeText?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, negativeListener) }
            return dialog
        }

        fun show(): AlertDialog2 = create().also { it.show() }
    }
}
