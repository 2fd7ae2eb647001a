package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockStatusEnum

/**
 * The panel's answer to unlocking the keypad: on success its module lock reads unlock and the page
 * is redrawn.
 */
class UnlockResultListener(private val presenter: KeyPadSettingPresenter, view: CardReaderSettingView) :
    Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onNext(value: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        presenter.mModuleLock?.status = LockStatusEnum.unlock.name
        presenter.view.showKeypadInfo(presenter.mKeypadInfo, presenter.keypadCap, presenter.mModuleLock)
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}
