/*
 * Handles the unlock response on the card reader settings screen. The waiting dialog is closed in
 * onFinish. A successful response marks the presenter's lock module as unlocked and redraws the
 * parameter items from the presenter's current card reader state.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

internal class UnlockResponseCallback(val presenter: CardReaderSettingPresenter, act: CardReaderSettingActivity) :
    Axiom2Subscriber<BaseResponseStatusResp>(act) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.unlock_success)
        // The status is changed on the presenter's own moduleLock object before showParamItem
        // runs, so the redrawn items show it. When moduleLock is null, nothing is changed and null
        // is passed on.
        presenter.moduleLock?.status = "unlock"
        presenter.view.showParamItem(
            presenter.cardReader,
            presenter.cardReaderCapResp?.cardReaderCap,
            presenter.moduleLock
        )
    }
}
