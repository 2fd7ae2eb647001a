package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp

/**
 * The device service pages (own installer and shared installer) as DeviceServiceDetailPresenter
 * sees them: the presenter hands over the device's SaaS entries and the result of a policy change.
 * Each page shows the entries its own way: onServiceInfoLoaded (own installer) or showSharedInfo
 * (shared installer).
 */
interface ServiceDetailView : BaseView {

    fun showDeviceList(devices: List<Any>) {
        val entities = devices.filterIsInstance<SaasDeviceInfoResp.DataEntity>()
        onServiceInfoLoaded(entities)
        showSharedInfo(entities)
    }

    fun onServiceInfoLoaded(entityList: List<SaasDeviceInfoResp.DataEntity>) {}

    fun showSharedInfo(dataEntityList: List<SaasDeviceInfoResp.DataEntity>) {}

    fun showAuthorizeResult(success: Boolean) = onOperationResult(success)

    fun onOperationResult(success: Boolean)
}
