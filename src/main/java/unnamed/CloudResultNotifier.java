/*
 * UI-thread runnable for the get path when the cloud load returned a non-null response. It wraps
 * the response through the owning request and calls onResult tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp;
import com.ys.ezdatasource.From;

public class CloudResultNotifier implements Runnable {
    public final CloudDeviceListResp response;
    public final CloudAsyncGetRunnable outer;
    public CloudResultNotifier(CloudAsyncGetRunnable outer, CloudDeviceListResp response) {
        this.outer = outer;
        this.response = response;

    }
    @Override
    public void run() {
        // Tagged REMOTE because the only source of this response is the network load.
        outer.listener.onResult(CloudDeviceListRequest.wrapRemoteResult(outer.outer, response), From.REMOTE);
    }
}
