/*
 * Runnable that GrayConfigAsyncGetRunnable posts to the UI thread to report a failed
 * YSNetSDKException load through its AsyncListener's onError.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

public class GrayConfigErrorNotifier implements Runnable {
    public final YSNetSDKException ex;

    public final GrayConfigAsyncGetRunnable outer;
    public GrayConfigErrorNotifier(GrayConfigAsyncGetRunnable outer, YSNetSDKException ex) {
        this.outer = outer;
        this.ex = ex;
    }

    @Override
    public void run() {
        // The listener comes from the owning task, which posts this only after checking the
        // listener is non-null.
        outer.listener.onError(ex);
    }
}
