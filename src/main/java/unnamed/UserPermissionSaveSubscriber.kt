package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailContract
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter

class UserPermissionSaveSubscriber(val presenter: UserDetailPresenter, val permissionList: ArrayList<Axiom2UserPermissionInfo>, callback: UserDetailContract.a) : Axiom2Subscriber<ResponseStatus>(callback) {
    override fun onFinish() {
        // Runs on finish, so the waiting dialog closes whether the save worked or not.
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: ResponseStatus) {
        // Both lists are cleared first, so the view shows only the saved permissions and no
        // selection remains.
        presenter.permissionItems.clear()
        presenter.checkedItems.clear()
        presenter.permissionItems.addAll(permissionList)
        presenter.view.updatePermissions(presenter.permissionItems)
        presenter.isLoading = false
    }
}
