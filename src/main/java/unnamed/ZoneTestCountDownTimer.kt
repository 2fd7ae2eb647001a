/*
 * Counts down a zone test, showing the remaining time as two-digit minutes and seconds on each
 * tick. At the end it zeroes the display, shows the tip, hides the testing panel and resets the
 * button to the start label.
 */
package unnamed

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestActivity

class ZoneTestCountDownTimer (val activity:ZoneTestActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = "00"
        activity.findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = "00"
        activity.findViewById<LinearLayout>(R.id.zoneTestTipLl).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.testingLl).visibility = View.GONE
        activity.findViewById<Button>(R.id.testSwitchBtn).setText(R.string.zone_test_start)
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms left gives 125 s, which shows 05 seconds and 02 minutes.
        var seconds = (millisUntilFinished / 1000).toInt()
        seconds %= 60
        activity.findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = if (seconds<10) "0$seconds" else "$seconds"

        // Minutes come from the total seconds, not from the seconds field, which was already
        // reduced modulo 60.
        var minutes = (millisUntilFinished / 1000).toInt()
        minutes /= 60
        activity.findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = if (minutes<10) "0$minutes" else "$minutes"
    }
}
