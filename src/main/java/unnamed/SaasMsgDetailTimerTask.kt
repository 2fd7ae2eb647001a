/*
 * On each timer tick, on the UI thread, this task counts a retry for the message detail page. It
 * starts a site info load unless one is already running. Once retryCount reaches remarksMaxLines,
 * it shows the cancel-polling tips and logs the time elapsed since startTime.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.detail.SaasMsgDetailActivity
import java.util.TimerTask

class SaasMsgDetailTimerTask(private val activity: SaasMsgDetailActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { onTimeout(activity) }
    }

    private fun onTimeout(activity: SaasMsgDetailActivity) {
        // The count grows on every tick, even while a load is in flight.
        activity.retryCount++
        if (!activity.isSearchingDevice) {
            activity.isSearchingDevice = true
            val sitePresenter = activity.sitePresenter
            // saasMessageInfo must be non-null here, or the call throws.
            val groupId = activity.saasMessageInfo!!.groupId
            val appKey = activity.saasMessageInfo!!.appKey
            activity.saasMessageInfo!!.siteCategoryEnum

            sitePresenter.loadSiteInfo(groupId, appKey)
        }
        if (activity.retryCount >= activity.remarksMaxLines) {
            activity.showCancelPollingTips()
            Logger2.logWarn(
                "SaasMsgDetailActivity",
                "SaasMsgDetailActivity" + "total time:" + (System.currentTimeMillis() - activity.startTime)
            )
        }
    }

}
