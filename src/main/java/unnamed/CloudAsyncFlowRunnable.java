/*
 * Runs a single cloud device-list load on a worker thread for
 * CloudDeviceListRequest.asyncGet(AsyncFlowListener). The response or the thrown exception is then
 * posted through runOnUiThread, so the flow listener's onRemote or onError runs on the UI thread.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp;
import com.ys.ezdatasource.AsyncFlowListener;

public class CloudAsyncFlowRunnable implements Runnable {
    public final AsyncFlowListener listener;
    public final CloudDeviceListRequest outer;
    public CloudAsyncFlowRunnable(CloudDeviceListRequest outer, AsyncFlowListener listener) {
        this.outer = outer;
        this.listener = listener;
    }
    @Override
    public void run() {
        try {
            final CloudDeviceListResp remote = outer.loadCloudDevices();
            // A null listener does not stop the network load. Only delivery of the outcome is
            // skipped.
            if (listener != null) {
                outer.runOnUiThread(new CloudRemoteFlowNotifier(this, remote));
            }

        } catch (final Exception ex) {
            // Every Exception is caught here, so a failed load reaches the listener as onError and
            // does not escape run() to the executor.
            if (listener != null) {
                outer.runOnUiThread(new CloudFlowErrorNotifier(this, ex));
            }
        }
    }

}
