/*
 * Handles the keypad capability response when a device is added manually. It stores the capability
 * on the presenter, tells the view whether device type options exist, and dismisses the waiting
 * dialog on finish.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.add.device.ManualAddDeviceContract
import com.hikvision.hikconnect.axiom2.add.device.ManualAddDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModCapResp

class ManualAddKeypadSubscriber(private val presenter: ManualAddDevicePresenter,
                                view: ManualAddDeviceContract.ManualAddDeviceView) : Axiom2Subscriber<KeypadModCapResp>(view) {

    override fun onNext(t: KeypadModCapResp) {
        presenter.keypadCap = t.keypadCap

        // The flag is true only when deviceType.opt is non-null and non-empty.
        presenter.view.showSubdeviceType(null,
            presenter.keypadCap?.deviceType?.opt.isNullOrEmpty().not())
    }

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }
}
