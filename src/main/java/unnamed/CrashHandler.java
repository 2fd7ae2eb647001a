/*
 * Handles an uncaught exception by logging it and relaunching the loading activity in a new task.
 * It then shows a crash toast from a helper thread, waits three seconds and ends the process with
 * exit status 10. The static context must be set before any crash. If context is null, or any step
 * throws an Exception, the outer catch only logs it and the process is not killed here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.InflateException;
import android.view.WindowManager;

import com.hikvision.hikconnect.login.LoadingActivity;
import com.hikvision.hikconnect.utils.Utils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    public static Context context;

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            LoginLog.error("uncaughtException >>> " + ex.getMessage(), ex);
            Intent intent = new Intent(context, LoadingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            // A toast needs a thread with a Looper, so this new thread prepares one, shows the
            // toast and keeps looping until the process dies.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Looper.prepare();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                    try {
                        Utils.showToast(context, R.string.app_crashed_restart);
                    } catch (InflateException e) {
                        e.printStackTrace();
                    }
                    try {
                        Looper.loop();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            try {
                Thread.sleep(3000);//wait show toast
            } catch (InterruptedException e1) {
                Logger2.error("CrashHandler", "error : ", e1);
            }
            // The three-second sleep above gives the toast time to appear before the process is
            // killed.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            Logger2.error("CrashHandler", "error : ", e);
        }
    }
}
