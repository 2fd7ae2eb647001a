/*
 * Runs the country-ability request for a plain async listener and posts the outcome to the UI
 * thread. A non-null response goes to CountryResultCallback, a null one to
 * CountryNullResultCallback, and a network SDK exception to CountryErrorCallback. Both result
 * callbacks wrap the value and report it as coming from the remote source. A null listener means
 * the request runs and nothing is reported.
 */
package unnamed;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp;
import com.ys.ezdatasource.AsyncListener;

public class CountryGetTask implements Runnable {

    public final AsyncListener listener;
    public final CountrySupportRequest request;

    public CountryGetTask(CountrySupportRequest request, AsyncListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SaaSCountryAbilityResp countryAbility = request.requestCountryAbility();
            if (countryAbility != null) {
                if (listener != null) {
                    request.runOnUiThread(new CountryResultCallback(this, countryAbility));
                }
            } else {
                if (listener != null) {
                    request.runOnUiThread(new CountryNullResultCallback(this, countryAbility));
                }
            }
        } catch (final YSNetSDKException e) {
            if (listener != null) {
                request.runOnUiThread(new CountryErrorCallback(this, e));
            }
        }
    }
}
