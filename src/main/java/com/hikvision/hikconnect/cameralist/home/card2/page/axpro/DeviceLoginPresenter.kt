/*
 * Drives the login of the last signed-in app account onto a panel. checkLogin sends userName,
 * authInfo, userLevel and nonce to the panel, and its error branches pick the next step: looking
 * the account up by name, adding it as a cloud user, or updating it, each of which leads back to
 * another login check. The fields userName, authInfo, nonce, salt, salt2 and userLevel are the
 * shared state that every request carries. addCloudUser fills the salts that applyAuthInfo and a
 * successful check read. Results leave through callback with a code (1 after a successful check, 3
 * for the arming-forbidden error code, 2 for other failures) plus the current userName, authInfo
 * and nonce.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import android.os.SystemClock
import android.text.TextUtils

import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.UserCheckResponse
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.EncryptUtils
import com.ys.devicemgr.DeviceManager

import io.reactivex.Observable

import io.reactivex.disposables.Disposable

import unnamed.Logger2
import unnamed.DeviceManager2
import unnamed.AxiomUserRepository
import unnamed.CloudUserManageSubscriber
import unnamed.UserManager
import unnamed.DeviceAuthInfo
import io.reactivex.schedulers.Schedulers

/**
 * 主机登录类。
 *
 */
