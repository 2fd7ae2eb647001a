/*
 * Shows short, centered toasts with a custom layout and an icon above the text; the two
 * string-resource helpers choose a positive or negative icon.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

object ToastUtils {

    fun showNegativeToast(context: Context, contentRes: Int) {
        val content = context.resources.getString(contentRes)
        showToast(context, content, R.drawable.ic_toast_negative)
    }


    fun showPositiveToast(context: Context, contentRes: Int) {
        val content = context.resources.getString(contentRes)
        showToast(context, content, R.drawable.ic_toast_positive)
    }


    fun showToast(context: Context, content: String, iconRes: Int) {
        // Inflated with no parent because the toast holds the view.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null)
        val toast = Toast(context)
        // The layout must contain toast_tv; otherwise this throws.
        val textView = layout.findViewById<TextView>(R.id.toast_tv)!!

        textView.text = content
        // Only the top drawable is set, using start/end-aware placement.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0)
        toast.view = layout
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
