/*
 * Handles the result of deleting a user. On success it closes the waiting dialog, shows a toast,
 * then sets RESULT_OK and finishes the host activity. On error it closes the dialog and leaves the
 * rest to the base callback.
 */
package unnamed

import android.app.Activity
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.UserSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.UserSettingPresenter
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

class UserSettingDeleteCallback(val presenter: UserSettingPresenter, view: UserSettingContract.View) : AsyncCallbackBase<Null, Exception>(view) {
    override fun onSuccess(result: Null?, from: From) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(R.string.delete_success)
        (presenter.host as Activity).setResult(Activity.RESULT_OK)
        (presenter.host as Activity).finish()
    }

    override fun onError(error: Exception) {
        presenter.view.dismissWaitingDialog()
        // The dialog is closed first, so it never stays open behind the base class's error
        // handling.
        super.onError(error)
    }
}
