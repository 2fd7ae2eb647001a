/*
 * UI-thread runnable that gives the first stage of the gray-config flow, the locally stored
 * configs, to the flow listener's onLocal after wrapping them through the owning request.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;

import java.util.List;

public class GrayConfigLocalNotifier implements Runnable {

    public final List<GrayConfig> configs;
    public final GrayConfigAsyncFlowRunnable outer;
    public GrayConfigLocalNotifier(GrayConfigAsyncFlowRunnable outer, List<GrayConfig> configs) {
        this.outer = outer;
        this.configs = configs;
    }

    @Override
    public void run() {
        // The configs may be empty or null; the flow task posts local results without checking
        // them.
        outer.listener.onLocal(GrayConfigRequest.wrapLocalFlow(outer.outer, configs));
    }
}
