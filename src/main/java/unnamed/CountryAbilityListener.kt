package unnamed

import com.hikvision.hikconnect.sdk.eventbus.ShowSaasServiceEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaaSCountryAbilityResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.EventBus

/**
 * The customer's SaaS services after a sign-in (CountrySupportRequest): the service tab shows the
 * passenger flow and body temperature cards that the answer grants; a failed query grants neither.
 */
class CountryAbilityListener : AsyncListener<Any?, Exception>() {
    override fun onResult(result: Any?, from: From?) {
        val data = (result as? SaaSCountryAbilityResp)?.takeIf { it.errorCode == "0" }?.data
        AppPreferences.hasFlowPkgPermission.set(data?.flowService == true)
        AppPreferences.hasTempInfoCollectionPermission.set(data?.tempService == true)
        EventBus.getDefault().post(ShowSaasServiceEvent())
    }
}
