/*
 * Delivers a non-null country-ability response to the CountryGetTask's listener on the UI thread.
 * The response is wrapped by the request and tagged as coming from the remote source.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp;
import com.ys.ezdatasource.From;

public class CountryResultCallback implements Runnable {

    public final CountryGetTask task;
    public final SaaSCountryAbilityResp result;

    public CountryResultCallback(CountryGetTask task, SaaSCountryAbilityResp result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.listener.onResult(CountrySupportRequest.wrapResult(task.request, result), From.REMOTE);
    }
}
