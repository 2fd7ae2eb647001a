/*
 * UI-thread runnable that gives the second stage of the gray-config flow, the freshly fetched
 * remote configs, to the flow listener's onRemote after wrapping them.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;

import java.util.List;

public class GrayConfigRemoteNotifier implements Runnable {
    public final List<GrayConfig> configs;
    public final GrayConfigAsyncFlowRunnable outer;
    public GrayConfigRemoteNotifier(GrayConfigAsyncFlowRunnable outer, List<GrayConfig> configs) {
        this.outer = outer;
        this.configs = configs;
    }
    @Override
    public void run() {
        // Runs after the local stage has been posted by the same task.
        outer.listener.onRemote(GrayConfigRequest.wrapRemoteFlow(outer.outer, configs));
    }
}
