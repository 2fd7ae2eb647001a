/*
 * Clickable span that draws its text in color c14 without an underline and, when tapped, calls
 * SiteAuthRequestActivity.s7 with the activity.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.site.activity.SiteAuthRequestActivity

class SiteAuthSpan(val activity: SiteAuthRequestActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        SiteAuthRequestActivity.s7(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass sets the default link color and underline first, and the next two lines
        // then override both.
        super.updateDrawState(ds)
        ds.color = activity.resources.getColor(R.color.c14)
        ds.isUnderlineText = false
    }
}
