package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp

/** A partner's site page (the installer the site is shared with) as its loads see it. */
interface ServiceProviderView : BaseView {
    /** The trust is gone: the page has nothing left to show. */
    fun onCancelTrustSuccess()
    fun onCancelTrustResult(result: Boolean)
    fun showDevicePolicies(devices: List<SaasSiteDeviceInfoResp.DevicePolicy>?)
    fun onRefreshComplete()
    fun showSharedDeviceData(entity: List<SaasDeviceInfoResp.DataEntity>)
    fun showSharedCompany(company: SaasSiteDeviceInfoResp.SharedCompany?)
}
