/*
 * Sends the serials in one request to the SaaS device-info API and hands back the call's result as
 * the raw remote data.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoParam
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.ys.ezdatasource.BaseDataRequest

/**
 * The installer-side (SaaS) state of the given devices: tenancy, enabled services, policies.
 */
class GetDeviceInfoRequest(private val deviceSerials: List<String?>) :
    BaseDataRequest<SaasDeviceInfoResp, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val param = SaasDeviceInfoParam()
        // Null serials are dropped before sending, so ["A", null, "B"] sends ["A", "B"].
        param.deviceSerials = deviceSerials.filterNotNull()
        return RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getDevicePolicyFromSaas(param).execute()
    }
}
