/*
 * The subscriber picks the user's local or remote permission set and replaces its subsystem list
 * with the checked ids. It then sends a request that carries only the identifiers and that one
 * set. When the panel accepts it, the presenter reloads the page.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/**
 * The user page's subsystem choice: the checked subsystems become the ones the user may work
 * (its other permissions stay), and the page reloads once the panel took them.
 */
class SubsysSelectCallback(private val activity: UserDetailActivity) : MultiSelectDialog.Callback {
    override fun callback(selectItems: MutableList<MultiSelectDialog.ItemInfo>?) {
        val presenter = activity.presenter ?: return
        val current = presenter.userPermission ?: return
        // A userOperateType of 2 selects the local permissions; any other value, or a missing
        // cloud user, selects the remote ones.
        val local = presenter.cloudUserResp?.cloudUserManage?.userOperateType == 2
        // An existing set is modified in place, so the presenter's userPermission changes before
        // the panel answers; a new RemotePermission is used only when none exists.
        val flags = (if (local) current.localPermission else current.remotePermission) ?: RemotePermission()
        flags.subsystemList = RemotePermission.SubsystemList().apply {
            subSystem = selectItems.orEmpty().filter { !it.isSelectAll && it.checked }.map { it.id }
        }
        // The other permission set is left null in the request.
        val req = UserPermission().apply {
            id = current.id
            userID = current.userID
            userType = current.userType
            if (local) localPermission = flags else remotePermission = flags
        }
        // A null permission id stops the method here, before any dialog is shown or any request is
        // sent.
        val permId = current.id ?: return
        presenter.view.showWaitingDialog()
        presenter.subscribe(Axiom2HttpUtil.updateUserPermission(presenter.mDeviceId, permId, req),
            object : com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber<Any>(presenter.view) {
                // After a success the presenter reloads, so the page shows what the panel now
                // holds.
                override fun onNext(t: Any) {
                    presenter.loadData()
                }

                override fun onFinish() {
                    presenter.view.dismissWaitingDialog()
                }
            })
    }
}
