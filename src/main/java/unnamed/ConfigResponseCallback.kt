package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderListResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.LockModuleTypeEnum

/**
 * Takes the card reader page's answers as they come (every card reader, the card reader
 * capability, every module lock), keeps this reader's parts in the presenter and shows them once
 * all are in.
 */
class ConfigResponseCallback(
    private val cardReaderId: Int,
    private val presenter: CardReaderSettingPresenter,
    view: CardReaderSettingActivity
) : Axiom2Subscriber<Any>(view) {

    override fun onNext(t: Any) {
        when (t) {
            is CardReaderListResp -> presenter.cardReader =
                t.list?.firstOrNull { it.cardReader?.id == cardReaderId }?.cardReader
            is CardReaderCapResp -> presenter.cardReaderCapResp = t
            is ModuleLockResp -> presenter.moduleLock = t.list?.map { it.moduleLock }?.firstOrNull {
                it?.id == cardReaderId && it.moduleType == LockModuleTypeEnum.cardReader.name
            }
        }
    }

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
        presenter.view.showParamItem(presenter.cardReader, presenter.cardReaderCapResp?.cardReaderCap, presenter.moduleLock)
    }
}
