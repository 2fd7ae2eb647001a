/*
 * Makes a span of agreement text clickable. A tap opens the agreement link through
 * AgreementActivity, and the text is drawn in colour c14 with an underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.account.agreement.AgreementActivity

class AgreementLinkSpan(val activity: AgreementActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        AgreementActivity.openLink(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = activity.resources.getColor(R.color.c14)
        ds.isUnderlineText = true
    }
}
