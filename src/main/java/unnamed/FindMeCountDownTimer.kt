package unnamed

import android.os.CountDownTimer
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity

/**
 * Counts a find-me test down on its page, one tick a second; at the end the page shows the test
 * as stopped.
 */
class FindMeCountDownTimer(private val activity: FindMeTestActivity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.remainingSeconds = millisUntilFinished / 1000
        activity.updateTimeDisplay()
    }

    override fun onFinish() {
        activity.onTestStopped()
    }
}
