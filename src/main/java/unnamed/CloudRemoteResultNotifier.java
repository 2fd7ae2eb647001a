/*
 * UI-thread runnable for the get path when the loaded response is null. It still reports a result,
 * not an error, by calling onResult with the wrapped value tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp;
import com.ys.ezdatasource.From;

public class CloudRemoteResultNotifier implements Runnable {
    public final CloudDeviceListResp response;
    public final CloudAsyncGetRunnable outer;
    public CloudRemoteResultNotifier(CloudAsyncGetRunnable outer, CloudDeviceListResp response) {
        this.outer = outer;
        this.response = response;
    }
    @Override
    public void run() {
        // The response here is the null value that CloudAsyncGetRunnable fell through with,
        // wrapped like a normal result.
        outer.listener.onResult(CloudDeviceListRequest.wrapRemoteEmpty(outer.outer, response), From.REMOTE);
    }
}
