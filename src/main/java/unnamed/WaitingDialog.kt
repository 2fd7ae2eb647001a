/*
 * Shows a bottom-aligned dialog with a title, a message and a close icon. Its window is sized to
 * the full width and to the screen height minus the status bar. Title and message are stored in
 * fields and copied into their views during onCreate, so values set before the dialog is shown
 * still appear.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

class WaitingDialog(context: Context) : Dialog(context, R.style.hc_waiting_dialog) {

    private var title: String? = null
    /**
     * Setting this after onCreate does not update the shown text. The text must then be written
     * through messageView.
     */
    var message: String? = null

    private var titleView: TextView? = null
    var messageView: TextView? = null
        private set
    private var closeView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_introduce_dialog_axiom2_component)
        titleView = findViewById(R.id.tv_title)
        messageView = findViewById(R.id.tv_message)
        closeView = findViewById(R.id.iv_close)

        closeView?.setOnClickListener { dismiss() }

        titleView?.apply {
            text = title
        }

        messageView?.apply {
            text = message
        }

        window?.apply {
            val metrics = context.resources.displayMetrics
            val height = metrics.heightPixels
            var statusBarHeight: Int? = 0
            // The platform's status_bar_height dimen is looked up by name. If it is missing the id
            // is 0, and the height subtraction uses 0.
            val resourceId = context.resources?.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId != null && resourceId > 0) {
                statusBarHeight = context.resources?.getDimensionPixelSize(resourceId)
            }

            // For example, a 2340 px tall screen with a 66 px status bar gets a 2274 px window.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, height - (statusBarHeight ?: 0))
        }

        window?.apply {
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The text is stored for onCreate and also applied now if the view already exists, so a call
     * before or after creation both take effect.
     */
    override fun setTitle(titleId: Int) {
        title = context.getString(titleId)

        titleView?.apply {
            setText(titleId)
        }
    }
}
