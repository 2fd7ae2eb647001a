/*
 * UI-thread runnable for the get path when neither local nor remote storage returned any configs.
 * It still calls onResult, with the wrapped empty remote list tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfig;
import com.ys.ezdatasource.From;

import java.util.List;

public class GrayConfigEmptyNotifier implements Runnable {

    public final List<GrayConfig> configs;
    public final GrayConfigAsyncGetRunnable outer;
    public GrayConfigEmptyNotifier(GrayConfigAsyncGetRunnable outer, List<GrayConfig> configs) {
        this.outer = outer;
        this.configs = configs;
    }
    @Override
    public void run() {
        // The list passed in is the remote one, so the source tag is REMOTE even though it holds
        // nothing.
        outer.listener.onResult(GrayConfigRequest.wrapRemoteEmpty(outer.outer, configs), From.REMOTE);
    }
}
