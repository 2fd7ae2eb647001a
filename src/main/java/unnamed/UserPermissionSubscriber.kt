/*
 * Handles the reply to a user permission change. On error it hides the waiting dialog and passes
 * the error to the base callback. On success it hides the dialog and applies the permission list
 * given at construction.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.UserSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.account.UserSettingPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

internal class UserPermissionSubscriber(
    private val presenter: UserSettingPresenter,
    private val userPermissions: List<UserPermissionInfo>,
    view: UserSettingContract.View
) : AsyncCallbackBase<Null, BaseException>(view) {

    override fun onError(e: BaseException) {
        // The dialog is hidden before the base handler runs, so it is already gone during whatever
        // error handling the base class does.
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }

    /**
     * The result is ignored. The presenter's list is replaced wholesale by the constructor's
     * userPermissions and then shown.
     */
    override fun onSuccess(result: Null?, from: From) {
        presenter.view.apply {
            dismissWaitingDialog()
            // Clearing before adding means an empty constructor list leaves the presenter with no
            // permissions.
            presenter.userPermissions.clear()
            presenter.userPermissions.addAll(userPermissions)
            presenter.view.showUserPermissions(presenter.userPermissions)
        }
    }
}