open class DeviceLoginPresenter(val deviceInfoExt: DeviceInfoExt,
                                val view: HomeCard2ChannelListContract.View2,
                                val callback: (Int, String, String, String) -> Unit):
        BasePresenter(view) {

    /**
     * Read once at construction; every repository request and the saved auth info are keyed on
     * this serial.
     */
    val deviceSerial: String = deviceInfoExt.deviceSerial

    /** The panel's serial, under the name the lightweight login reads. */
    val deviceId: String get() = deviceSerial

    /** The requests under way, which the home card ends when it lets go of this login. */
    val disposable: Disposable get() = disposables
    // 当前登录主机的用户名。
    var userName: String = ""
    /**
     * Session credential sent with each request; it stays empty until applyAuthInfo, setAuthInfo
     * or a successful updateCloudUser stores one.
     */
    var authInfo: String = ""
    // 当前登录主机的加盐随机数。
    var nonce: String = ""
    /**
     * Set only in addCloudUser from EncryptUtils.generateSalt; updateCloudUser and a successful
     * checkLogin reuse the pair, and checkLogin's success path dereferences both with !!, so they
     * need to be set by then.
     */
    var salt: String? = null
    var salt2: String? = null
    // 当前登录主机用户的等级
    var userLevel: String =
        if(deviceInfoExt.isShared) {
            "Operator"
        } else {
            "Administrator"
        }

    // 通过userName模式查找主机用户
    fun checkUserByName(userName: String, hasAddAdmin: Boolean) {
        // Stored first so the lookup request and the later callbacks carry this name.
        this.userName = userName
        //查找cloudUser接口
        val getUsersByTypeReq = GetUsersByTypeReq()
        getUsersByTypeReq.getUserInfoByType = GetUsersByTypeReq.GetUserInfoByType()
        // The nested objects are created before their fields are set, because each ?. assignment
        // would be skipped if its parent were still null.
        getUsersByTypeReq.getUserInfoByType?.mode = "userName"
        getUsersByTypeReq.getUserInfoByType?.userNameMode = GetUsersByTypeReq.UserNameMode()
        getUsersByTypeReq.getUserInfoByType?.userNameMode?.userName = userName
        // The lookup is authenticated with whatever userName, authInfo, userLevel and nonce this
        // presenter holds at this moment.
        val observable = AxiomUserRepository.fetchUsersByType(deviceSerial, getUsersByTypeReq,
                this.userName, authInfo, userLevel, nonce)
        // The result goes to CloudUserManageSubscriber along with this presenter and hasAddAdmin;
        // checkLogin passes true after a password error and false on its retry path.
        subscribe(observable, CloudUserManageSubscriber(this, hasAddAdmin, view, deviceSerial, this.userName))
    }

    /**
     * Registers the last signed-in account on the panel as a cloud user with the given level, then
     * on success logs in with the new name credential through applyAuthInfo.
     */
    fun addCloudUser(userLevel: String) {
        //添加用户到设备
        val user = UserManager.getLastUserInfo()
        val cloudUserManageReq = CloudUserManageReq()
        val right = CloudUserManage()
        // Fresh salts on every call replace any earlier pair; every session credential built
        // below, and the later applyAuthInfo and checkLogin, use this pair.
        salt = EncryptUtils.generateSalt()
        salt2 = EncryptUtils.generateSalt()

        right.enabled = true
        right.userName = user.username //添加的用户name
        val pwd = user.password //添加用户的密码
        /* 用户名盐值加密后的凭证，userName+salt+salt2+pwd */
        val userNameSessionAuthInfo = EncryptUtils.getSessionAuthInfo(right.userName, salt, salt2, pwd)
        right.userNameSessionAuthInfo = userNameSessionAuthInfo
        // Phone and email are sent only when present, each with its own credential derived from
        // the same salts and password.
        if(!TextUtils.isEmpty(user.phone)) {
            right.phoneNum = user.phone
            right.phoneNumSessionAuthInfo = EncryptUtils.getSessionAuthInfo(right.phoneNum, salt, salt2, pwd)
        }
        if(!TextUtils.isEmpty(user.email)) {
            right.emailAddress = user.email
            right.emailAddressSessionAuthInfo = EncryptUtils.getSessionAuthInfo(right.emailAddress, salt,
                    salt2, pwd)
        }
        right.salt = salt
        right.salt2 = salt2
        right.userOperateType = 3

        right.userLevel = userLevel
        if("Administrator" == userLevel) {// 管理员权限用户需要以下参数
            // 删除与该账户相关的账户信息
            right.delRelatedAccountInfoEnabled = true
            // 删除与该账户相关的运维账户信息
            right.delRelatedOperatorInfoEnabled = true
            // 删除与该账户相关的安装商信息，托管设备下不能删除该使能。普通设备是可以删除的
            val deviceInfoExt =
                DeviceManager.getDevice(deviceSerial).local()
            // Treated as not hosted when the device or its extended info is missing locally, so
            // installer-info deletion is then enabled.
            var isHosted = false
            if(deviceInfoExt != null) {
                val deviceInfoEx = deviceInfoExt.deviceInfoEx
                if(deviceInfoEx != null) {
                    isHosted = deviceInfoEx.isHosted
                }
            }
            right.delRelatedInstallerInfoEnabled = !isHosted
        }

        // Nickname and user ID come from fresh getLastUserInfo calls rather than from the user
        // read at the top.
        right.userNickName = UserManager.getLastUserInfo().nikeName
        right.userID = UserManager.getLastUserInfo().userId

        cloudUserManageReq.cloudUserManage = right
        // The request is built on the calling thread, but addUser runs on the io scheduler;
        // this.userLevel here is the presenter's own level used to authenticate, not the level
        // given to the new account.
        val observable = Observable.fromCallable {
            return@fromCallable AxiomUserRepository.addUser(deviceSerial, cloudUserManageReq,
                    this.userName, authInfo, this.userLevel, nonce)
        }.subscribeOn(Schedulers.io())

        subscribe(observable, object : AxproSubcriber<AddUserResp>(view, false, deviceSerial,
                        null, 2) {
            override fun onNext(resp: AddUserResp) {
                // On success, the new account's name credential becomes authInfo and a non-retry
                // login check follows.
                applyAuthInfo(right.userName, right.userNameSessionAuthInfo)
            }

            override fun onError(ex: Throwable) {
                // Arming-forbidden reports code 3 and skips the base error handling; any other
                // error reports 2 and then runs the base subscriber's onError.
                if(ex is BaseAxiomException &&
                        ex.errorCode == ErrorHandler.ERROR_CODE.ARMING_FORBIDDEN.errorCode) {
                    callback.invoke(3, this@DeviceLoginPresenter.userName,
                            authInfo, nonce)
                } else {
                    callback.invoke(2, this@DeviceLoginPresenter.userName,
                            authInfo, nonce)
                    super.onError(ex)
                }
            }
        })
    }

    //应用认证信息
    open fun applyAuthInfo(uName: String?, sessionAuthInfo : String?) {
        // Does nothing unless both salts and a nonce are present; for example, nonce starts empty
        // and only a BAD_REQUEST carrying a message fills it, so before that no check is made.
        if(salt.isNullOrEmpty() || salt2.isNullOrEmpty() || nonce.isNullOrEmpty()) {
            return
        }
        // A null credential is stored as an empty string.
        this.authInfo = sessionAuthInfo ?: ""
        // With isRetry false, a later BAD_REQUEST leads to addCloudUser rather than a name lookup.
        checkLogin(false)
    }

    // 开始登录验证
    open fun verifyUser() {
        // With isRetry true, a BAD_REQUEST carrying a nonce triggers a name lookup of the last
        // signed-in account instead of adding a user.
        checkLogin(true)
    }

    /**
     * JvmName gives this function a different JVM name, so it does not clash with the setter that
     * the authInfo property already generates.
     */
    @JvmName("changeAuthInfo")
    fun setAuthInfo(authInfo: String) {
        this.authInfo = authInfo
    }

    /** The password signed with the user's salts, as the panel's login check takes it. */
    fun applyPassword(authInfo: String) = setAuthInfo(authInfo)

    /**
     * Renamed for the same reason as changeAuthInfo, so it does not clash with the userName
     * property's generated setter.
     */
    @JvmName("changeUserName")
    fun setUserName(userName: String) {
        this.userName = userName
    }

    // 更新云平台账号信息
    fun updateCloudUser(user : CloudUserManageResp, hasAddOrUpdateAdmin: Boolean) {
        // 构造新的CloudUserManage对象，把获取的cloudUser的值赋过去
        val cloudUserManageReq = CloudUserManageReq()
        // Uses the last signed-in account's password with the salts already held; no new salts are
        // generated here.
        val userInfo = UserManager.getLastUserInfo()
        // Starts from a copy of the record the panel returned, then overwrites its credentials,
        // nickname and user ID.
        cloudUserManageReq.cloudUserManage = user.cloudUserManage?.copy()
        cloudUserManageReq.cloudUserManage?.userNameSessionAuthInfo =
                EncryptUtils.getSessionAuthInfo(user.cloudUserManage?.userName, salt, salt2, userInfo.password)
        cloudUserManageReq.cloudUserManage?.userNickName = UserManager.getLastUserInfo().nikeName
        cloudUserManageReq.cloudUserManage?.userID = UserManager.getLastUserInfo().userId
        // Phone and email credentials are rebuilt only when the copied record already has them.
        if(!cloudUserManageReq.cloudUserManage?.phoneNum.isNullOrEmpty())
            cloudUserManageReq.cloudUserManage?.phoneNumSessionAuthInfo = EncryptUtils.getSessionAuthInfo(cloudUserManageReq.cloudUserManage?.phoneNum,
                    salt, salt2, userInfo.password)
        if(!cloudUserManageReq.cloudUserManage?.emailAddress.isNullOrEmpty())
            cloudUserManageReq.cloudUserManage?.emailAddressSessionAuthInfo = EncryptUtils.getSessionAuthInfo(cloudUserManageReq.cloudUserManage?.emailAddress,
                    salt, salt2, userInfo.password)
        // The record and its id are required; if either is null, !! throws here before any request
        // is sent.
        val id = cloudUserManageReq.cloudUserManage?.id!!
        val observable = Observable.fromCallable {
            return@fromCallable AxiomUserRepository.modifyUser(deviceSerial, id,
                    cloudUserManageReq, this.userName, authInfo, userLevel, nonce)
        }.subscribeOn(Schedulers.io())
        subscribe(observable, object : AxproSubcriber<BaseResponseStatusResp>(view, false,
                deviceSerial, this.userName, 2) {
            override fun onNext(baseStatus: BaseResponseStatusResp) {
                // On success, the re-signed name credential becomes authInfo before the next login
                // check.
                setAuthInfo(cloudUserManageReq.cloudUserManage?.userNameSessionAuthInfo ?: "")
                // 重新调用一次登录接口
                recheckLogin()
            }

            override fun onError(ex: Throwable) {
                // When hasAddOrUpdateAdmin is false, a failed update ends with code 2; otherwise
                // the login is checked again with the unchanged authInfo.
                if(!hasAddOrUpdateAdmin) {
                    callback.invoke(2, this@DeviceLoginPresenter.userName, authInfo, nonce)
                } else {
                    // 重新调用一次登录接口
                    recheckLogin()
                }
            }
        })
    }

    /** 调用登录接口
     *
     */
    fun checkLogin(isRetry: Boolean) {
        // Sends the current state to the panel; the outcome decides between success and one of the
        // recovery paths below.
        val observable = AxiomUserRepository.checkUser(this.deviceSerial,
                userName, authInfo, userLevel, nonce)
        subscribe(observable, object : AxproSubcriber<UserCheckResponse>(view, false,
                deviceSerial, userName, 2) {
            override fun onNext(userCheckResponse: UserCheckResponse) {
                // 云账号接口登录成功后，回调出去。
                val deviceAuthInfo = DeviceAuthInfo(nonce, salt!!, salt2!!,
                        SystemClock.elapsedRealtime())

                DeviceManager2.getInstance().saveAuthInfo(deviceSerial,deviceAuthInfo, this@DeviceLoginPresenter.userName)
                callback.invoke(1, this@DeviceLoginPresenter.userName,
                        authInfo, nonce)
            }

            override fun onError(throwable: Throwable) {
                if(throwable is BaseAxiomException) {
                    if(throwable.errorCode == ErrorHandler.ERROR_CODE.ARMING_FORBIDDEN.errorCode) {
                        callback.invoke(3, this@DeviceLoginPresenter.userName, authInfo, nonce)
                    } else if(throwable.errorCode == ErrorHandler.ERROR_CODE.BAD_REQUEST.errorCode
                            && !throwable.msg.isNullOrEmpty()) {
                        // For BAD_REQUEST, the exception's msg is taken as the panel's new nonce.
                        val newNonce = throwable.msg
                        // Example: verifyUser calls checkLogin(true), and a BAD_REQUEST with a
                        // nonce switches userName to the last signed-in account and looks it up; a
                        // checkLogin(false) from applyAuthInfo or recheckLogin that meets
                        // BAD_REQUEST adds the user instead.
                        if(isRetry) {
                            val userInfo = UserManager.getLastUserInfo()
                            Logger2.logWarn("BaseChannelListPresenter",
                                    "userName=" + userInfo.username)
                            nonce = newNonce
                            setUserName(userInfo.username)
                            checkUserByName(userInfo.username, false)
                        } else {
                            nonce = newNonce
                            addCloudUser(userLevel)
                        }
                    } else if(throwable.errorCode == ErrorHandler.ERROR_CODE.PASSWORD_ERROR.errorCode) {// 密码错误时按用户名查找设备用户
                        // On a password error, the last signed-in account is looked up by name
                        // with hasAddAdmin true, and checkUserByName replaces userName with it.
                        checkUserByName(UserManager.getLastUserInfo().username, true);
                    } else {
                        // Any other panel error code, and any exception that is not a
                        // BaseAxiomException, reports code 2.
                        callback.invoke(2, this@DeviceLoginPresenter.userName, authInfo, nonce)
                    }
                } else {
                    callback.invoke(2, this@DeviceLoginPresenter.userName, authInfo, nonce)
                }
            }
        })
    }

    /**
     * Overridable; here it runs a plain non-retry check, so a BAD_REQUEST then leads to
     * addCloudUser.
     */
    open fun recheckLogin() {
        checkLogin(false)
    }
}
