/*
 * Builds a new device user from form input and sends it to the device, then optionally a second
 * request with its permissions. addUser encrypts the name, password and optional keypad password,
 * fills a UserPermission, shows a waiting dialog and queues a set-user-info request whose result
 * goes to AddUserCallback. On success the callback either finishes the activity with RESULT_OK or,
 * when permissions or subsystem ids were given, copies the returned id into the stored permission
 * and queues a set-permission request. The userInfo and userPermission fields carry state from
 * addUser to the callback, so addUser must run first.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import android.app.Activity
import android.content.Context

import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermission
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermissionCapResp
import com.ys.ezdatasource.From

import unnamed.AsyncCallbackBase
import unnamed.CardCacheManager
import unnamed.DeviceDataCache
import unnamed.IsapiClient
import unnamed.R
import unnamed.SetUserInfoRequest
import unnamed.SetUserPermissionCallback
import unnamed.SetUserPermissionRequest

class AddUserPresenter(val view: AddUserContract.View, val context: Context) : BaseAxiomPresenter(view),
    AddUserContract.Presenter {

    var userInfo: UserInfo? = null
    /**
     * Read later by AddUserCallback.onSuccess, so a second addUser before the first reply replaces
     * the object that callback sends.
     */
    var userPermission: UserPermission? = null
    /**
     * Read once at construction; every cap lookup and request uses this serial.
     */
    val deviceSerial: String = DeviceDataCache.getInstance().deviceSerial
    override fun addUser(
        userName: String,
        password: String,
        keyBoardPwd: String?,
        userPermissionInfos: List<UserPermissionInfo>?,
        subSystemIds: ArrayList<Int>?
    ) {
        // Both caps come from the cache and may be null, in which case the iteration count falls
        // back to 100 and the user type to "Operator".
        val securityCapResp: SecurityCapResp? = CardCacheManager.getInstance().getSecurityCap(deviceSerial)
        val remotePermissionCap: UserPermissionCapResp.RemotePermissionCap? =
            CardCacheManager.getInstance().getRemotePermissionCap(deviceSerial)
        userInfo = UserInfo()
        // userOperateType is 3 when a keypad password is given and 1 otherwise.
        if (keyBoardPwd != null) {
            userInfo!!.keypadPassword = IsapiClient.Companion.encrypt(
                keyBoardPwd, securityCapResp?.keyIterateNum ?: 100,
                "ENCRYPTION_KEY_PLACEHOLDER"
            )
            userInfo!!.userOperateType = 3
        } else {
            userInfo!!.userOperateType = 1
        }
        // Name and password are encrypted with the same iteration count as the keypad password.
        userInfo!!.password =
            IsapiClient.Companion.encrypt(password, securityCapResp?.keyIterateNum ?: 100, "ENCRYPTION_KEY_PLACEHOLDER")
        userInfo!!.userName =
            IsapiClient.Companion.encrypt(userName, securityCapResp?.keyIterateNum ?: 100, "ENCRYPTION_KEY_PLACEHOLDER")
        userPermission = UserPermission()
        userPermission!!.remotePermission = RemotePermission()
        // RemotePermission always exists, but its subsystemList stays null when no ids are passed.
        if (subSystemIds != null) {
            userPermission!!.remotePermission!!.subsystemList = RemotePermission.SubsystemList()
            userPermission!!.remotePermission!!.subsystemList!!.subSystem = ArrayList()
            userPermission!!.remotePermission!!.subsystemList!!.subSystem!!.addAll(subSystemIds)
        }
        // A null cap makes isNullOrEmpty true, so the else branch also covers a missing cap.
        if (!remotePermissionCap?.userTypeOpt.isNullOrEmpty()) {
            userPermission!!.userType = remotePermissionCap?.userTypeOpt
        } else {
            userPermission!!.userType = "Operator"
        }
        // Only checked entries set flags, chosen by the permission's ordinal: ordinal 5 sets
        // subSysOrZoneArm, for example, while ordinal 4 or any ordinal above 9 sets nothing.
        if (userPermissionInfos != null) {
            for (info in userPermissionInfos) {
                if (info.checked)
                    when (info.permission.ordinal) {
                        0 ->
                            userPermission!!.remotePermission?.logOrStateCheck = true
                        1 ->
                            userPermission!!.remotePermission?.parameterConfig = true
                        2 ->
                            userPermission!!.remotePermission?.restartOrShutdown = true
                        3 ->
                            userPermission!!.remotePermission?.upgrade = true
                        5 ->
                            userPermission!!.remotePermission?.subSysOrZoneArm = true;
                        6 ->
                            userPermission!!.remotePermission?.subSysOrZoneDisarm = true
                        7 ->
                            userPermission!!.remotePermission?.subSysOrZoneClearArm = true
                        8 ->
                            userPermission!!.remotePermission?.zoneBypass = true
                        9 ->
                            userPermission!!.remotePermission?.zoneBypassRecover = true
                    }
            }
        }
        // Dismissed by the callback on error or on the finishing success path.
        view.showWaitingDialog()
        val request = SetUserInfoRequest(deviceSerial, userInfo)
        // The callback gets the original permission inputs so it can decide whether the second
        // request is needed.
        request.mExecutor.execute(SetUserInfoRequest.SetUserInfoRunnable(request, AddUserCallback(userPermissionInfos, subSystemIds, this, view)))
    }

    class AddUserCallback(
        private val userPermissionInfos: List<UserPermissionInfo>?,
        private val subSystemIds: ArrayList<Int>?,
        private val presenter: AddUserPresenter,
        view: AddUserContract.View
    ) : AsyncCallbackBase<UserInfo, Exception>(view, false) {
        override fun onSuccess(result: UserInfo?, from: From) {
            // With both inputs null there is no permission step; presenter.context must be an
            // Activity here or the casts throw.
            if (userPermissionInfos == null && subSystemIds == null) {
                presenter.view.showToast(R.string.add_device_adding_succeed)
                presenter.view.dismissWaitingDialog()
                (presenter.context as Activity).setResult(Activity.RESULT_OK)
                (presenter.context as Activity).finish()
            } else {
                // Both id fields take the id from the device's reply; a null reply leaves them
                // null.
                presenter.userPermission?.id = result?.id
                presenter.userPermission?.userID = result?.id
                // The waiting dialog is not dismissed on this path before the permission request
                // is queued.
                val request =
                    SetUserPermissionRequest(presenter.deviceSerial, presenter.userPermission)
                request.mExecutor.execute(
                    SetUserPermissionRequest.SetUserPermissionRunnable(
                        request,
                        SetUserPermissionCallback(presenter, presenter.view)
                    )
                )
            }
        }

        /**
         * Closes the dialog before the base class handles the error.
         */
        override fun onError(error: Exception) {
            presenter.view.dismissWaitingDialog()
            super.onError(error)
        }
    }

}
