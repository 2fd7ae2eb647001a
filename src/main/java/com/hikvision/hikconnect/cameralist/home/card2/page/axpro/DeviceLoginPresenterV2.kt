/*
 * Logs the user into an alarm panel by checking the stored user name and auth info against the
 * device, then reports the outcome through callback as a status code with the user name, auth info
 * and nonce. applyAuthInfo stores the credentials and starts checkDeviceLogin, and recheckLogin
 * runs the same check again. On success, remote permissions go into CloudLoginManager's
 * permissionMap, the auth info is saved and the code is 1. Arming-forbidden errors give 3, other
 * errors give 2, and a password error passes userManageResp to updateCloudUser instead of calling
 * back. verifyUser separately looks up the device's users by the current account's user name.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import android.os.SystemClock

import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

import io.reactivex.Observable

import unnamed.AxiomUserRepository
import unnamed.AxproLoginSubscriber
import unnamed.CloudLoginManager
import unnamed.DeviceAuthInfo
import unnamed.UserManager

class DeviceLoginPresenterV2(
    deviceInfoExt: DeviceInfoExt,
    view: HomeCard2ChannelListContract.View2,
    callback: (Int, String, String, String) -> Unit
) : DeviceLoginPresenter(
    deviceInfoExt,
    view,
    callback
) {
    /**
     * Read only when the device answers with a password error, so it has to be set before
     * checkDeviceLogin can reach that branch.
     */
    @JvmField
    var userManageResp: CloudUserManageResp? = null

    override fun applyAuthInfo(userName: String?, authInfo: String?) {
        setUserName(userName.orEmpty())
        setAuthInfo(authInfo.orEmpty())
        checkDeviceLogin()
    }

    override fun verifyUser() {
        val userInfo = UserManager.currentUser()
        val req = GetUsersByTypeReq()
        // The query runs in "userName" mode, so only the user whose name matches the logged-in app
        // account is requested.
        req.getUserInfoByType = GetUsersByTypeReq.GetUserInfoByType();
        req.getUserInfoByType?.mode = "userName";
        req.getUserInfoByType?.userNameMode = GetUsersByTypeReq.UserNameMode()
        req.getUserInfoByType?.userNameMode?.userName = userInfo.username

        subscribe(
            AxiomUserRepository.fetchUsersByType(
                deviceId,
                req,
                userName,
                authInfo,
                userLevel,
                nonce
            ),
            AxproLoginSubscriber(this, userInfo, view, deviceId, null)
        )
    }

    override fun recheckLogin() {
        checkDeviceLogin()
    }

    fun checkDeviceLogin() {
        val userCheck: Observable<UserCheckResponse> = AxiomUserRepository.checkUser(
            deviceId,
            userName,
            authInfo,
            userLevel,
            nonce
        )

        // Errors from the check, including failed credentials, reach onError below, not onNext.
        val subscriber = object : AxproSubcriber<UserCheckResponse>(
            view, false,
            deviceId, userName, 2
        ) {
            override fun onNext(response: UserCheckResponse) {
                val remotePermissionStruct = response.RemotePermission
                if (remotePermissionStruct != null) {
                    // Permissions are written only when the response carries them; otherwise any
                    // earlier entry for this device stays.
                    CloudLoginManager.getInstance().permissionMap[deviceId] = remotePermissionStruct.convert()
                }
                // elapsedRealtime counts time since boot and does not move with changes to the
                // wall clock, so the saved time can be compared with later readings of the same
                // clock.
                val info = DeviceAuthInfo(
                    nonce,
                    salt!!,
                    salt2!!,
                    SystemClock.elapsedRealtime()
                )
                CloudLoginManager.getInstance().saveAuthInfo(deviceId, info, userName)
                callback(1, userName, authInfo, nonce)
            }

            // Only BaseAxiomException carries an error code; any other throwable gives status 2,
            // the same as an unknown device code.
            override fun onError(e: Throwable) {
                if (e is BaseAxiomException) {
                    if (e.errorCode == ErrorHandler.ERROR_CODE.ARMING_FORBIDDEN.getErrorCode()) {
                        callback(3, userName, authInfo, nonce)
                    } else if (e.errorCode == ErrorHandler.ERROR_CODE.PASSWORD_ERROR.getErrorCode()) {
                        updateCloudUser(userManageResp!!, false)
                    } else {
                        callback(2, userName, authInfo, nonce)
                    }
                } else {
                    callback(2, userName, authInfo, nonce)
                }
            }
        }

        this.subscribe(userCheck, subscriber);
    }
}
