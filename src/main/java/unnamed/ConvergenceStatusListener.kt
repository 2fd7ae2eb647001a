package unnamed

import com.hikvision.hikconnect.msg.page.setting.MessageMainSettingsPresenter

/**
 * Tells the message settings whether the account is tied to an installer (pairStatus true), which
 * is when its device-exception and installer switches apply; their state is then loaded.
 */
class ConvergenceStatusListener(val presenter: MessageMainSettingsPresenter) : (Boolean?, Int, Int, Int) -> Unit {

    override fun invoke(pairStatus: Boolean?, totalCount: Int, offlineCount: Int, abnormalCount: Int) {
        val paired = pairStatus == true
        presenter.mView.setDeviceExceptionVisible(paired)
        presenter.mView.setInstallerVisible(paired)
        if (paired) {
            presenter.checkPushConfig()
        }
    }
}
