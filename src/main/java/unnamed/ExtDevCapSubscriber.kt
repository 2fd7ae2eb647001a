/*
 * Tags each wired extension-device capability response with its module type and adds it to the
 * presenter's shared list. Several subscribers share one counter, and only the last to finish
 * dismisses the waiting dialog and shows the collected list.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceContract
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import kotlin.jvm.internal.Ref

/**
 * 扩展设备
 */
class ExtDevCapSubscriber(
    private val moduleType: String,
    private val presenter: AddWiredDevicePresenter,
    private val counter: Ref.IntRef,
    view: AddWiredDeviceContract.View2
) : Axiom2Subscriber<AddWiredExtDevCapResp>(view) {
    override fun onNext(t: AddWiredExtDevCapResp) {
        t.accessModuleType = moduleType
        presenter.extDevCaps.add(t)
    }

    override fun onFinish() {
        // The counter must start at the number of subscribers. For example, with 3 requests the
        // third onFinish brings it to 0.
        counter.element --
        if (counter.element == 0) {
            presenter.contractView.dismissWaitingDialog()
            presenter.contractView.showWiredDevice(presenter.extDevCaps)
        }

    }
}
