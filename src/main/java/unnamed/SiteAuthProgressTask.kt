/*
 * Runs as a timer tick that moves the activity's wait bar forward by one on the UI thread. The
 * first tick sends the site auth request. When the bar reaches its max, the tick closes any
 * dialog, cancels the timer and shows the transfer-complete views. With max 100 and a start of 0,
 * completion comes on the 100th tick.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.site.activity.SiteAuthRequestActivity
import java.util.TimerTask

class SiteAuthProgressTask(val activity: SiteAuthRequestActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread(Runnable {
            val progressBar = activity.findViewById<ProgressBar>(R.id.waitPb)
            progressBar.progress = progressBar.progress + 1

            // The requestSent flag sends the request only once; a null groupId, appKey,
            // siteDeviceInfo or saasMessageInfo makes the !! throw.
            if (!activity.requestSent) {
                activity.requestSent = true
                // 接入返回组id 进行查询
                activity.mPresenter.requestSiteAuth(activity.siteDeviceInfo!!.groupId!!, activity.saasMessageInfo!!.appKey!!)
            }

            if (progressBar.progress >= progressBar.max) {
                LogUtil.i(160017)
                if (activity.dialog != null) {
                    if (activity.dialog!!.isShowing) {
                        activity.dialog?.dismiss()
                    }
                }
                // Cancelling the timer stops any further ticks once completion is reached.
                activity.timer.cancel()
                activity.findViewById<RelativeLayout>(R.id.waitRl).visibility = View.GONE
                activity.findViewById<TextView>(R.id.transfer_complete_tv).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.transferCompleteRl).visibility = View.VISIBLE
                // Logs the milliseconds elapsed since the activity's startTime.
                logWarn("SiteAuthRequestActivity", "SiteAuthRequestActivitytotal time:" + (System.currentTimeMillis() - activity.startTime))
            }
        })
    }
}
