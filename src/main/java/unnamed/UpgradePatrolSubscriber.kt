package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeContract
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter

/**
 * The panel started its check for new versions: the page follows it until it ends, then reloads
 * the list.
 */
class UpgradePatrolSubscriber(private val presenter: DeviceUpgradePresenter, view: DeviceUpgradeContract.View) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.polling = true
        presenter.handler.removeMessages(presenter.pollMessage)
        presenter.startPolling()
    }
}
