package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo

/** The ARC provider page (a site's alarm receiving centre and its devices) as its presenter sees it. */
interface ArcCompanyInfoView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun dismissLoading() = dismissWaitingDialog()
    fun showSiteInfo(arcSiteInfo: SiteArcInfo?)
    fun showArcInfo(arcSiteInfo: SiteArcInfo?) = showSiteInfo(arcSiteInfo)
    fun showDevices(deviceEntityList: List<SaasDeviceInfoResp.DataEntity>, pageIndex: Int)
    fun onOperationResult(success: Boolean)
    fun onDeauthorized()
    fun stopRefreshing()
}
