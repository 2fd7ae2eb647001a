package unnamed

import android.text.style.ClickableSpan
import android.view.View
import com.hikvision.hikconnect.guide.GuideActivity

/** The clickable "using data" title at the end of the guide's text: it opens the experience plan's page. */
class UserExperiencePlanSpan(private val activity: GuideActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        GuideActivity.showExperiencePlan(activity)
    }
}
