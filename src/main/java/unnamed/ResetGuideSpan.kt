/*
 * Clickable span that opens HowToResetDeviceAcivity through the held activity's intent2activity.
 * It is drawn underlined, in a color taken from the resources.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.hikvision.hikconnect.add.netconnect.result.NormalWifiConnectFailActivity
import com.hikvision.hikconnect.add.reset.HowToResetDeviceAcivity

class ResetGuideSpan(private val activity: NormalWifiConnectFailActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        activity.intent2activity(HowToResetDeviceAcivity::class.java)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = ColorUtils.getColor(activity, R.color.c14)
    }
}
