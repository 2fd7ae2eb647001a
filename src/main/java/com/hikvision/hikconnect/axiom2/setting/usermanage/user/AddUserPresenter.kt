/*
 * Loads the two capability sets that shape the add-user form in one step. The user-management
 * capability and the admin permission capability are requested together and paired, and the pair
 * is handed to the view, with a waiting dialog shown around the request. A failure shows the
 * view's error state instead.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The add-user page's requests: the panel's user and permission capabilities, which shape the
 * form; the add itself goes through AddUserSubscriber.
 */
class AddUserPresenter(val activity: Context, val view: AddUserContract.View2) : BasePresenter(view) {
    val deviceId: String = mDeviceId

    fun loadCapabilities() {
        view.showWaitingDialog()
        // zip emits only once both requests have answered; if either one fails, no pair is
        // produced and onError runs instead.
        val caps = Observable.zip(Axiom2HttpUtil.getCloudUserManageCap(deviceId), Axiom2HttpUtil.getAdminUserPermissionCap(deviceId),
            BiFunction<CloudUserManageCapResp, AdminPermissionCapResp, Pair<CloudUserManageCapResp, AdminPermissionCapResp>> { user, permission -> user to permission })
        subscribe(caps, object : Axiom2Subscriber<Pair<CloudUserManageCapResp, AdminPermissionCapResp>>(view) {
            override fun onNext(t: Pair<CloudUserManageCapResp, AdminPermissionCapResp>) {
                // remotePermissionCap is preferred, and remotePermission is used only when the
                // response carries the first as null.
                this@AddUserPresenter.view.onCapabilitiesLoaded(t.first.cloudUserManage, t.second.remotePermissionCap ?: t.second.remotePermission)
            }

            override fun onError(e: Throwable) {
                // The base subscriber's own error handling runs before the page switches to its
                // error state.
                super.onError(e)
                this@AddUserPresenter.view.showError()
            }

            override fun onFinish() {
                this@AddUserPresenter.view.dismissWaitingDialog()
            }
        })
    }
}
