/*
 * Loads the alarm panel's settings and turns them into the grouped list of rows shown by the
 * settings page, and also handles deleting, renaming and line status for the panel. loadSettings
 * stores the panel info and shows its details. For a personal panel with forceUpdate it merges
 * capability, permission, account and wireless requests into one stream; subscriber stores each
 * reply and, at the end, matches the signed-in user to a permission entry. updateItems then builds
 * the rows from the stored state, so it must run after those fields are filled and can be run
 * again with whatever is cached.
 */
package com.hikvision.hikconnect.axiom2.setting

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessServerResp
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import com.hikvision.hikconnect.axiom2.setting.remotelog.AuthorizationDetail
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AreaPictureCache
import unnamed.ArmStatusInfo
import unnamed.CapCache
import unnamed.DeleteDeviceObserver
import unnamed.DeviceManager2
import unnamed.IoScheduler
import unnamed.SettingChild
import unnamed.SettingItem2
import unnamed.SettingPresenterContract
import unnamed.StringResourceIds

/**
 * Presenter for the settings page; open so a subclass can change the requests through
 * buildRequests and the reply handling through getSubscriber.
 */
open class Axiom2SettingPresenter(
    val view: Axiom2SettingContract.SettingView,
    val context: Context
) : BasePresenter(view), SettingPresenterContract {

    /**
     * 设备ID
     */
    private val deviceId: String = DeviceManager2.getInstance().deviceId

    /**
     * Gives the same value as deviceId, taken once from DeviceManager2 when the presenter is
     * built.
     */
    val deviceSerial: String
        get() = deviceId

    /**
     * 是否为局域网模式
     */
    private val isLocalMode: Boolean = DeviceManager2.getInstance().isLocalMode

    /**
     * 当前用户的权限
     */
    var userPermission: UserPermission? = null

    /**
     * 用户权限列表
     */
    private var userPermissionList: List<UserPermission>? = null

    /**
     * 云端用户列表
     */
    private var cloudUserList: List<CloudUserManageResp>? = null

    /**
     * 设备状态信息
     */
    private var armStatusInfo: ArmStatusInfo? = null

    /** The panel as the device list knows it: the page hands in a fresh copy when it changes. */
    var deviceInfo: ArmStatusInfo?
        get() = armStatusInfo
        set(value) {
            // Only stores the value; the list is not rebuilt until updateItems or loadSettings
            // runs again.
            armStatusInfo = value
        }

    /**
     * 远程管理权限配置信息
     */
    private var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null

    /**
     * 设备当前系统配置能力集
     */
    private var hostConfigCap: HostConfigCapResp? = null

    /**
     * 是否支持系统音量配置
     */
    private var sysVolumeEnabled: Boolean = false

    /** The system group holds only the system options, where only the volume may be set. */
    val onlySupportSysVolume: Boolean
        get() = sysVolumeEnabled

    /**
     * 是否显示Wi-Fi设置项
     */
    private var showWifi: Boolean = false

    /**
     * 当前应用类型
     */
    private var appType: Int = 1

    /**
     * 分组推送状态
     */
    private var groupPushStatus: Int = 0

    /**
     * 是否已显示授权提示
     */
    private var authShown: Boolean = false

    /**
     * 授权信息详情
     */
    var authorizationDetail: AuthorizationDetail? = null

    /**
     * 无线服务配置信息
     */
    private var wirelessServer: WirelessServerResp? = null

    /**
     * 设备网络配置能力集
     */
    private var networkCap: NetworkCapResp? = null

    /**
     * 用户ID
     */
    var userId: Int? = null

    /**
     * The signed-in account's type: 1 for a user of a service platform, whose trust row opens the
     * service details. The account data of this app carries no such type, so it stays 0.
     */
    var userType: Int = 0

    /**
     * 构建需要请求的能力集、子系统配置、云账号和用户权限列表
     */
    open fun buildRequests(): List<Observable<out Any>> {
        // Skips any request whose answer is already cached, so the list can hold from two requests
        // (both caches filled) up to five; the cloud account and permission lists are always
        // requested fresh.
        val list = mutableListOf<Observable<out Any>>()
        // In local mode the host capability comes from CapCache, otherwise from the shared ISAPI
        // cache keyed by the class name; the subscriber writes new replies only to CapCache.
        if (isLocalMode) {
            hostConfigCap = CapCache.hostConfigCap
        } else {
            hostConfigCap = AreaPictureCache.isapiDataCache[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        }
        // 获取报警主机能力集
        if (AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] == null) {
            // Only the presence of this cache entry is checked; the reply is not stored by onNext
            // and falls through to onOtherResponse.
            list.add(Axiom2HttpUtil.getAlarmHostCap(deviceId))
        }
        // 获取系统信息配置能力集
        if (hostConfigCap == null) {
            list.add(Axiom2HttpUtil.getHostConfigCap(deviceId))
        }
        // 获取子系统配置
        if (DeviceManager2.getInstance().subsysConfigList.isEmpty()) {
            // The shared list is requested only when empty, and onNext appends to it, so a filled
            // list is reused by every later presenter.
            list.add(Axiom2HttpUtil.getSubsysConfig(deviceId))
        }
        // 获取云账号管理列表
        list.add(Axiom2HttpUtil.getCloudUserManageList(deviceId))
        // 获取用户权限列表
        list.add(Axiom2HttpUtil.getUserPermissionList(deviceId))
        // The caller merges these into its own request list, so their order here does not set the
        // order of replies.
        return list
    }

    /**
     * 加载设备信息并显示设置列表
     * @param forceUpdate 是否重新请求数据
     * @param isRemoveSet true时不显示Wi-Fi设置
     */
    override fun loadSettings(forceUpdate: Boolean, isRemoveSet: Boolean, armStatusInfo: ArmStatusInfo?) {
        // Overwrites the stored panel info with the argument each call, even when it is null.
        this.armStatusInfo = armStatusInfo
        // 获取分组推送状态
        val alarmService = ARouter.getInstance().navigation(Axiom2Service::class.java)
        // Read before the null check, so it is refreshed even when the page is then closed.
        groupPushStatus = alarmService.getGroupPushStatus(deviceId)
        // A null panel closes the page; context must be an Activity here or the cast throws.
        if (this.armStatusInfo == null) {
            //关闭页面
            (context as Activity).finish()
            return
        }
        // 显示设备信息
        view.showDeviceDetail(this.armStatusInfo!!)
        //判断是否允许本地配网
        if (this.armStatusInfo!!.allowWifiConfig == true && !isRemoveSet) {
            // Only ever set to true, so once a call allows Wi-Fi the row stays for the rest of the
            // presenter's life even if a later call passes isRemoveSet.
            showWifi = true
        }
        if (!forceUpdate) {
            // Without forceUpdate the rows are rebuilt from the state already stored, with no
            // requests and no waiting dialog.
            updateItems()
            return
        }
        if (this.armStatusInfo!!.isPersonal) {
            val requestList = mutableListOf<Observable<out Any>>()
            // The remote log authorization is requested only for a panel that supports remote log
            // and is not shared; its reply reaches onOtherResponse.
            if (this.armStatusInfo!!.supportRemoteLog && this.armStatusInfo!!.isShared != true) {
                val moduleService = ARouter.getInstance().navigation(Axiom2Service::class.java)
                requestList.add(moduleService.getMandateLogInfo(deviceId))
            }
            // 局域网模式下使用缓存的网络能力集
            if (isLocalMode) {
                this.networkCap = CapCache.networkCap
            } else {
                this.networkCap = AreaPictureCache.isapiDataCache[NetworkCapResp::class.java.name] as NetworkCapResp?
            }
            if (networkCap == null) {
                requestList.add(Axiom2HttpUtil.getNetworkCap(deviceId))
            }
            // 获取远程管理权限配置信息
            remotePermissionCap = (AreaPictureCache.isapiDataCache[AdminPermissionCapResp::class.java.name] as AdminPermissionCapResp?)?.run {
                // Inside run the fields are those of the cached response: remotePermission is
                // preferred, remotePermissionCap is the fallback, same as in onNext.
                remotePermission ?: remotePermissionCap
            }

            if (remotePermissionCap == null) {
                requestList.add(Axiom2HttpUtil.getAdminUserPermissionCap(deviceId))
            }
            // 获取无线服务配置
            requestList.add(Axiom2HttpUtil.getWirelessServer(deviceId, 1))
            // The cached capabilities were read above, so buildRequests only adds what is still
            // missing.
            requestList.addAll(buildRequests())
            // The dialog is closed by the subscriber in onComplete or onError.
            view.showWaitingDialog()
            // 合并请求
            Observable.mergeDelayError(requestList)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(IoScheduler.scheduler)
                .doOnSubscribe { trackDisposable(it) }
                .subscribe(getSubscriber())
        } else {
            // A non-personal panel makes no requests at all and builds its rows from the panel
            // info alone.
            updateItems()
            view.finishLoading()
        }
    }

    /**
     * Shared by every forced load; since the merge delays errors, onNext sees every reply that
     * succeeded before onError runs.
     */
    private val subscriber = object : Axiom2Subscriber<Any>(view) {

        override fun onError(e: Throwable) {
            // onError ends the stream, so onComplete does not run: the permission match is skipped
            // and userPermission keeps its earlier value when the rows are rebuilt.
            super.onError(e)
            this@Axiom2SettingPresenter.view.dismissWaitingDialog()
            updateItems()
        }

        override fun onNext(t: Any) {
            when (t) {
                is HostConfigCapResp -> {
                    // Stored both on the presenter and in CapCache, so a later local-mode load can
                    // skip this request.
                    hostConfigCap = t
                    CapCache.hostConfigCap = t
                }
                is CloudUserManageListResp -> cloudUserList = t.list
                is UserPermissionListResp -> userPermissionList = t.list
                is SubsysConfigResp -> DeviceManager2.getInstance().subsysConfigList.addAll(t.List)
                is AdminPermissionCapResp -> {
                    // Same preference as the cached read in loadSettings: remotePermission first,
                    // then remotePermissionCap.
                    remotePermissionCap = t.remotePermission ?: t.remotePermissionCap
                }
                else -> onOtherResponse(t)
            }
        }

        override fun onComplete() {
            this@Axiom2SettingPresenter.view.dismissWaitingDialog()
            // 根据当前用户名匹配用户权限
            val cloudUserId = cloudUserList?.run {
                find { res ->
                    res.cloudUserManage?.userName == DeviceManager2.getInstance().userName
                }?.cloudUserManage?.id
            }
            // The permission entry is picked by comparing each userID with that cloud account id,
            // and userId then copies its userID.
            userPermission = userPermissionList?.run {
                find { res ->
                    res.userID == cloudUserId
                }
            }
            userId = userPermission?.userID
            // The rows are built only after every reply is stored, since updateItems reads all of
            // them.
            updateItems()
        }
    }

    /**
     * Returns the one shared subscriber instance unless a subclass overrides it.
     */
    open fun getSubscriber(): Axiom2Subscriber<Any> {
        return subscriber
    }

    override fun loadLineStatus() {
        // 获取线路状态
        val request =
            ARouter.getInstance().navigation(Axiom2Service::class.java).getLineStatusObservable(
            deviceId
        )
        // Shows status 4 before the request; an error shows 3 and a reply shows whatever the
        // service maps it to.
        view.showLineStatus(4)
        subscribeOnMainThread(request, object : Axiom2Subscriber<Any>(view) {
            override fun onError(e: Throwable) {
                super.onError(e)
                this@Axiom2SettingPresenter.view.showLineStatus(3)
            }

            override fun onNext(t: Any) {
                this@Axiom2SettingPresenter.view.showLineStatus(
                    ARouter.getInstance().navigation(Axiom2Service::class.java).getLineStatus(
                        t
                    )
                )
            }
        })
    }

    override fun deleteDevice() {
        view.showWaitingDialog()
        // A missing panel info counts as not shared.
        val isShared = armStatusInfo?.isShared == true
        val request = ARouter.getInstance().navigation(Axiom2Service::class.java)
            .getDeleteDeviceObservable(deviceId, isShared)
        subscribeOnMainThread(request, object : Axiom2Subscriber<Any>(view) {
            override fun onError(e: Throwable) {
                this@Axiom2SettingPresenter.view.dismissWaitingDialog()
                super.onError(e)
            }

            // After the panel is deleted, its stored area pictures are removed for the signed-in
            // user; the local userId here is the user name string, not the userId field.
            override fun onNext(t: Any) {
                // 删除本地保存的区域图片
                val userId = DeviceManager2.getInstance().userName
                val observable = Observable.fromCallable {
                    val areaPictureDao = AreaPictureCache.getDatabase(context).areaPictureDao()
                    val pictures = areaPictureDao.getPictures(userId, deviceId)
                    for (area in pictures) {
                        // Rows without a picture path are skipped, and files already gone are not
                        // an error.
                        val filePath = area.picture ?: continue
                        val file = File(filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    // 删除数据库中的区域图片记录
                    areaPictureDao.deleteByUserAndDevice(userId, deviceId)
                    Unit
                }
                // DeleteDeviceObserver receives the result of the cleanup, not of the delete
                // request.
                subscribeOnMainThread(observable, DeleteDeviceObserver(this@Axiom2SettingPresenter))
            }
        })
    }

    /**
     * Renames the panel; answers an empty text when it is renamed, else the message to show.
     */
    fun renameDevice(deviceName: String): String {
        // Needs an Activity as context, as loadSettings does.
        return ARouter.getInstance().navigation(Axiom2Service::class.java)
            .updateDeviceName(context as Activity, deviceId, deviceName)
    }

    /**
     * Handles the replies the subscriber does not match itself; it is public so a subclass
     * subscriber can pass replies on to it.
     */
    fun onOtherResponse(response: Any) {
        when (response) {
            is NetworkCapResp -> {
                networkCap = response
                CapCache.networkCap = response
            }
            is WirelessServerResp -> {
                wirelessServer = response
            }
            else -> {
                // Any other reply is offered to the service as authorization details; a null
                // result keeps the earlier authorizationDetail.
                val authorizationDetails = ARouter.getInstance().navigation(Axiom2Service::class.java).getAuthorizationDetails(response)
                authorizationDetails?.also {
                    authorizationDetail = it
                }
            }
        }
    }

    /**
     * 根据用户的权限设置相对应的列表项
     */
    fun updateItems() {
        // Each row and child carries a fixed number as its first argument; the page tells rows
        // apart by it, so those numbers must not change.
        val list = mutableListOf<SettingItem2>()

        // 用户管理
        if (userPermission != null) {
            // 防止平板上显示用户管理选项
            if (!ARouter.getInstance().navigation(Axiom2Service::class.java).isTablet()) {
                // Only a user whose type is operator, case ignored, gets the single row 1 with no
                // children; every other type gets row 0 with users and cards.
                if (userPermission?.userType?.equals("operator", ignoreCase = true) != true) {
                    list.add(SettingItem2(0, SettingTypeEnum.UserManager.imgResId, SettingTypeEnum.UserManager.nameResId).apply {
                        addSubItem(SettingChild(2, SettingTypeEnum.User.nameResId))
                        addSubItem(SettingChild(3, SettingTypeEnum.Card.nameResId))
                    })
                } else {
                    // 操作员管理分组
                    list.add(SettingItem2(1, SettingTypeEnum.UserManagerOperate.imgResId, SettingTypeEnum.UserManagerOperate.nameResId))
                }
            }
        }
        // 获取当前应用类型
        appType = ARouter.getInstance().navigation(Axiom2Service::class.java).appType
        // 获取用户权限信息
        val permissionInfo = userPermission?.remotePermission
        // 判断是否有远程参数配置权限
        if (permissionInfo?.parameterConfig == true) {
            // With parameter configuration rights the full System group with rows 6 and 7 is
            // shown, and the volume-only branch below is skipped.
            list.add(SettingItem2(5, SettingTypeEnum.System.imgResId, SettingTypeEnum.System.nameResId).apply {
                addSubItem(SettingChild(6, SettingTypeEnum.SystemConfig.nameResId))
                addSubItem(SettingChild(7, SettingTypeEnum.SystemOption.nameResId))
            })
            // 支持事件录像时显示IPC配置
            hostConfigCap?.HostConfigCap?.takeIf {
                // The IPC group appears only when the host capability is known and reports event
                // recording.
                it.isSptEventRecord
            }?.also {
                list.add(SettingItem2(28, SettingTypeEnum.Ipc.imgResId, SettingTypeEnum.Ipc.nameResId).apply {
                    addSubItem(SettingChild(29, SettingTypeEnum.IpcManagement.nameResId))
                    addSubItem(SettingChild(30, SettingTypeEnum.VideoParameter.nameResId))
                })
            }
            // 子系统管理项
            list.add(SettingItem2(8, SettingTypeEnum.Subsystem.imgResId, SettingTypeEnum.Subsystem.nameResId))
            // 通讯配置
            list.add(SettingItem2(10, SettingTypeEnum.Communication.imgResId, SettingTypeEnum.Communication.nameResId).apply {
                addSubItem(SettingChild(15, SettingTypeEnum.WiredNetwork.nameResId))
                // Wi-Fi热点未开启时才显示Wi-Fi切换
                if (hostConfigCap?.HostConfigCap?.isSptWifiRecovery == true
                    && wirelessServer?.wifiApEnabled != true) {
                    // Example: a panel with Wi-Fi recovery whose hotspot reports enabled gets no
                    // row 12; if the wireless reply never came the row is shown.
                    addSubItem(SettingChild(12, SettingTypeEnum.WifiChange.nameResId))
                }
                if (hostConfigCap?.HostConfigCap?.MsgSend?.isSptPhoneAnvanced == true || hostConfigCap?.HostConfigCap?.MsgSend?.isSptPhone == true) {
                    addSubItem(SettingChild(11, SettingTypeEnum.MobileNetwork.nameResId))
                    // A panel with a SIM card asks its balance by USSD (the page of row 18).
                    addSubItem(SettingChild(18, SettingTypeEnum.SimBalance.nameResId))
                }
                // Rows 13, 14, 16 and 17 are always in the communication group when parameter
                // configuration is allowed.
                addSubItem(SettingChild(13, SettingTypeEnum.MsgPush.nameResId))
                addSubItem(SettingChild(14, SettingTypeEnum.ReceiveAlarmCenter.nameResId))
                addSubItem(SettingChild(16, SettingTypeEnum.CloudService.nameResId))
                addSubItem(SettingChild(17, SettingTypeEnum.EventEmailPush.nameResId))
                // 判断是否支持FTP服务
                if (networkCap?.isSupportFtp == true) {
                    addSubItem(SettingChild(19, SettingTypeEnum.FTP.nameResId))
                }
                // 判断是否支持UPNP
                if (networkCap?.isSupportUpnp == true) {
                    addSubItem(SettingChild(20, SettingTypeEnum.UPNP.nameResId))
                }
                // Capability lists not yet loaded count as no support, so rows 19, 20 and 21 are
                // hidden until the replies arrive.
                if (hostConfigCap?.HostConfigCap?.isSptTwoWayAudioParamCfg == true) {
                    addSubItem(SettingChild(21, SettingTypeEnum.IntercomService.nameResId))
                }

            })
        } else {
            // 判断是否为管理员权限
            if (userPermission?.userType?.equals("Administrator", ignoreCase = true) == true
                && remotePermissionCap?.getSysVolumeConfig() == true) {
                // Set here and never cleared, so it stays true across later rebuilds even if the
                // rights change.
                sysVolumeEnabled = true
                // Without parameter configuration rights an administrator with the volume
                // capability sees System with only row 7.
                list.add(SettingItem2(5, SettingTypeEnum.System.imgResId, SettingTypeEnum.System.nameResId).apply {
                    addSubItem(SettingChild(7, SettingTypeEnum.SystemOption.nameResId))
                })
            }
            // 显示子系统管理
            if (armStatusInfo?.isPersonal == true) {
                // The subsystem row no longer depends on rights here, only on the panel being
                // personal.
                list.add(SettingItem2(8, SettingTypeEnum.Subsystem.imgResId, SettingTypeEnum.Subsystem.nameResId))
            }

            if (userPermission?.userType?.equals("Administrator", ignoreCase = true) == true) {
                // 支持电话功能时显示移动网络
                if (hostConfigCap?.HostConfigCap?.MsgSend?.isSptPhoneAnvanced == true || hostConfigCap?.HostConfigCap?.MsgSend?.isSptPhone == true) {
                    // Without parameter configuration rights the communication group, for an
                    // administrator, holds only the mobile network row.
                    val sub = SettingItem2(10, SettingTypeEnum.Communication.imgResId, SettingTypeEnum.Communication.nameResId)
                    sub.addSubItem(SettingChild(11, SettingTypeEnum.MobileNetwork.nameResId))
                    list.add(sub)
                }
            }
        }
        // 工程维护
        val subMaintain = SettingItem2(22, SettingTypeEnum.ProjectMaintain.imgResId, SettingTypeEnum.ProjectMaintain.nameResId)
        // 根据重启权限显示维护或重启项
        if (permissionInfo?.restartOrShutdown == true) {
            // appType 2 gets the maintenance row 23 and every other type the restart row 25.
            if (appType == 2) {
                subMaintain.addSubItem(SettingChild(23, SettingTypeEnum.DeviceMaintain.nameResId))
            } else {
                subMaintain.addSubItem(SettingChild(25, SettingTypeEnum.DeviceRestart.nameResId))
            }
        }
        // 判断是否有远程升级权限
        if (permissionInfo?.upgrade == true) {
            // Reads as (appType 1, not authorized and group push not 1) or appType 2; for example
            // appType 1 with an authorized panel shows no upgrade rows.
            if (appType == 1 && armStatusInfo?.isAuthorized != true && groupPushStatus != 1 || appType == 2) {
                subMaintain.addSubItem(SettingChild(24, SettingTypeEnum.DeviceUpdate.nameResId).apply {
                    val upgradeChecked = armStatusInfo?.hasUpgrade == true
                    // An available upgrade marks both the row and its group, so the mark shows
                    // while the group is closed.
                    checked = upgradeChecked
                    subMaintain.checked = upgradeChecked
                })
                // The online upgrade row is only reachable through the same upgrade conditions
                // above.
                if (armStatusInfo?.supportOnlineUpgrade == true)
                    subMaintain.addSubItem(SettingChild(26, SettingTypeEnum.OnlineUpgrade.nameResId))
            }
        }
        // 远程日志
        if (armStatusInfo?.isPersonal == true && armStatusInfo?.supportRemoteLog == true && (appType == 2 && armStatusInfo?.isAuthorized != true || appType == 1 && armStatusInfo?.isShared != true)) {
            subMaintain.addSubItem(SettingChild(27, SettingTypeEnum.RemoteLog.nameResId).apply {
                // 远程日志根据服务状态改变展示的信息
                statusText = if (authorizationDetail?.status == 1) {
                    context.getString(StringResourceIds.enabled)
                } else {
                    context.getString(StringResourceIds.disabled)
                }
                showStatus = true
            })
        }

        if (subMaintain.subItems.isNullOrEmpty().not()) {
            list.add(subMaintain)
        }
        // Wi-Fi设置项
        if (showWifi) {
            list.add(SettingItem2(9, SettingTypeEnum.Wifi.imgResId, SettingTypeEnum.Wifi.nameResId))
        }
        // 授权管理项
        if (appType == 1 && armStatusInfo?.isShared != true) {
            if (armStatusInfo?.isAuthorized == true || groupPushStatus == 1) {
                list.add(SettingItem2(31, SettingTypeEnum.TrustService.imgResId, SettingTypeEnum.TrustService.nameResId).apply {
                    // The text is null when the view has no context.
                    statusText = view.getViewContext()?.getString(StringResourceIds.device_setting_status_authorize)
                })
            } else if (armStatusInfo?.isTrusted == true) {
                // A trusted or personal panel gets row 31 without a status text.
                list.add(SettingItem2(31, SettingTypeEnum.TrustService.imgResId, SettingTypeEnum.TrustService.nameResId))
            } else if (armStatusInfo?.isPersonal == true) {
                list.add(SettingItem2(31, SettingTypeEnum.TrustService.imgResId, SettingTypeEnum.TrustService.nameResId))
            }
        }

        if (appType == 1) {
            // 支持线路状态时加载线路状态
            if (ARouter.getInstance().navigation(Axiom2Service::class.java).supportLine()) {
                // Runs on every rebuild, so each call of updateItems with line support starts a
                // new line status request.
                loadLineStatus()
            }
        }
        // The list replaces the rows on screen as a whole each time.
        view.showItems(list)
        // 首次进入且需要授权时显示授权提示
        if (!authShown && appType == 1 && armStatusInfo?.needAuthorize == true) {
            // The flag makes the prompt appear at most once per presenter, however often the rows
            // are rebuilt.
            authShown = true
            val isAuth = armStatusInfo?.isAuthorized == true
            val isShared = armStatusInfo?.isShared ?: false
            view.showAuthorize(isAuth, isShared, groupPushStatus)
        }
    }

    fun trackDisposable(disposable: Disposable) {
        // Holds the merged request with the presenter's other disposables from BasePresenter.
        disposables.add(disposable)
    }

    companion object {
        /**
         * Static wrapper so Java callers can rename through a presenter; it only delegates to
         * renameDevice and returns its text.
         */
        @JvmStatic
        fun saveDeviceName(presenter: Axiom2SettingPresenter, deviceName: String): String =
            presenter.renameDevice(deviceName)
    }
}
