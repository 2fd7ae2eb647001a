/*
 * Drives arming (stay or away), disarming and alarm clearing for the subsystems of one device, and
 * handles the fault check that can come before arming. loadDevice must run first: it sets deviceId
 * and shared, resets the per-device state and fills the DeviceManager2 singleton with role and
 * login data. executeArmWay then picks a request form from shared and moduleOperateCode and hands
 * the result to one of three inner subscribers. These subscribers update AxProDataCache and the
 * stored device status, then report to the view. When an arm response asks for the fault process,
 * control moves to queryFault, then to the dialog click handlers and confirmFault, and, if the
 * user confirms, back to the view through invokeArmView.
 */
package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListItem
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.EncryptUtils
import com.ys.devicemgr.DeviceManager

import io.reactivex.Observable

import unnamed.AliasNamePresenterContract
import unnamed.ArmFaultSubscriber
import unnamed.AxProDataCache
import unnamed.CommonHelpers
import unnamed.DeviceInfo2
import unnamed.DeviceManager2
import unnamed.DeviceRoleCache
import unnamed.DeviceStatusNotifier
import unnamed.StringResourceIds
import unnamed.UserManager

/**
 * Keeps its selection state in mutable fields that the view sets before calling executeArmWay, and
 * the inner subscribers read those same fields when a response arrives.
 */
