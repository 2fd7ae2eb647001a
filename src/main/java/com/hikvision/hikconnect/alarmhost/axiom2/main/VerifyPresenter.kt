package com.hikvision.hikconnect.alarmhost.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.utils.EncryptUtils
import unnamed.AxiomUserRepository
import unnamed.DeleteDeviceSubscriber
import unnamed.DeviceManager2
import unnamed.UserManager
import unnamed.VerifyCallbackSubscriber

/**
 * Checks the app's account against its cloud user on the panel [deviceSerial], then carries out the
 * action the dialog was opened for ([operationType]): deleting the panel takes the account's cloud
 * user off it, any other action opens the panel's page.
 */
class VerifyPresenter(val view: VerifyContract.View, val deviceSerial: String, private val operationType: Int) :
    BasePresenter(view) {

    /** The salts of the account's cloud user on the panel. */
    var salt: String? = null
    var salt2: String? = null

    /** Looks the account up among the panel's cloud users. */
    fun verify() {
        val req = GetUsersByTypeReq()
        req.getUserInfoByType = GetUsersByTypeReq.GetUserInfoByType()
        req.getUserInfoByType?.mode = "userName"
        req.getUserInfoByType?.userNameMode = GetUsersByTypeReq.UserNameMode()
        req.getUserInfoByType?.userNameMode?.userName = UserManager.getCurrentUser().username
        view.showWaitingDialog()
        subscribeOnMainThread(AxiomUserRepository.fetchUsersByType(deviceSerial, req, null, null, null, null),
            VerifyCallbackSubscriber(this, operationType == VERIFY_ONLY, operationType, view))
    }

    /** The account is no cloud user of the panel: it goes on in this role. */
    fun setUserRole(role: String) {
        DeviceManager2.getInstance().userRole = role
        submitVerify(operationType, false)
    }

    /**
     * The account is the panel's cloud user [user]: the credential the panel keeps for it must be the
     * one made from the account's password and the user's salts.
     */
    fun verifyWithUserManage(type: Int, user: CloudUserManageResp, retry: Boolean) {
        val account = UserManager.getCurrentUser()
        val kept = user.cloudUserManage?.userNameSessionAuthInfo
        if (kept != null && kept != EncryptUtils.getSessionAuthInfo(account.username, salt, salt2, account.password)) {
            view.dismissWaitingDialog()
            view.onVerifyFailed()
        } else {
            submitVerify(type, retry)
        }
    }

    /** Carries out the action of [type]. */
    fun submitVerify(type: Int, retry: Boolean) {
        if (type == DELETE) {
            val req = DeleteCloudUserReq()
            req.patchDelete = DeleteCloudUserReq.PatchDelete()
            req.patchDelete?.mode = "username"
            req.patchDelete?.userNameList = mutableListOf(DeleteCloudUserReq.UserNameInfo().apply {
                userName = UserManager.getCurrentUser().username
            })
            subscribeOnMainThread(Axiom2HttpUtil.deleteCloudUser(deviceSerial, req), DeleteDeviceSubscriber(this, view))
        } else {
            // The panel's pages find the account's user on the panel by this name (CloudUserManageSubscriber2 sets it so).
            DeviceManager2.getInstance().userName = UserManager.getCurrentUser().username
            view.dismissWaitingDialog()
            view.onVerified(type)
        }
    }

    companion object {
        /** The action types the dialog is opened with. */
        const val DELETE = 4
        const val OPEN_SETTING = 7
        const val VERIFY_ONLY = 9
    }
}
