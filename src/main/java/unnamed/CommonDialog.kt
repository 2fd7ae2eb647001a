package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's plain prompt: a title, a message and one or two buttons. */
class CommonDialog private constructor() {

    class Builder(private val context: Context) {
        var title: String? = null
        var message: String? = null
        private var positive: Pair<Int, DialogInterface.OnClickListener>? = null
        private var negative: Pair<Int, DialogInterface.OnClickListener>? = null

        fun setTitle(resId: Int) = apply { title = context.getString(resId) }

        fun setMessage(resId: Int) = apply { message = context.getString(resId) }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener) =
            apply { positive = textId to listener }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener) =
            apply { negative = textId to listener }

        /** The only button. */
        fun setSingleButton(textId: Int, listener: DialogInterface.OnClickListener) = apply {
            positive = textId to listener
            negative = null
        }

        fun create(): AlertDialog {
            val builder = AlertDialog.Builder(context).setCancelable(false)
            title?.let { builder.setTitle(it) }
            message?.let { builder.setMessage(it) }
            positive?.let { builder.setPositiveButton(it.first, it.second) }
            negative?.let { builder.setNegativeButton(it.first, it.second) }
            return builder.create()
        }
    }
}
