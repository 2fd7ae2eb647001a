/*
 * Handles the reply to an add-user request. On success it builds a permission record for the new
 * user and chains an update-permission request, whose result goes to AddUserSubscriber2. On error
 * it shows a user-limit toast when the request hit the over-range limit, or otherwise falls back
 * to the base handling.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserContract
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter

class AddUserSubscriber(
    private val presenter: AddUserPresenter,
    private val permission: RemotePermission,
    view: AddUserContract.View2
) :
    Axiom2Subscriber<AddUserResp>(view, false) {


    /**
     * The waiting dialog is dismissed on both error branches, after the toast or the base
     * handling.
     */
    override fun onError(e: Throwable) {
        if (ARouter.getInstance().navigation(Axiom2Service::class.java)
                .getISAPIError(e) == ErrorHandler.ERROR_CODE.OVER_RANGE_LIMIT.errorCode
        ) {
            presenter.view.showToast(R.string.ax2_local_user_limit)
        } else {
            super.onError(e)
        }
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(addUserResp: AddUserResp) {
        // A missing id in the response falls back to 1, and that value is used for the permission
        // update.
        val userId = addUserResp.id ?: 1
        val userPermission = UserPermission()
        // userID and id both carry the same user id in the permission record.
        userPermission.userID = userId;
        userPermission.localPermission = permission
        userPermission.userType = "operator"
        userPermission.id = userId
        val func = Axiom2HttpUtil.updateUserPermission(presenter.deviceId, userId, userPermission)
        // The waiting dialog is not dismissed here; the chained subscriber gets the presenter's
        // view.
        presenter.subscribe(func, AddUserSubscriber2(presenter, presenter.view))
    }
}
