/*
 * Runnable posted by SupplementLightGetTask when the fetch returned a non-null light. It passes
 * the light through the request's wrapResult helper and delivers it to the listener's onResult,
 * tagged From.REMOTE.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight;
import com.ys.ezdatasource.From;

public class SupplementLightResultNotifier implements Runnable {
    public final SupplementLight supplementLight;
    public final SupplementLightGetTask task;

    public SupplementLightResultNotifier(SupplementLightGetTask task, SupplementLight supplementLight) {
        this.task = task;
        this.supplementLight = supplementLight;
    }

    @Override
    public void run() {
        this.task.listener.onResult((SupplementLight) SupplementLightRequest.wrapResult(this.task.request, this.supplementLight), From.REMOTE);
    }
}
