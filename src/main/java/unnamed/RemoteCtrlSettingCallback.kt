package unnamed

import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter

/**
 * Both results are ignored; the callback only ends the waiting state.
 */
internal class RemoteCtrlSettingCallback(
    private val presenter:
    RemoteCtrlSettingPresenter) : (Boolean, Boolean) -> Unit {

    override fun invoke(axiomRes: Boolean, silentRes: Boolean) {
        // The waiting flag is always cleared. The dialog is dismissed only when the refresh was
        // not silent.
        presenter.isWaiting = false
        if (!presenter.isSilent) {
            presenter.view.apply { dismissWaitingDialog() }
        }
        RemoteCtrlSettingPresenter.onRefreshFinished(presenter)
    }

}
