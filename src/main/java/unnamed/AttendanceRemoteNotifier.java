/*
 * Runnable posted by AttendanceFlowGetTask after a fetch that did not throw. It wraps the response
 * through the request and reports it to the flow listener's onRemote on the UI thread, with no
 * null check on the response.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp;

public class AttendanceRemoteNotifier implements Runnable {
    public final AttendanceLocationResp resp;
    public final AttendanceFlowGetTask task;

    public AttendanceRemoteNotifier(AttendanceFlowGetTask attendanceFlowGetTask, AttendanceLocationResp attendanceLocationResp) {
        this.task = attendanceFlowGetTask;
        this.resp = attendanceLocationResp;
    }

    @Override
    public void run() {
        // The static helper exists because wrap is not reachable from this class directly.
        this.task.listener.onRemote((AttendanceLocationResp) AttendanceLocationRequest.wrapRemoteResult(this.task.request, this.resp));
    }
}
