/*
 * Runs the two-stage flow for GrayConfigRequest.asyncGet(AsyncFlowListener) on the executor
 * thread. It reads the local configs and posts them to onLocal, then fetches the remote configs
 * and posts them to onRemote. A YSNetSDKException from the remote fetch is posted to onError
 * instead.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.ys.ezdatasource.AsyncFlowListener;

import java.util.List;

public class GrayConfigAsyncFlowRunnable implements Runnable {
    public final AsyncFlowListener listener;
    public final GrayConfigRequest outer;
    public GrayConfigAsyncFlowRunnable(GrayConfigRequest outer, AsyncFlowListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Local configs are posted whatever their content, including empty or null, before the
            // remote fetch starts.
            final List<GrayConfig> local = outer.loadLocalConfigs();
            if (listener != null) {
                outer.runOnUiThread(new GrayConfigLocalNotifier(this, local));
            }
            // If this fetch throws, the listener has already received onLocal and then gets
            // onError.
            final List<GrayConfig> remote = outer.loadRemoteConfigs();

            if (listener != null) {
                outer.runOnUiThread(new GrayConfigRemoteNotifier(this, remote));
            }

        } catch (final YSNetSDKException ex) {
            if (listener != null) {
                outer.runOnUiThread(new GrayConfigFlowErrorNotifier(this, ex));
            }
        }
    }

}
