/*
 * Passes the stored exception to the LocalGetTask listener's onError; LocalGetTask creates it and
 * posts it to the UI thread only when that listener is non-null.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class ErrorRunnable implements Runnable {
    public final LocalGetTask mTask;
    public final YSNetSDKException e;

    public ErrorRunnable(LocalGetTask task, YSNetSDKException e) {
        mTask = task;
        this.e = e;
    }

    @Override
    public void run() {
        mTask.listener.onError(e);
    }
}
