package unnamed

import android.app.Activity
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.AddUserContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.AddUserPresenter
import com.ys.ezdatasource.From

/**
 * The answer to the second request of an older panel's new user, its permissions: the user is added, and the
 * add-user page closes with RESULT_OK; a failure closes the waiting dialog and shows the failure.
 */
class SetUserPermissionCallback(private val presenter: AddUserPresenter, view: AddUserContract.View) :
    AsyncCallbackBase<Any?, Exception>(view) {

    override fun onSuccess(result: Any?, from: From) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.add_device_adding_succeed)
        (presenter.context as Activity).setResult(Activity.RESULT_OK)
        (presenter.context as Activity).finish()
    }

    override fun onError(e: Exception) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}
