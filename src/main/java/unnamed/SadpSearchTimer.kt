/*
 * Counts down a SADP device search in one-second ticks. It copies the remaining seconds into
 * ApSessionController, refreshes its view, and stops the search when time runs out.
 */
package unnamed

import android.os.CountDownTimer
import com.hikvision.hikconnect.sdk.SadpUtils
import com.hikvision.sadp.Sadp

internal class SadpSearchTimer(
    private val reportIntervalSeconds: Long,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        val listener = ApSessionController.getCountDownListener()
        if (listener != null) {
            listener.onFinish()
        }
        ApSessionController.stopSearch()
    }

    override fun onTick(millisUntilFinished: Long) {
        val listener = ApSessionController.getCountDownListener()
        if (listener != null) {
            listener.onTick()
        }
        // Rounding instead of truncating means a tick that arrives slightly early, such as 29980
        // ms, still shows 30.
        ApSessionController.countDownSeconds = Math.round(millisUntilFinished / 1000.0f)
        ApSessionController.updateCountDownView()
        val countDown = ApSessionController.countDownSeconds
        // The search query is resent each time the remaining seconds are a multiple of
        // reportIntervalSeconds, for example at 20 and 10 with an interval of 10. Zero is
        // excluded.
        if (countDown > 0 && countDown % reportIntervalSeconds == 0L) {
            Logger2.logDebug("SadpSearchHelper", "搜索次數:" + countDown)
            SadpUtils.inquireAgain(Sadp.getInstance())
        }
    }
}
