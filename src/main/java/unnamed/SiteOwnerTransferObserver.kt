/*
 * Fills in display names for a site's owned and shared devices from a group device lookup, then
 * asks the presenter to show the site transfer info. On error, the info is shown with the names
 * left as they were.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.detail.SiteOwnerTransferPresenter
import com.hikvision.hikconnect.msg.api.model.bean.GroupDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import io.reactivex.observers.DefaultObserver

class SiteOwnerTransferObserver(
    private val presenter: SiteOwnerTransferPresenter,
    private val deviceSerial: String,
    private val siteInfo: SaasSiteInfoResp
) : DefaultObserver<GroupDeviceResp>() {

    override fun onError(e: Throwable) {
        presenter.showTransferSiteInfo(deviceSerial, siteInfo)
    }

    override fun onNext(groupDeviceResp: GroupDeviceResp) {
        val nameMap = groupDeviceResp.deviceNames
        val ownedDevices = siteInfo.data?.devices
        if (!ownedDevices.isNullOrEmpty()) {
            for (device in ownedDevices) {
                // A serial missing from nameMap falls back to the serial itself, so device ABC
                // with no entry is shown as ABC.
                device.deviceName = nameMap[device.deviceSerial] ?: device.deviceSerial
            }
        }
        val sharedDevices = siteInfo.data?.shared?.devices
        if (!sharedDevices.isNullOrEmpty()) {
            for (device in sharedDevices) {
                device.deviceName = nameMap[device.deviceSerial] ?: device.deviceSerial
            }
        }
        presenter.showTransferSiteInfo(deviceSerial, siteInfo)
    }

    /**
     * Nothing is needed here, because onNext and onError already show the info.
     */
    override fun onComplete() {
    }
}
