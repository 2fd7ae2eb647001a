package unnamed

import com.hikvision.hikconnect.routertemp.api.model.saas.SaasSiteDeviceInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo

/** What a site-authorization presenter (BaseSiteAuthPresenter) tells its page. */
interface SiteAuthView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun showToast(resId: Int)

    /** The site now holds the devices: its id, the message id and its installer sharing, if any. */
    fun onSiteAuthorized(siteId: String, ezMsgId: String, shared: SharedInfo?, isShared: Boolean)
    fun onAuthorizeRejected()
    /** The grant was sent; the page waits (polls) until the site shows it. */
    fun onTrustCancelRequested()
    fun onBackRequested()
    fun onStateChanged(isChecked: Boolean)
    fun onSiteDeviceInfoLoaded(siteDeviceInfo: SaasSiteDeviceInfo)
    /** One site poll has ended. */
    fun onDeviceSearchStopped()
    fun onMoveDeviceSiteResult(originResp: SaasMoveDeviceSiteResp.Data?)
    fun onTrustResultDialog(agreed: Boolean)
    fun onTransferResult(agreed: Boolean)
    fun onTransferError(errorCode: Int)
    fun onArcInfoLoaded(arcInfo: SiteArcInfo)
    /** An owner transfer's site: its own and shared devices, named (SiteOwnerTransferObserver). */
    fun onTransferSiteInfo(deviceSerial: String, siteInfo: SaasSiteInfoResp)
}
