/*
 * Makes the cloud attendance terms text clickable. A tap opens the terms web page from the host
 * fragment's activity, and the link is drawn in colour c14 with an underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService

class CloudAttendanceTermsSpan(val hostFragment: CloudAttendanceFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        // When isNull reports the fragment's activity as missing, the tap is ignored and no page
        // opens.
        if (CollectionUtils.isNull(hostFragment.activity)) { return }
        // The service is looked up through ARouter on every tap, and the URL is read from a string
        // resource.
        ARouter.getInstance().navigation(ActivityUtilsService::class.java).openWebPage(hostFragment.activity!!,
            hostFragment.resources.getString(R.string.cloud_attendance_service_trems_url),true,R.string.cloud_attendance_statement)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = hostFragment.resources.getColor(R.color.c14)
        ds.isUnderlineText = true
    }
}
