/*
 * Runs the single-result load for CloudDeviceListRequest.asyncGet(AsyncListener) on the executor
 * thread. It picks one of three notifiers, by outcome, and posts it to the UI thread, where the
 * AsyncListener receives exactly one onResult or onError per run.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp;
import com.ys.ezdatasource.AsyncListener;

public class CloudAsyncGetRunnable implements Runnable {
    public final AsyncListener listener;
    public final CloudDeviceListRequest outer;
    public CloudAsyncGetRunnable(CloudDeviceListRequest outer, AsyncListener listener) {
        this.outer = outer;
        this.listener = listener;
    }
    @Override
    public void run() {
        try {
            final CloudDeviceListResp local = outer.loadCloudDevices();
            // A non-null response goes to CloudResultNotifier and returns early. A null response
            // falls through to CloudRemoteResultNotifier, which still calls onResult with the
            // wrapped null, so an empty load is reported as a result rather than an error.
            if (local != null) {
                if (listener != null) {
                    outer.runOnUiThread(new CloudResultNotifier(this, local));
                }
                return;
            }
            //无数据
            if (listener != null) {
                outer.runOnUiThread(new CloudRemoteResultNotifier(this, local));
            }

        } catch (final Exception ex) {
            // Exceptions from the load or from runOnUiThread end up here.
            if (listener != null) {
                outer.runOnUiThread(new CloudErrorNotifier(this, ex));
            }
        }
    }

}
