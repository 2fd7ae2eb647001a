/*
 * Passes the stored exception to the FlowGetTask listener's onError; FlowGetTask creates it and
 * posts it to the UI thread only when that listener is non-null.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class ErrorCallbackRunnable implements Runnable {
    public final FlowGetTask mTask;
    public final YSNetSDKException e;

    public ErrorCallbackRunnable(FlowGetTask task,YSNetSDKException e) {
        mTask = task;
        this.e = e;
    }

    @Override
    public void run() {
        mTask.listener.onError(e);
    }
}
