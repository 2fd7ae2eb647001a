/*
 * Runnable that SupplementLightGetTask posts to the UI thread to give a caught YSNetSDKException
 * to its listener's onError. It is created only when the listener is non-null.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class SupplementLightErrorNotifier implements Runnable {
    public final SupplementLightGetTask task;
    public final YSNetSDKException exception;

    public SupplementLightErrorNotifier(SupplementLightGetTask task, YSNetSDKException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.task.listener.onError(this.exception);
    }
}
