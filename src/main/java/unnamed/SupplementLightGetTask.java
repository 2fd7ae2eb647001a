/*
 * Background job queued by SupplementLightRequest.asyncGet(AsyncListener). It fetches the light
 * off the UI thread and posts one notifier back via runOnUiThread. A non-null light goes to
 * SupplementLightResultNotifier, a null one to SupplementLightNullResultNotifier, and a
 * YSNetSDKException to SupplementLightErrorNotifier.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight;
import com.ys.ezdatasource.AsyncListener;

public class SupplementLightGetTask implements Runnable {
    public final SupplementLightRequest request;
    public final AsyncListener listener;

    public SupplementLightGetTask(SupplementLightRequest request, AsyncListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SupplementLight supplementLight = request.fetchSupplementLight();
            // Both success branches end in onResult tagged REMOTE; they differ only in which
            // static wrap helper the notifier calls.
            if (supplementLight != null) {
                if (listener != null) {
                    request.runOnUiThread(new SupplementLightResultNotifier(this, supplementLight));
                }
            } else if (listener != null) {
                request.runOnUiThread(new SupplementLightNullResultNotifier(this, supplementLight));
            }
        } catch (YSNetSDKException exception) {
            // Only this exception type is caught, matching what fetchSupplementLight declares;
            // with no listener the failure is dropped silently.
            if (listener != null) {
                request.runOnUiThread(new SupplementLightErrorNotifier(this, exception));
            }
        }
    }
}
