/*
 * Posts a failed flow login to the flow listener: run hands the stored exception to onError of the
 * task's listener.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class FlowError implements Runnable {
    public final FlowTask task;
    public final YSNetSDKException error;

    public FlowError(FlowTask task, YSNetSDKException error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onError(error);
    }
}
