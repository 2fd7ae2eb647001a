/*
 * Runnable posted by SupplementLightGetTask when the fetch produced null. It passes that null
 * through the request's wrap helper and delivers the outcome to the listener's onResult, marked
 * From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight;
import com.ys.ezdatasource.From;

public class SupplementLightNullResultNotifier implements Runnable {
    public final SupplementLight supplementLight;
    public final SupplementLightGetTask task;

    public SupplementLightNullResultNotifier(SupplementLightGetTask task, SupplementLight supplementLight) {
        this.task = task;
        this.supplementLight = supplementLight;
    }

    @Override
    public void run() {
        this.task.listener.onResult((SupplementLight) SupplementLightRequest.wrapNullResult(this.task.request, this.supplementLight), From.REMOTE);
    }
}
