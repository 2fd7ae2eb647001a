/*
 * Runnable posted by AttendanceGetTask when the fetch returned a non-null response. It passes the
 * response through the request's wrap helper and delivers it to onResult, marked as coming from
 * From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp;
import com.ys.ezdatasource.From;

public class AttendanceResultNotifier implements Runnable {
    public final AttendanceLocationResp resp;
    public final AttendanceGetTask task;

    public AttendanceResultNotifier(AttendanceGetTask task, AttendanceLocationResp attendanceLocationResp) {
        this.task = task;
        this.resp = attendanceLocationResp;
    }

    @Override
    public void run() {
        // The cast restores the response type lost by the Object-returning wrapResult helper.
        this.task.listener.onResult((AttendanceLocationResp) AttendanceLocationRequest.wrapResult(this.task.request, this.resp), From.REMOTE);
    }
}
