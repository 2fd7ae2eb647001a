/*
 * Handles the reply to saving a custom message. onNext copies the returned customMessageID into
 * the message it was given, stores that message as the presenter's customMessageConfig, shows it
 * with the presenter's capability and toasts success. onFinish dismisses the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageContract
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessagePresenter

internal class SaveCustomMessageSubscriber(
        @JvmField val p: CommonMessagePresenter,
        @JvmField val customMsg: CustomMessageResp?,
        view: CommonMessageContract.View2)
    : Axiom2Subscriber<CustomMessageResp>(view) {

    override fun onFinish() {
        p.view.dismissWaitingDialog()
    }

    override fun onNext(apiResponse: CustomMessageResp) {
        // When no message was passed in, customMessageConfig becomes null and the response itself
        // is not kept.
        p.customMessageConfig = customMsg?.apply {
            customMessageID = apiResponse.customMessageID
        }
        with(p) {
            view.showCustomMessage(customMessageCap, customMessageConfig)
        }
        p.view.showToast(R.string.save_success)
    }
}
