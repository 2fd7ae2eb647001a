/*
 * UI-thread runnable for the get path when local storage was empty and the remote fetch returned
 * at least one config. It wraps that list and calls onResult tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.ys.ezdatasource.From;

import java.util.List;

public class GrayConfigRemoteResultNotifier implements Runnable {
    public final List<GrayConfig> configs;
    public final GrayConfigAsyncGetRunnable outer;
    public GrayConfigRemoteResultNotifier(GrayConfigAsyncGetRunnable outer, List<GrayConfig> configs) {
        this.outer = outer;
        this.configs = configs;
    }

    @Override
    public void run() {
        // The list is guaranteed non-empty by the check in GrayConfigAsyncGetRunnable.
        outer.listener.onResult(GrayConfigRequest.wrapRemoteResult(outer.outer, configs), From.REMOTE);
    }
}
