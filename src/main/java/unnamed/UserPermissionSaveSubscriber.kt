/*
 * Handles the response to saving a user's permissions. On success it copies the chosen permissions
 * into the presenter and shows them as tags, and onFinish dismisses the waiting dialog.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailContract
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

class UserPermissionSaveSubscriber(val presenter: UserDetailPresenter, val permissionList: List<MultiSelectDialog.ItemInfo>, callback: UserDetailContract.View) : Axiom2Subscriber<ResponseStatus>(callback) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: ResponseStatus) {
        // The saved permissions replace the shown ones, and the dialog is rebuilt from them on its
        // next opening.
        presenter.permissionList.clear()
        presenter.permissionDialogList.clear()
        // Only Axiom2UserPermissionInfo items from the selected list are kept; items of any other
        // ItemInfo type are dropped.
        presenter.permissionList.addAll(permissionList.filterIsInstance<Axiom2UserPermissionInfo>())
        // The tags are shown from the presenter's filtered list, not from the selected list.
        presenter.view.showPermissionTags(presenter.permissionList)
    }
}
