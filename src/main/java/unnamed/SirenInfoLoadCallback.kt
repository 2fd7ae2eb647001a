package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenListResp

/**
 * Takes the siren page's merged answers (every siren's configuration, the siren capability, the
 * permission capability) in any order, keeps the siren's own parts on the presenter, and shows
 * them once all have come.
 */
class SirenInfoLoadCallback(
    private val sirenId: Int,
    private val presenter: SirenSettingPresenter,
    view: CardReaderSettingView
) : Axiom2Subscriber<Any>(view) {

    override fun onNext(value: Any) {
        when (value) {
            is SirenListResp -> presenter.sirenInfo = value.list?.map { it.Siren }?.firstOrNull { it.id == sirenId }
            is SirenCapResp -> presenter.sirenCap = value
            is AdminPermissionCapResp -> presenter.adminPermissionCap = value
        }
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
        presenter.view.dismissWaitingDialog()
        presenter.view.showSirenInfo(presenter.sirenInfo, presenter.sirenCap, presenter.adminPermissionCap)
    }
}
