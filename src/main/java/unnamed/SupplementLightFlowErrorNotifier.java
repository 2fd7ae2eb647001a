/*
 * Runnable that SupplementLightFlowGetTask posts to the UI thread to hand a caught
 * YSNetSDKException to its AsyncFlowListener's onError. It exists only when that listener is
 * non-null.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class SupplementLightFlowErrorNotifier implements Runnable {
    public final SupplementLightFlowGetTask task;
    public final YSNetSDKException exception;

    public SupplementLightFlowErrorNotifier(SupplementLightFlowGetTask task, YSNetSDKException exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        task.listener.onError(exception);
    }
}
