/*
 * Handles the result of an add-user request. onNext ignores the response, and onFinish closes the
 * waiting dialog, shows a success toast, and finishes the presenter's activity with RESULT_OK.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserContract
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter

class AddUserSubscriber2(
    val presenter: AddUserPresenter,
    view: AddUserContract.View2
) : Axiom2Subscriber<ResponseStatus>(view) {

    /**
     * The response body is never read; all user feedback happens in onFinish.
     */
    override fun onNext(responseStatus: ResponseStatus) {

    }

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.add_device_adding_succeed)
        (presenter.activity as Activity).setResult(Activity.RESULT_OK)
        (presenter.activity as Activity).finish()
    }
}
