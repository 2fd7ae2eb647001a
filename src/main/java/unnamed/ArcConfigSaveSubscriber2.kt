/*
 * Handles the result of saving one EHome configuration on the ARC settings screen. Either way the
 * waiting dialog closes; on success the presenter's stored entry takes the saved values and the
 * view refreshes.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigContract
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter

class ArcConfigSaveSubscriber2 constructor(val presenter: ArcConfigPresenter, val info: EHomeInfo, view: ArcConfigContract.View) : Axiom2Subscriber<ResponseStatus>(view) {
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: ResponseStatus) {
        presenter.view.dismissWaitingDialog()
        // Only the entry with the same id is updated; if none matches, the toast and refresh still
        // happen.
        presenter.eHomeInfos.find { it.id == info.id }?.update(info)
        presenter.view.showToast(R.string.save_success)
        presenter.view.update()
    }
}
