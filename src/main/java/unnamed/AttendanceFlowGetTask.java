/*
 * Background job queued by AttendanceLocationRequest.asyncGet(AsyncFlowListener): on the executor
 * thread it calls fetchAllLocations, then posts AttendanceRemoteNotifier with the response on
 * success or AttendanceFlowErrorNotifier with the exception on failure, both through
 * runOnUiThread. Unlike AttendanceGetTask it has no separate branch for a null response.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp;
import com.ys.ezdatasource.AsyncFlowListener;

public class AttendanceFlowGetTask implements Runnable {
    public final AsyncFlowListener listener;
    public final AttendanceLocationRequest request;

    public AttendanceFlowGetTask(AttendanceLocationRequest request, AsyncFlowListener asyncFlowListener) {
        this.request = request;
        this.listener = asyncFlowListener;
    }

    @Override
    public void run() {
        try {
            AttendanceLocationResp allLocations = this.request.fetchAllLocations();
            if (this.listener != null) {
                // Nothing is posted without a listener, and that is why the notifiers can call it
                // without checking.
                this.request.runOnUiThread(new AttendanceRemoteNotifier(this, allLocations));
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.request.runOnUiThread(new AttendanceFlowErrorNotifier(this, e));
            }
        }
    }
}
