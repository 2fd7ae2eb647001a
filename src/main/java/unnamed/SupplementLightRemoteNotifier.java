/*
 * Runnable posted by SupplementLightFlowGetTask after a fetch that did not throw. It wraps the
 * light through the request and reports it to the flow listener's onRemote on the UI thread.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight;

public class SupplementLightRemoteNotifier implements Runnable {
    public final SupplementLightFlowGetTask task;
    public final SupplementLight supplementLight;

    public SupplementLightRemoteNotifier(SupplementLightFlowGetTask task, SupplementLight supplementLight) {
        this.task = task;
        this.supplementLight = supplementLight;
    }

    @Override
    public void run() {
        task.listener.onRemote((SupplementLight) SupplementLightRequest.wrapRemoteResult(task.request, supplementLight));
    }
}
