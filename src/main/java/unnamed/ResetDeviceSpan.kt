/*
 * Turns a piece of text on the reconfiguration-failed screen into an underlined clickable link
 * that opens the how-to-reset page.
 */
package unnamed

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.add.netconnect.reconfig.fragment.ReconfigFailedFragment
import com.hikvision.hikconnect.add.reset.HowToResetDeviceAcivity

/**
 * Reset device span.
 */
class ResetDeviceSpan(private val fragment: ReconfigFailedFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        fragment.startActivity(Intent(fragment.getContext(),
                HowToResetDeviceAcivity::class.java))

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        // While the fragment is detached, getContext() is null and the text keeps its existing
        // color, only underlined.
        val context = fragment.getContext()
        if (context != null) {
            ds.color = ColorUtils.getColor(context, R.color.c3)
        }
    }
}
