/*
 * Receives the zone mode capability while a device is added by hand, stores it on the presenter
 * and tells the view whether sub-device types exist.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceContract
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ZoneModCapResp

class ManualAddZoneModeSubscriber(
    private val presenter: ManualAddDevicePresenter,
    view: ManualAddDeviceContract.ManualAddDeviceView
) : Axiom2Subscriber<ZoneModCapResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(result: ZoneModCapResp) {
        presenter.zoneModeCap = result.zoneModeCap
        // A missing capability, device type or option list counts as having no sub-device types.
        val hasSubDeviceType = !(presenter.zoneModeCap?.deviceType?.opt?.isEmpty() ?: true)
        presenter.view.showSubdeviceType(null, hasSubDeviceType)
    }

}
