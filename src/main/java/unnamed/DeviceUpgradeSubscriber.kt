/*
 * Handles the result of one device-upgrade request for a presenter. On success it sets that device
 * entry's status to the allowance status and shows the presenter's upgrade list again. On finish
 * it dismisses the presenter view's waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeContract
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter

class DeviceUpgradeSubscriber(private val deviceInfo: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo, private val presenter: DeviceUpgradePresenter, view: DeviceUpgradeContract.View) : Axiom2Subscriber<BaseResponseStatusResp>(view) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        deviceInfo.status = DeviceUpgradeStatusEnum.allowance.status
        presenter.view.showUpgradeList(presenter.upgradeList)
    }
}
