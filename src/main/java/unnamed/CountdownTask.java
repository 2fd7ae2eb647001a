package unnamed;

import android.os.Message;

import com.hikvision.hikconnect.login.VerifyHardwareSignatresActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts the 60 seconds before another code may be asked for: each tick sends 1000 with the
 * seconds left to the page's countdownHandler; at the end the timer stops and 1001 is sent.
 */
public class CountdownTask extends TimerTask {

    private final VerifyHardwareSignatresActivity activity;
    private final Timer timer;
    private int seconds = 60;

    public CountdownTask(VerifyHardwareSignatresActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        seconds--;
        if (seconds > 0) {
            Message.obtain(activity.countdownHandler, 1000, seconds, 0).sendToTarget();
        } else {
            timer.cancel();
            Message.obtain(activity.countdownHandler, 1001).sendToTarget();
        }
    }
}
