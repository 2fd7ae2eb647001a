/*
 * Carries an exception from RemoteTask; run, posted through runOnUiThread, passes it to the
 * listener's onError.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class RemoteError implements Runnable {
    public final RemoteTask task;
    public final YSNetSDKException error;

    public RemoteError(RemoteTask task, YSNetSDKException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(error);
    }
}
