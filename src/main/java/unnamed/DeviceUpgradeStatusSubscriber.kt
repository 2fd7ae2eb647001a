/*
 * Applies each upgrade-status poll result for one device to the shared upgradeInfo, redraws the
 * presenter's device list when the status changes, reports finished on failed or success, and, for
 * non-silent polls, queues the handler messages that continue polling. A silent instance always
 * re-queues upgradingWhat after upgradingDelay. A non-silent instance dismisses the waiting dialog
 * when the stream finishes.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeContract
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter

class DeviceUpgradeStatusSubscriber(
    val silent: Boolean,
    val presenter: DeviceUpgradePresenter,
    val upgradeInfo: OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo,
    mView: DeviceUpgradeContract.View
) : Axiom2Subscriber<DeviceUpgradeStatusResp>(mView) {
    override fun onNext(t: DeviceUpgradeStatusResp) {
        // Only the first match result is read. A null or empty matchResults skips every status
        // branch but still reaches the silent reschedule at the end.
        val status = t.matchResults?.firstOrNull()
        status?.let { s ->
            if (s.status != upgradeInfo.status) {
                upgradeInfo.status = s.status
                upgradeInfo.failedReason = s.failedReason
                presenter.view.refreshDeviceList(presenter.upgradeDevices)
            }
            if (s.status == DeviceUpgradeStatusEnum.failed.status
                || s.status == DeviceUpgradeStatusEnum.success.status) {
                // This runs on every poll that reports failed or success, not only on the first
                // such poll.
                presenter.onUpgradeFinished(3)
            }
            if (!silent && s.status == DeviceUpgradeStatusEnum.upgrading.status) {
                // Clearing any pending upgradingWhat before sending it keeps at most one in the
                // queue. It is sent with no delay.
                presenter.handler.removeMessages(presenter.upgradingWhat)
                presenter.handler.sendEmptyMessage(presenter.upgradingWhat)
            }
            if (!silent && s.status == DeviceUpgradeStatusEnum.ready.status) {
                // only schedule the next check when no device is still upgrading
                val upgrading = presenter.upgradeDevices.firstOrNull {
                    it.status == DeviceUpgradeStatusEnum.upgrading.status
                }
                if (upgrading == null) {
                    presenter.handler.removeMessages(presenter.readyCheckWhat)
                    presenter.handler.sendEmptyMessageDelayed(presenter.readyCheckWhat,
                        presenter.readyCheckDelay)
                }
            }
        }
        // A silent poll always schedules another after upgradingDelay, even after the upgrade has
        // finished, in place of one already pending, so a reload does not start a second loop.
        if (silent) {
            presenter.handler.removeMessages(presenter.upgradingWhat)
            presenter.handler.sendEmptyMessageDelayed(presenter.upgradingWhat,
                presenter.upgradingDelay)
        }
    }


    /**
     * Silent polls never show or dismiss the waiting dialog.
     */
    override fun onFinish() {
        if (!silent) {
            presenter.view.dismissWaitingDialog()
        }
    }

}
