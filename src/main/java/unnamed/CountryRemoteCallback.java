/*
 * Gives a CountryFlowTask's country-ability response to the flow listener's onRemote on the UI
 * thread, after passing it through the request's wrap.
 */
package unnamed;

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp;

public class CountryRemoteCallback implements Runnable {

    public final CountryFlowTask task;
    public final SaaSCountryAbilityResp result;

    public CountryRemoteCallback(CountryFlowTask task, SaaSCountryAbilityResp result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.listener.onRemote(CountrySupportRequest.wrapRemote(task.request, result));
    }
}
