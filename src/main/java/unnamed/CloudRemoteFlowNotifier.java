/*
 * UI-thread runnable that CloudAsyncFlowRunnable posts once the device list has loaded. It wraps
 * the response through the owning request and hands it to the flow listener's onRemote.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp;

public class CloudRemoteFlowNotifier implements Runnable {
    public final CloudDeviceListResp remote;
    public final CloudAsyncFlowRunnable outer;
    public CloudRemoteFlowNotifier(CloudAsyncFlowRunnable outer, CloudDeviceListResp remote) {
        this.outer = outer;
        this.remote = remote;
    }
    @Override
    public void run() {
        // outer.outer is the CloudDeviceListRequest whose wrap() is reached via the static helper.
        outer.listener.onRemote(CloudDeviceListRequest.wrapRemoteFlow(outer.outer, remote));
    }
}
