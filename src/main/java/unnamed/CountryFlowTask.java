/*
 * Runs the country-ability request for a flow listener. On success it posts a
 * CountryRemoteCallback, which passes the wrapped response, even a null one, to onRemote. On a
 * network SDK exception it posts a CountryFlowErrorCallback. With a null listener the request
 * still runs, but nothing is posted.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp;
import com.ys.ezdatasource.AsyncFlowListener;

public class CountryFlowTask implements Runnable {

    public final AsyncFlowListener listener;
    public final CountrySupportRequest request;

    public CountryFlowTask(CountrySupportRequest request, AsyncFlowListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SaaSCountryAbilityResp countryAbility = request.requestCountryAbility();
            if (listener != null) {
                request.runOnUiThread(new CountryRemoteCallback(this, countryAbility));
            }
        } catch (final YSNetSDKException e) {
            if (listener != null) {
                request.runOnUiThread(new CountryFlowErrorCallback(this, e));
            }
        }
    }
}
