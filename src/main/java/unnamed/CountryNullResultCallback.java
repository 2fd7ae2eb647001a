/*
 * Delivers a null country-ability response to the CountryGetTask's listener on the UI thread. The
 * response is first passed through the request's wrap and then tagged as coming from the remote
 * source.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp;
import com.ys.ezdatasource.From;

public class CountryNullResultCallback implements Runnable {

    public final CountryGetTask task;
    public final SaaSCountryAbilityResp result;

    public CountryNullResultCallback(CountryGetTask task, SaaSCountryAbilityResp result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.listener.onResult(CountrySupportRequest.wrapNullResult(task.request, result), From.REMOTE);
    }
}
