/*
 * Shows a bottom-anchored dialog holding a loop picker. The content is inflated at full screen
 * width when the dialog is constructed, and the close text dismisses it. A static helper hands the
 * picker's selected item to a callback and then dismisses the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.library.view.loopview.LoopView

class LoopViewDialog(context: Context, style: Int = R.style.BottomDialog) : Dialog(context, style) {
    init {
        window?.setGravity(Gravity.BOTTOM)
        // The width comes from the display metrics, so the panel spans the screen, and the height
        // wraps the content.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_loopview_dialog, null),
            ViewGroup.LayoutParams(context.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.close_tv).setOnClickListener {
            dismiss()
        }
    }
    companion object {
        /**
         * The selected item may be null and is passed on as is; the callback runs before the
         * dialog is dismissed.
         */
        fun onConfirmClick(confirmClick: (String?) -> Unit, dialog: LoopViewDialog, view: View) {
            val loopView: LoopView = dialog.findViewById(R.id.loop_view)
            confirmClick(loopView.selectedItem)
            dialog.dismiss()
        }
    }
}
