/*
 * Handles the reply to a custom audio import and reports the result through the presenter's view.
 * When the reply carries an ID, the presenter keeps the config object given at construction,
 * stamps it with that ID and redraws it. A null ID or an error shows a failure toast.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceContract
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter

class CustomAudioImportSubscriber(val presenter: CommonVoicePresenter,
                                  val resp: CustomAudioResp?,
                                  view: CommonVoiceContract.View2) : Axiom2Subscriber<CustomAudioResp>(view) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showToast(R.string.ax2_import_failure)
    }

    override fun onNext(res: CustomAudioResp) {
        with(presenter) {
            if (res.customAudioID != null) {
                // The stored config is the resp passed in at construction, not the server reply
                // res. Only the ID is copied from the reply.
                customAudioConfig = resp
                resp?.customAudioID = res.customAudioID
                view.showCustomAudio(customAudioCap, customAudioConfig)
                view.showToast(R.string.ax2_import_success)
            } else {
                view.showToast(R.string.ax2_import_failure)
            }
        }
    }
}