class AXProOperatePresenter(val view: AXProOperateContract.OperateView, val context: Context) :
    BasePresenter(view),
    AliasNamePresenterContract {
    /**
     * Resolved through ARouter when the presenter is built; the subscribers use it to pull an
     * ISAPI error code out of a failure.
     */
    private val axiom2Service: Axiom2Service =
        ARouter.getInstance().navigation(Axiom2Service::class.java)
    /**
     * Stays empty until loadDevice runs, and every request and cache lookup is keyed by it.
     */
    var deviceId: String = ""
    /**
     * Chooses the request form: shared devices get list-body requests, other devices get per-id
     * requests.
     */
    var shared: Boolean = false
    /**
     * Set only when the loaded device is a DeviceInfoEx; otherwise it keeps its previous value.
     */
    var version: String = ""
    /**
     * Works as a one-shot code: each request that carries it clears it afterwards, so a later
     * operation is sent without it unless it is set again.
     */
    var moduleOperateCode: String? = null
    var armWay: ArmWay? = null
    /**
     * A value of -1 means the operation targets every id in subSysIds; any value of 0 or more
     * targets that single subsystem.
     */
    var subSysId: Int = -1
    val subSysIds: ArrayList<Int> = arrayListOf()
    /**
     * Runs on the main looper. Message 0 repeats the fault query without a waiting dialog, and
     * message 1 closes alertDialog if it is showing. Nulled in onDestroy, so each later handler?.
     * call does nothing.
     */
    var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    queryFault(false)
                }
                1 -> {
                    if (alertDialog?.isShowing == true) {
                        alertDialog?.dismiss()
                    }
                }
            }
        }
    }
    var alertDialog: AlertDialog? = null

    /**
     * param isQueryUI 是否显示等待对话框
     */
    fun queryFault(isQueryUI: Boolean) {
        // Counts every query, including those from handler message 0. It is reset to 0 in
        // loadDevice and again when an arm response starts the fault process.
        retryCount++
        val subSysReq = buildSubSysReq(subSysId)
        if (isQueryUI) {
            view.showWaitingDialog(context.getString(StringResourceIds.wait_to_arm))
        }
        // The result goes to ArmFaultSubscriber, which gets this presenter so it can reach the
        // fields and dialog handlers.
        val faultObservable = Axiom2HttpUtil.getSysFault(deviceId, subSysReq)
        subscribe(faultObservable, ArmFaultSubscriber(this, view, deviceId))
    }

    /**
     * 确认故障后继续布防
     */
    fun invokeArmView() {
        // armWay must be non-null here, or the !! throws.
        view.operateChannels(subSysId, armWay?.value!!, moduleOperateCode, subSysIds)
    }

    /**
     * 构建子系统列表的请求参数
     *
     * @param preventFaultArm 是否阻止有故障时布防
     */
    fun buildSubSysReq(subSysId: Int, preventFaultArm: Boolean? = null, moduleOperateCode: String? = null): SubSysListReq {
        // For example, with subSysId -1, subSysIds [1, 3] and preventFaultArm false, this builds
        // two entries with ids 1 and 3, each with preventFaultArm false. With subSysId 2 it builds
        // a single entry with id 2. A null argument leaves the matching field unset.
        val subSysListReq = SubSysListReq()
        if (subSysId == -1) {
            var subSysList = ArrayList<SubSysListItem>(subSysIds.size)
            subSysIds.forEach {
                val subSysItem = SubSysListItem()
                subSysItem.SubSys = SubSysInfo().also { subSysInfo ->
                    subSysInfo.id = it
                    preventFaultArm?.let { prev -> subSysInfo.preventFaultArm = prev }
                }
                moduleOperateCode?.let { module -> subSysItem.SubSys.moduleOperateCode = module }
                subSysList.add(subSysItem)
            }
            subSysListReq.subSysList = subSysList
        } else {
            val subSysItem = SubSysListItem()
            subSysItem.SubSys = SubSysInfo().also { subSysInfo ->
                subSysInfo.id = subSysId
                preventFaultArm?.let { prev -> subSysInfo.preventFaultArm = prev }
            }
            moduleOperateCode?.let { module -> subSysItem.SubSys.moduleOperateCode = module }
            subSysListReq.subSysList = arrayListOf(subSysItem)
        }
        // operationStatus is always cleared, whichever of the two branches ran.
        subSysListReq.operationStatus = null
        return subSysListReq
    }

    fun onPositiveClick(dialog: DialogInterface, which: Int) {
        // Clears any queued handler message, such as a pending re-query, so it cannot fire after
        // the user has answered.
        handler?.removeCallbacksAndMessages(null)
        confirmFault(true)
    }

    fun onNeutralClick(dialog: DialogInterface, which: Int) {
        handler?.removeCallbacksAndMessages(null)
        confirmFault(false)
    }

    fun onNegativeClick(dialog: DialogInterface, which: Int) {
        // Unlike the other two handlers, this one leaves queued handler messages in place.
        confirmFault(false)
    }

    /**
     * 确认故障
     *
     * @param confirmArm 确认故障后是否布防
     */
    fun confirmFault(confirmArm: Boolean) {
        // The flag is inverted. Confirming with arming sends preventFaultArm false. Confirming
        // without arming sends true and skips invokeArmView on success.
        val req = buildSubSysReq(subSysId, !confirmArm)
        view.showWaitingDialog()
        val observable = Axiom2HttpUtil.confirmSysFault(deviceId, req)
        // The waiting dialog is dismissed on both success and error before any further handling.
        subscribe(observable, object : AxproSubcriber<Any>(view, true, deviceId) {
            override fun onError(e: Throwable) {
                this@AXProOperatePresenter.view.dismissWaitingDialog()
                super.onError(e)
            }

            override fun onNext(t: Any) {
                this@AXProOperatePresenter.view.dismissWaitingDialog()
                if (confirmArm) {
                    invokeArmView()
                }
            }
        })
    }

    fun buildOperateCodeReq(): OperateCodeReq {
        var operateCodeReq = OperateCodeReq()
        operateCodeReq.operate = OperateCodeReq.Operate()
        operateCodeReq.operate?.moduleOperateCode = moduleOperateCode
        // Clearing here is how the code is used once: it is copied into the request and then
        // dropped.
        moduleOperateCode = null
        return operateCodeReq
    }

    fun executeArmWay() {
        // If armWay is null or any other value, the else branch runs and nothing is sent.
        when (armWay) {
            ArmWay.STAY, ArmWay.AWAY -> {
                view.showWaitingDialog()
                if (!shared) {
                    val obs: Observable<BaseResponseStatusResp>
                    // Without a module code the plain arm endpoint is used. With one, the code
                    // goes in the body through buildOperateCodeReq, which also clears it.
                    if (moduleOperateCode.isNullOrEmpty()) {
                        // When no single subsystem is chosen, the literal "0xffffffff" is sent as
                        // the id instead of a number.
                        val id = if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        obs = Axiom2HttpUtil.armSubSys(deviceId, id, armWay?.value!!)
                    } else {
                        val id =
                            if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        obs =
                            Axiom2HttpUtil.armSubSysWithPwd(
                                deviceId,
                                id,
                                armWay?.value!!,
                                buildOperateCodeReq()
                            )
                    }
                    subscribe(obs, ArmSubscriber(view))
                } else {
                    val req =
                        ArmReq()
                    req.subSysList = ArrayList()
                    // Builds one ArmSubSysListItem per id in subSysIds, or a single item for
                    // subSysId. The same armType and module code are put on every item.
                    if (subSysId == -1) {
                        subSysIds.forEach {
                            val subSysItem =
                                ArmReq.ArmSubSysListItem()
                            val subsysInfo =
                                CommonHelpers.getOrCreateArmSubSys(subSysItem)
                            subsysInfo?.id = it
                            subSysItem.subSys
                                ?.armType = armWay?.value
                            subSysItem.subSys?.moduleOperateCode = moduleOperateCode
                            req.subSysList?.add(subSysItem)
                        }
                    } else {
                        val subSysItem =
                            ArmReq.ArmSubSysListItem()
                        val subsysInfo =
                            CommonHelpers.getOrCreateArmSubSys(subSysItem)
                        subsysInfo?.id = subSysId
                        subSysItem.subSys
                            ?.armType = armWay?.value
                        subSysItem.subSys?.moduleOperateCode = moduleOperateCode
                        req.subSysList?.add(subSysItem)
                    }
                    // The shared path does not call buildOperateCodeReq, so it clears the code
                    // itself after copying it into the items.
                    moduleOperateCode = null
                    subscribe(Axiom2HttpUtil.arm(deviceId, req), ArmSubscriber(view))
                }
            }
            ArmWay.DISARM -> {
                armWay = ArmWay.DISARM
                view.showWaitingDialog()
                if (!shared) {
                    // Follows the same per-id choice as the arm branch, based on whether a module
                    // code is present.
                    val obs: Observable<BaseResponseStatusResp> = if (moduleOperateCode.isNullOrEmpty()) {
                        val id =
                            if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        Axiom2HttpUtil.disarmSubsys(deviceId, id)
                    } else {
                        val id = if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        Axiom2HttpUtil.disarmSubSysWithPwd(
                            deviceId,
                            id,
                            buildOperateCodeReq()
                        )
                    }
                    subscribe(obs, DisarmSubscriber(view))
                } else {
                    // Shared devices reuse buildSubSysReq, which puts the module code on each
                    // entry.
                    val req =
                        buildSubSysReq(subSysId, moduleOperateCode = moduleOperateCode)
                    moduleOperateCode = null
                    subscribe(Axiom2HttpUtil.disarm(deviceId, req), DisarmSubscriber(view))
                }
            }
            ArmWay.CLEAR -> {
                view.showWaitingDialog()
                if (!shared) {
                    // Alarm clearing uses the same split: shared or not, then with or without a
                    // module code.
                    val observable = if (moduleOperateCode.isNullOrEmpty()) {
                        val id =
                            if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        Axiom2HttpUtil.clearAlarm(deviceId, id)
                    } else {
                        val id = if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        Axiom2HttpUtil.clearAlarmWithPwd(
                            deviceId,
                            id,
                            buildOperateCodeReq()
                        )
                    }
                    subscribe(observable, ClearAlarmSubscriber(view))
                } else {
                    // The shared path copies the code into the request, then clears it by hand.
                    val req =
                        buildSubSysReq(subSysId, moduleOperateCode = moduleOperateCode)
                    moduleOperateCode = null
                    subscribe(Axiom2HttpUtil.clearAlarm(deviceId, req), ClearAlarmSubscriber(view))
                }
            }
            else -> {}
        }
    }

    fun loadDevice(deviceInfo: DeviceInfo2) {
        deviceId = deviceInfo.deviceID
        shared = deviceInfo.isShared
        if (deviceInfo is DeviceInfoEx) {
            version = deviceInfo.version
        }
        moduleOperateCode = null
        // Resets the per-device state so nothing from a previously loaded device carries into the
        // first operation.
        retryCount = 0
        armWay = null
        val userInfo = UserManager.getUserInfo()
        val userName = userInfo.username
        val userPwd = userInfo.password
        val alias = DeviceManager2.getInstance().getLoginInfo(deviceId, userName)
        DeviceManager2.getInstance().shared = shared
        // The role goes into both the singleton and DeviceRoleCache: "Operator" for shared
        // devices, "Administrator" for the rest.
        if (DeviceManager2.getInstance().shared) {
            DeviceManager2.getInstance().userRole = "Operator"
            DeviceRoleCache.push(deviceId, operator = "Operator")
        } else {
            DeviceManager2.getInstance().userRole = "Administrator"
            DeviceRoleCache.push(deviceId, operator = "Administrator")
        }
        // deviceId, userName, randomKey and verifyCode are set on the singleton only when login
        // info exists for this device and user. Otherwise they keep whatever they held before.
        if (alias != null) {
            DeviceManager2.getInstance().deviceId = deviceId
            DeviceManager2.getInstance().userName = userName
            DeviceManager2.getInstance().randomKey = alias.randomKey
            DeviceManager2.getInstance().verifyCode =
                EncryptUtils.encryptPassword(userName, alias.salt, alias.challenge, userPwd)
        }
    }

    override fun onDestroy() {
        // Disposes pending request subscriptions, so no subscriber callback reaches the view after
        // destruction.
        disposables.dispose()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    var retryCount: Int = 0
    /**
     * Handles disarm results and is used for both request forms.
     */
    inner class DisarmSubscriber(view: AXProOperateContract.OperateView) :
        AxproSubcriber<Any>(view, deviceSerial = deviceId) {
        override fun onError(e: Throwable) {
            this@AXProOperatePresenter.view.dismissWaitingDialog()
            val isapiError = axiom2Service.getISAPIError(e)
            val errorCode = ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode
            super.onError(e)
        }

        override fun onNext(t: Any) {
            // A subSysId of 0 or more updates only the matching cached subsystem. -1 marks every
            // cached subsystem of the device as disarmed.
            if (subSysId >= 0) {
                val dataCache = AxProDataCache.deviceInfoMap[deviceId]
                dataCache?.devices?.find { it.id == subSysId }?.status = SubStatusEnum.disarm
            } else {
                val dataCache = AxProDataCache.deviceInfoMap[deviceId]
                dataCache?.devices?.forEach {
                    it.status = SubStatusEnum.disarm
                }
            }
            // If the local device record is null, the device is treated as not shared. With
            // subSysId -1 the global-status branch then runs, but each ?. makes it do nothing, so
            // notifyDeviceCleared is not called either.
            val deviceInfoExt = DeviceManager.getDevice(deviceId).local()
            // 非分享设备撤防全部子系统时直接更新本地全局状态
            if (!(deviceInfoExt != null && deviceInfoExt.isShared) && subSysId == -1) {
                deviceInfoExt?.deviceInfoEx?.statusInfo?.globalStatus = 0
                deviceInfoExt?.deviceInfoEx?.statusInfo?.save()
            } else {
                DeviceStatusNotifier.notifyDeviceCleared(deviceId)
            }
            this@AXProOperatePresenter.view.dismissWaitingDialog()
            this@AXProOperatePresenter.view.onOperateSuccess()
        }
    }

    /**
     * Handles alarm-clear results. On success the cached alarm flags are reset in the same
     * single-or-all way the disarm handler uses.
     */
    inner class ClearAlarmSubscriber(view: AXProOperateContract.OperateView) :
        AxproSubcriber<Any>(view, deviceSerial = deviceId) {
        override fun onError(e: Throwable) {
            this@AXProOperatePresenter.view.dismissWaitingDialog()
            val isapiError = axiom2Service.getISAPIError(e)
            val errorCode = ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode
            // On a tablet, a BAD_PARAM error is shown as a password error toast and returns early,
            // skipping the default error handling. Every other error falls through to super.
            if (isapiError == errorCode) {
                if (axiom2Service.isTablet()) {
                    this@AXProOperatePresenter.view.showToast(StringResourceIds.common_passwd_error)
                    return
                }
            }
            super.onError(e)
        }

        override fun onNext(t: Any) {
            this@AXProOperatePresenter.view.showToast(StringResourceIds.ax2_silent_alarm_send)
            if (subSysId >= 0) {
                val dataCache = AxProDataCache.deviceInfoMap[deviceId]
                dataCache?.devices?.find { it.id == subSysId }?.alarm = false
            } else {
                val dataCache = AxProDataCache.deviceInfoMap[deviceId]
                dataCache?.devices?.forEach {
                    it.alarm = false
                }
            }
            this@AXProOperatePresenter.view.dismissWaitingDialog()
            this@AXProOperatePresenter.view.onOperateSuccess()
        }
    }

    /**
     * Handles arm results for both the shared and per-id request forms.
     */
    inner class ArmSubscriber(view: AXProOperateContract.OperateView) :
        AxproSubcriber<Any>(view, deviceSerial = deviceId) {
        override fun onError(e: Throwable) {
            this@AXProOperatePresenter.view.dismissWaitingDialog()
            val isapiError = axiom2Service.getISAPIError(e)
            val errorCode = ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode
            // An ARM_DELAY error is not shown as a failure. The current selection and module code
            // go back to the view through operateAxpro.
            if (isapiError == ErrorHandler.ERROR_CODE.ARM_DELAY.errorCode) {
                this@AXProOperatePresenter.view.operateAxpro(subSysId, moduleOperateCode, subSysIds)
            } else {
                super.onError(e)
            }
        }

        override fun onNext(t: Any) {
            // The cast assumes every arm request emits a BaseResponseStatusResp, which holds for
            // the observables built in executeArmWay.
            val baseResponseStatusResp = t as BaseResponseStatusResp
            // SUPPORT_ARM_PROCESS means arming goes through the fault check first. retryCount is
            // reset, and queryFault runs with its waiting dialog instead of any status being
            // marked.
            if (baseResponseStatusResp.errorCode == ErrorHandler.ERROR_CODE.SUPPORT_ARM_PROCESS.errorCode) {
                this@AXProOperatePresenter.view.dismissWaitingDialog()
                retryCount = 0
                queryFault(true)
            } else {
                if (subSysId >= 0) {
                    val dataCache = AxProDataCache.deviceInfoMap[deviceId]
                    // The cached status comes from armWay's value. For example, after a STAY
                    // request the affected subsystems get
                    // SubStatusEnum.fromValue(ArmWay.STAY.value). armWay must still be non-null
                    // when the response arrives.
                    dataCache?.devices?.find { it.id == subSysId }
                        ?.status = SubStatusEnum.fromValue(
                        armWay?.value!!
                    )
                } else {
                    val dataCache = AxProDataCache.deviceInfoMap[deviceId]
                    dataCache?.devices?.forEach {
                        it.status = SubStatusEnum.fromValue(armWay?.value!!)
                    }
                }
                val deviceInfoExt = DeviceManager.getDevice(deviceId).local()
                // Any successful arm sets the stored global status to 1, whether it covered one
                // subsystem or all of them.
                deviceInfoExt?.deviceInfoEx?.statusInfo?.globalStatus = 1
                deviceInfoExt?.deviceInfoEx?.statusInfo?.save()
                this@AXProOperatePresenter.view.onOperateSuccess()
                this@AXProOperatePresenter.view.dismissWaitingDialog()
                // An arm-delay code in a successful response is handled after success is reported,
                // by handing control back to the this@AXProOperatePresenter.view.
                if (baseResponseStatusResp.errorCode == ErrorHandler.ERROR_CODE.ARM_DELAY.errorCode) {
                    this@AXProOperatePresenter.view.operateAxpro(subSysId, moduleOperateCode, subSysIds)
                }
            }
        }
    }
}
