/*
 * Acts as a callback over device site lists and reports a share operation to the convergence
 * service for every device that has a site. It is invoked with the looked-up list, builds one
 * request from the owner, the target account and the operation, and sends it on the IO scheduler.
 * Results are only logged.
 */
package unnamed

import com.hikvision.hikconnect.convergence.http.bean.UserShareOperateReportRequest
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo

class ShareOperateReporter(
    private val operate: String,
    private val shareDeviceOwner: String,
    private val shareAccount: String
) : (List<DeviceSiteInfo>) -> Unit {
    override fun invoke(deviceSiteInfoList: List<DeviceSiteInfo>) {
        // Entries without a site id are dropped. When none remain, no report is sent.
        val filterList = deviceSiteInfoList.filter { !it.siteId.isNullOrEmpty() }
        if (filterList.isNotEmpty()) {
            val convergenceApi = RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
            // Capacity matches the filtered list, which gets one serial and site entry per device.
            val siteDeviceInfo = ArrayList<UserShareOperateReportRequest.SiteDeviceInfo>(filterList.size)
            for (deviceSiteInfo in filterList) {
                val deviceSerial = deviceSiteInfo.deviceSerial
                siteDeviceInfo.add(UserShareOperateReportRequest.SiteDeviceInfo(deviceSerial, deviceSiteInfo.siteId))
            }
            // The subscription is not kept, so nothing cancels the report once it is sent.
            convergenceApi.reportUserShareOperateResult(
                UserShareOperateReportRequest(siteDeviceInfo, operate, shareDeviceOwner, shareAccount)
            )
                .asObservable()
                .subscribeOn(IoScheduler.IO)
                .subscribe({ onReportSuccess(it) }, { onReportError(it) }, { onReportComplete() })
        }
    }

    companion object {
        private fun onReportComplete() {
            Logger2.logWarn(BatchShareDeviceManager.TAG, "reportUserShareOperateResult complete")
        }

        private fun onReportError(e: Throwable) {
            Logger2.logWarn(BatchShareDeviceManager.TAG, "reportUserShareOperateResult complete")
        }

        /**
         * Only the server's error code is logged.
         */
        private fun onReportSuccess(it: BaseSaasResponse<*>) {
            Logger2.logWarn(
                BatchShareDeviceManager.TAG,
                "reportUserShareOperateResult onnext >>> errorCode = ${it.errorCode}"
            )
        }

    }


}
