/*
 * Carries a login exception from LocalTask; run, posted through runOnUiThread, passes it to
 * onError of the task's listener.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class LocalError implements Runnable {
    public final LocalTask task;
    public final YSNetSDKException error;

    public LocalError(LocalTask task, YSNetSDKException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(error);
    }
}
