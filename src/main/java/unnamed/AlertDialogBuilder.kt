/*
 * Builder holds the dialog's texts, an optional content view and its buttons until create turns
 * them into an AlertDialogBuilder. The dialog's confirmButton reads the positive button back from
 * the platform dialog. Builder is open, and title, message, contentView and cancelable are public
 * fields, so they can be set directly as well as through the resource setters.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button

/**
 * The app's alert dialog: a title, a message or a content view, and up to two buttons, built
 * with [Builder].
 */
class AlertDialogBuilder(context: Context) : AlertDialog(context) {

    /** The confirm (positive) button; there once the dialog is shown. */
    val confirmButton: Button
        get() = getButton(DialogInterface.BUTTON_POSITIVE)

    open class Builder(private val context: Context?) {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var contentView: View? = null
        var cancelable = true
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null

        // Each resource setter needs a non-null context: with a null one it throws when it runs,
        // and create throws for the same reason.
        fun setTitle(resId: Int): Builder = apply { title = context!!.getText(resId) }

        fun setMessage(resId: Int): Builder = apply { message = context!!.getText(resId) }

        fun setPositiveButton(resId: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveText = context!!.getText(resId)
            positiveListener = listener
        }

        fun setNegativeButton(resId: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            negativeText = context!!.getText(resId)
            negativeListener = listener
        }

        /** The only button. */
        fun setSingleButton(resId: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            setPositiveButton(resId, listener)
            negativeText = null
        }

        // Unlike AlertDialog2's builder, a null message is skipped rather than set, and
        // cancelability is applied after the buttons.
        fun create(): AlertDialogBuilder {
            val dialog = AlertDialogBuilder(context!!)
            title?.let { dialog.setTitle(it) }
            message?.let { dialog.setMessage(it) }
            contentView?.let { dialog.setView(it) }
            positiveText?.let { dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, positiveListener) }
            negativeText?.let { dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, negativeListener) }
            dialog.setCancelable(cancelable)
            return dialog
        }

        fun build(): AlertDialogBuilder = create()
    }
}
