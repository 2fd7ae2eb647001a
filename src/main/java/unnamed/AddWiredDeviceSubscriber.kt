package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

/**
 * The panel's answer to adding a wired device: once added, the panel's page comes back and reloads
 * the kind added (a relay is an output, any other a zone), as the peripheral pages do after a change.
 */
class AddWiredDeviceSubscriber(
    private val presenter: AddWiredDevicePresenter,
    accessModuleType: String,
    accessModuleId: Int?,
    private val deviceType: String,
    view: CardReaderSettingView
) : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        val kind = if (deviceType == WiredDeviceTypeEnum.RELAY.type) ExtDevType.Output else ExtDevType.Detector
        Axiom2MainActivity.start(presenter.context, kind.number, true)
        (presenter.context as? Activity)?.finish()
    }
}
