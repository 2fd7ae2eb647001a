/*
 * Builds its content in code: a centered vertical column, padded on all sides, that holds a
 * ProgressBar above a white TextView, with setMessage toggling the text.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The blocking waiting dialog: a spinner with an optional message under it.
 */
class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val messageView = TextView(context).apply {
        setTextColor(Color.WHITE)
        visibility = View.GONE
    }

    init {
        // 16 dp in pixels, truncated: density 2.625 gives 42 and density 1.5 gives 24.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(messageView)
        })
    }

    /** An empty message hides the text. */
    fun setMessage(message: CharSequence?) {
        messageView.text = message
        // A null message also hides the view; the text is set first in either case.
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
