/*
 * Runnable posted by AttendanceGetTask when the fetch returned null. It passes that null through
 * the request's wrap helper and hands the outcome to the listener's onResult, tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp;
import com.ys.ezdatasource.From;

public class AttendanceNullResultNotifier implements Runnable {
    public final AttendanceLocationResp resp;
    public final AttendanceGetTask task;

    public AttendanceNullResultNotifier(AttendanceGetTask task, AttendanceLocationResp attendanceLocationResp) {
        this.task = task;
        this.resp = attendanceLocationResp;
    }

    @Override
    public void run() {
        // The cast is needed because the static wrap helpers return Object.
        this.task.listener.onResult((AttendanceLocationResp) AttendanceLocationRequest.wrapNullResult(this.task.request, this.resp), From.REMOTE);
    }
}
