package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

/**
 * The panel's answer to adding a wired device: once added, the add page closes.
 */
class AddWiredDeviceSubscriber(
    private val presenter: AddWiredDevicePresenter,
    accessModuleType: String,
    accessModuleId: Int?,
    deviceType: String,
    view: CardReaderSettingView
) : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        (presenter.context as? Activity)?.finish()
    }
}
