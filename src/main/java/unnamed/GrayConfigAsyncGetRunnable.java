/*
 * Single-result load for GrayConfigRequest.asyncGet(AsyncListener), run on the executor thread. It
 * mirrors localRemote: non-empty local configs win, then non-empty remote configs, else the empty
 * remote list. Exactly one notifier is posted to the UI thread per successful run.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.ys.ezdatasource.AsyncListener;

import java.util.List;

public class GrayConfigAsyncGetRunnable implements Runnable {
    public final AsyncListener listener;
    public final GrayConfigRequest outer;
    public GrayConfigAsyncGetRunnable(GrayConfigRequest outer, AsyncListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            final List<GrayConfig> local = outer.loadLocalConfigs();
            // Local data counts only when it is non-null and has at least one entry. An empty list
            // falls through to the network.
            if (local != null && local.size() > 0)
            {
                if (listener != null) {
                    outer.runOnUiThread(new GrayConfigLocalResultNotifier(this, local));
                }
                return;
            }
            // Reached only when local storage gave nothing usable.
            final List<GrayConfig> remote = outer.loadRemoteConfigs();

            // Example: with no local configs and 3 remote ones, the listener gets onResult with
            // those 3 tagged REMOTE. If the remote list is also empty, the next branch runs.
            if (remote.size() > 0) {
                if (listener != null) {
                    outer.runOnUiThread(new GrayConfigRemoteResultNotifier(this, remote));
                }

                return;
            }

            //无数据
            if (listener != null) {
                // The empty remote list is still delivered through onResult, so the listener sees
                // a result rather than an error.
                outer.runOnUiThread(new GrayConfigEmptyNotifier(this, remote));
            }

        } catch (final YSNetSDKException ysEx) {
            if (listener != null) {
                // Only YSNetSDKException is routed to onError here.
                outer.runOnUiThread(new GrayConfigErrorNotifier(this, ysEx));
            }
        }
    }

}
