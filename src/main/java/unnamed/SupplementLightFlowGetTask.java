/*
 * Background job queued by SupplementLightRequest.asyncGet(AsyncFlowListener). It calls
 * fetchSupplementLight on the executor thread, then posts SupplementLightRemoteNotifier with the
 * parsed light, or SupplementLightFlowErrorNotifier with the exception, through runOnUiThread. It
 * does not branch on a null result.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight;
import com.ys.ezdatasource.AsyncFlowListener;

public class SupplementLightFlowGetTask implements Runnable {
    public final SupplementLightRequest request;
    public final AsyncFlowListener listener;

    public SupplementLightFlowGetTask(SupplementLightRequest request, AsyncFlowListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SupplementLight supplementLight = request.fetchSupplementLight();
            if (listener != null) {
                request.runOnUiThread(new SupplementLightRemoteNotifier(this, supplementLight));
            }
        } catch (YSNetSDKException exception) {
            if (listener != null) {
                request.runOnUiThread(new SupplementLightFlowErrorNotifier(this, exception));
            }
        }
    }
}
