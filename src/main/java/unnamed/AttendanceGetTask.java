/*
 * Background job queued by AttendanceLocationRequest.asyncGet(AsyncListener): it fetches all
 * locations off the UI thread and posts exactly one notifier back through runOnUiThread, choosing
 * it by outcome. A non-null response goes to AttendanceResultNotifier, a null one to
 * AttendanceNullResultNotifier, and any Exception to AttendanceErrorNotifier.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.AttendanceLocationResp;
import com.ys.ezdatasource.AsyncListener;

public class AttendanceGetTask implements Runnable {
    public final AsyncListener listener;
    public final AttendanceLocationRequest request;

    public AttendanceGetTask(AttendanceLocationRequest request, AsyncListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            AttendanceLocationResp resp = request.fetchAllLocations();
            // Both success branches end in onResult tagged REMOTE; they differ only in which
            // static wrap helper the notifier uses.
            if (resp != null) {
                if (listener != null) {
                    request.runOnUiThread(new AttendanceResultNotifier(this, resp));
                }
            } else if (listener != null) {
                request.runOnUiThread(new AttendanceNullResultNotifier(this, resp));
            }
        } catch (Exception exception) {
            if (listener != null) {
                request.runOnUiThread(new AttendanceErrorNotifier(this, exception));
            }
        }
    }
}
