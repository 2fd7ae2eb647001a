/*
 * Handles the reply to saving push settings. On success it shows a toast and copies each item's
 * pending temp value into checked. On error it resets temp back to checked and redraws the list.
 * onFinish dismisses the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushContract
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushPresenter

class ArcPushSaveSubscriber(val presenter: ArcPushPresenter, view: ArcPushContract.View)
    : Axiom2Subscriber<BaseResponseStatusResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.pushItems.forEach {
            // Any toggles the user made but did not save are discarded, so the list again shows
            // the last saved state.
            it.temp = it.checked
        }
        presenter.view.updatePushList(presenter.pushItems)
    }

    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.save_success)
        presenter.pushItems.forEach {
            it.checked = it.temp
        }
    }

}
