/*
 * A clickable text span that sends taps to the owner-transfer activity and draws its text in the
 * c14 color with no underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.site.activity.SiteOwnerTransferActivity

class OwnerTransferSpan(private val activity: SiteOwnerTransferActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.onTransferLinkClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call sets the default link color and underline first; the two lines below
        // override both.
        super.updateDrawState(ds)
        ds.color = activity.resources.getColor(R.color.c14)
        ds.isUnderlineText = false
    }
}
