/*
 * Stores the add-mode capability received for manual device addition on the presenter and tells
 * the view whether sub-device types exist; onFinish closes the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceContract.ManualAddDeviceView
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap

class ManualAddDeviceSubscriber(presenter: ManualAddDevicePresenter, view: ManualAddDeviceView)
    : Axiom2Subscriber<AsyncAddModeCap>(view) {

    override fun onNext(t: AsyncAddModeCap) {
        presenter.addModeCap = t
        // The flag is true only when deviceType and its opt are both non-null and opt is
        // non-empty.
        presenter.view.showSubdeviceType(null, !t.deviceType?.opt.isNullOrEmpty())
    }

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    private val presenter: ManualAddDevicePresenter = presenter
}
