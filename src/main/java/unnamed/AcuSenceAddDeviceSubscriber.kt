/*
 * Reports the result of an add-device request on the AcuSence main screen. On success it closes
 * the waiting dialog, shows the success toast and sets the view to status 3. On error the base
 * subscriber handles the failure first, and then the dialog is closed.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.acusence.http.AcuSenceSubscirber
import com.hikvision.hikconnect.acusence.main.AcuSenceMainPresenter

internal class AcuSenceAddDeviceSubscriber(val presenter: AcuSenceMainPresenter, view: AcuSenceMainView) :
    AcuSenceSubscirber<Optional<String>>(view) {
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Optional<String>) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.add_device_adding_succeed)
        presenter.view.updateStatus(3)
    }
}
