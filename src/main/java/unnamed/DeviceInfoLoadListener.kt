package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockModuleTypeEnum

/**
 * Takes the keypad page's merged answers (every keypad's configuration, the keypad's capability,
 * the module locks) in any order, keeps the keypad's own parts on the presenter, and shows them
 * once all have come.
 */
class DeviceInfoLoadListener(
    private val keypadId: Int,
    private val presenter: KeyPadSettingPresenter,
    view: CardReaderSettingView
) : Axiom2Subscriber<Any>(view) {

    override fun onNext(value: Any) {
        when (value) {
            is KeypadListResp -> presenter.mKeypadInfo = value.list?.firstOrNull { it.keypad?.id == keypadId }
            is KeypadCapResp -> presenter.keypadCap = value.keypadCap
            is ModuleLockResp -> presenter.mModuleLock = value.list?.mapNotNull { it.moduleLock }
                ?.firstOrNull { it.id == keypadId && it.moduleType == LockModuleTypeEnum.keypad.name }
        }
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
        presenter.view.dismissWaitingDialog()
        presenter.view.showKeypadInfo(presenter.mKeypadInfo, presenter.keypadCap, presenter.mModuleLock)
    }
}
