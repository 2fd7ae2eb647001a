/*
 * Delivers a loaded device list into RepeaterManualMatchPresenter and its view. Each emission
 * replaces deviceList, copies it into displayDeviceList and shows that copy. The waiting dialog
 * closes on error or on completion, not on each emission.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter

import io.reactivex.observers.DefaultObserver

class RepeaterManualMatchObserver(private val presenter: RepeaterManualMatchPresenter) : DefaultObserver<List<DeviceInfoExt>>() {
    override fun onNext(t: List<DeviceInfoExt>) {
        presenter.deviceList.clear()
        presenter.deviceList.addAll(t)
        presenter.displayDeviceList.clear()
        presenter.displayDeviceList.addAll(presenter.deviceList)
        presenter.view.showDeviceList(presenter.displayDeviceList)
    }

    /**
     * On an error the dialog closes, the lists keep their previous contents, and nothing else is
     * shown.
     */
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
    }
}
