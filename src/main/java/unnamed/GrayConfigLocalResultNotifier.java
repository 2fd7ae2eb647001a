/*
 * UI-thread runnable for the get path when local storage held at least one config. It wraps the
 * list and calls onResult tagged From.LOCAL, so the network is not consulted.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.ys.ezdatasource.From;

import java.util.List;

public class GrayConfigLocalResultNotifier implements Runnable {
    public final List<GrayConfig> configs;
    public final GrayConfigAsyncGetRunnable outer;
    public GrayConfigLocalResultNotifier(GrayConfigAsyncGetRunnable outer, List<GrayConfig> configs) {
        this.outer = outer;
        this.configs = configs;

    }
    @Override
    public void run() {
        // This is the only get-path notifier that reports LOCAL as the source.
        outer.listener.onResult(GrayConfigRequest.wrapLocalResult(outer.outer, configs), From.LOCAL);
    }
}
