/*
 * Clickable span for protocol links in the dialog's text. A tap hands control to the dialog's link
 * handler, and the span is drawn in colour c14 with an underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.localmgt.main.HcProtocolFragmentDialog

internal class ProtocolClickableSpan(val mContext: HcProtocolFragmentDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        HcProtocolFragmentDialog.onProtocolLinkClicked(mContext)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super so this colour overrides the one the base ClickableSpan applies.
        ds.color = mContext.resources.getColor(R.color.c14)
        ds.isUnderlineText = true
    }
}
