/*
 * Runnable that GrayConfigAsyncFlowRunnable posts to the UI thread when a config load throws
 * YSNetSDKException, passing the exception to the flow listener's onError.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class GrayConfigFlowErrorNotifier implements Runnable {
    public final YSNetSDKException ex;

    public final GrayConfigAsyncFlowRunnable outer;
    public GrayConfigFlowErrorNotifier(GrayConfigAsyncFlowRunnable outer, YSNetSDKException ex) {
        this.outer = outer;
        this.ex = ex;
    }
    @Override
    public void run() {
        // By the time this runs, the flow listener may already have received onLocal.
        outer.listener.onError(ex);
    }
}
