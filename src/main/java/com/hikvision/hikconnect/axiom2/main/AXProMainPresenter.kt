package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmWay
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import io.reactivex.Observable
import unnamed.ActionSheetItemWithId
import unnamed.AlarmHostStatusManager
import unnamed.AreaPicture
import unnamed.AreaPictureCache
import unnamed.ArmStatusInfo
import unnamed.ArmStatusSubscriber2
import unnamed.CloudUserCache
import unnamed.DeviceIdChangedEvent
import unnamed.DeviceManager2
import unnamed.DeviceNameChangedEvent
import unnamed.DeviceStatusNotifier
import unnamed.MainStatusSubscriber
import unnamed.R
import unnamed.SubsysInfo

/**
 * The panel home: loads the subsystems, the panel's own state and its devices, and arms, disarms
 * and clears alarms for all subsystems or the chosen ones. A command the panel refuses for want of
 * an operate code asks the view for one and is sent again with it.
 */
class AXProMainPresenter(val view: Axiom2MainContract.Axiom2MainView, val context: Context) :
    BasePresenter(view), AlarmHostStatusManager.DeviceStatusCallback {

    val contractView: Axiom2MainContract.Axiom2MainView get() = view
    val axiomService: Axiom2Service = ARouter.getInstance().navigation(Axiom2Service::class.java)
    val deviceId: String = DeviceManager2.getInstance().deviceId

    /** The enabled subsystems as shown, with their arming state. */
    val subsysList = ArrayList<SubsysInfo>()
    val subStatusList: MutableList<SubsysInfo> get() = subsysList
    /** All devices as shown on the device page. */
    val deviceList = ArrayList<DeviceInfo>()
    val allDevices: List<DeviceInfo> get() = deviceList

    var subsysId = -1
    var loadedCount = 0
    var dataLoaded = false
    /** The operate code the user gave for the next command. */
    var password: String? = null
    var armWay: ArmWay? = null
    /** -1 for every subsystem, -2 for those in selectedSubsysIds, else one subsystem. */
    var selectedSubsysId = -1
    val selectedSubsysIds = ArrayList<Int>()
    var queryRetryCount = 0
    private var lastCommand: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    // ---- loading ----

    /**
     * First load: capabilities and protocol level, then (through the view) the cloud users, then
     * everything else.
     */
    fun start() {
        val requests = listOf<Observable<out BaseResponseStatusResp>>(
            Axiom2HttpUtil.getAlarmHostCap(deviceId),
            Axiom2HttpUtil.getHostConfigCap(deviceId),
            Axiom2HttpUtil.getSubsysCap(deviceId),
            Axiom2HttpUtil.getAlarmHostStatusCap(deviceId).doOnNext {
                DeviceManager2.getInstance().pagingLevel = it.pagingLevel ?: 0
            }
        )
        subscribeOnMainThread(Observable.mergeDelayError(requests), MainStatusSubscriber(this, view))
    }

    /**
     * The cloud users are known: the signed-in user's permissions apply from now on.
     */
    fun onCloudUsersLoaded(deviceInfo: ArmStatusInfo?, success: Boolean) {
        val userName = DeviceManager2.getInstance().userName
        CloudUserCache.userList.firstOrNull { it?.userName == userName }?.remotePermission?.let {
            DeviceManager2.getInstance().remotePermission = it.convert()
        }
        loadData(true, 2006)
    }

    /**
     * type 2 looks for faults and shows them; 2001 reloads the subsystems and the panel state;
     * a device kind's number reloads that kind; anything else reloads everything.
     */
    fun loadData(showLoading: Boolean, type: Int) {
        if (type == 2) {
            queryFaults(false)
            return
        }
        if (showLoading) contractView.setLoading(true)
        val cond = AlarmHostStatusCondInfo().apply {
            alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond(hostStatus = true, battery = true, communiStatus = true)
        }
        val requests = listOf<Observable<out BaseResponseStatusResp>>(
            Axiom2HttpUtil.getSubsysConfig(deviceId),
            Axiom2HttpUtil.getSubsysStatus(deviceId),
            Axiom2HttpUtil.getExternalDeviceStatus(deviceId, cond)
        )
        var subsysStatus: SubSystemResp? = null
        subscribeOnMainThread(Observable.concat(requests), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                when (t) {
                    is SubsysConfigResp -> DeviceManager2.getInstance().subsysConfigList = t.List
                    is SubSystemResp -> subsysStatus = t
                    is AlarmHostStatusResp -> t.alarmHostStatus?.let {
                        contractView.showDeviceStatus(it.hostStatus, it.communiStatus, it.batteryList?.firstOrNull()?.Battery)
                    }
                }
            }

            override fun onFinish() {
                contractView.onRefreshFinish()
                contractView.setLoading(false)
            }

            override fun onComplete() {
                showSubsystems(subsysStatus)
                dataLoaded = true
                contractView.onDataLoaded()
                super.onComplete()
            }
        })
        if (type != 2001) {
            val kind = if (ExtDevType.values().any { it.number == type }) type else Int.MAX_VALUE
            AlarmHostStatusManager.loadAlarmHostStatus(view, kind, {}, {})
        }
    }

    /**
     * The enabled subsystems, each with the state the panel reports.
     */
    fun showSubsystems(status: SubSystemResp?) {
        val list = DeviceManager2.getInstance().subsysConfigList
            .mapNotNull { it?.subSys }
            .filter { it.enabled == true && it.id != null }
            .map { config ->
                val state = status?.SubSysList?.firstOrNull { it.SubSys?.id == config.id }?.SubSys
                val picture = subsysList.firstOrNull { it.id == config.id }?.picture
                SubsysInfo(config.id, SubStatusEnum.fromArming(state?.arming), config.name, state?.alarm ?: false, picture)
            }
        subsysList.clear()
        subsysList.addAll(list)
        DeviceManager2.getInstance().subSysInfoList.apply {
            clear()
            addAll(list)
        }
        contractView.showSubSystems(subsysList)
    }

    fun loadAreaPicture() {
        subscribeOnMainThread(AreaPictureCache.getAreaPicturesObservable(), object : Axiom2Subscriber<List<AreaPicture>>(view, false) {
            override fun onNext(t: List<AreaPicture>) = showAreaPictures(t)
        })
    }

    /**
     * Each subsystem shows the picture the user chose for it, if any.
     */
    fun showAreaPictures(pictures: List<AreaPicture>) {
        subsysList.forEach { info -> info.picture = pictures.firstOrNull { it.areaId == info.id }?.picture }
        contractView.showSubSystems(subsysList)
    }

    fun refreshAnotherArea(areaId: Int, value: String?) {
        subsysList.firstOrNull { it.id == areaId }?.let {
            it.picture = value
            contractView.showSubSystems(subsysList)
        }
    }

    // ---- commands ----

    fun awayArmAll() = arm(ArmWay.AWAY, -1, enabledIds())

    fun stayArmAll() = arm(ArmWay.STAY, -1, enabledIds())

    fun awayArmSubsys(ids: ArrayList<Int>) = arm(ArmWay.AWAY, -2, ids)

    fun stayArmSubsys(ids: ArrayList<Int>) = arm(ArmWay.STAY, -2, ids)

    fun disarmAll() = disarm(-1, enabledIds())

    fun disarmSubsys(ids: ArrayList<Int>) = disarm(-2, ids)

    fun clearAlarmAll() = clearAlarm(-1, enabledIds())

    fun clearAlarmSubsys(ids: ArrayList<Int>) = clearAlarm(-2, ids)

    /** The away button of one subsystem: away-armed goes to disarmed, else to away. */
    fun onSubStatusSelect(info: SubsysInfo) =
        if (info.status == SubStatusEnum.away) disarm(info.id, arrayListOf(info.id)) else arm(ArmWay.AWAY, info.id, arrayListOf(info.id))

    /** The stay button of one subsystem: stay-armed goes to disarmed, else to stay. */
    fun onSubStatusDelete(info: SubsysInfo) =
        if (info.status == SubStatusEnum.stay) disarm(info.id, arrayListOf(info.id)) else arm(ArmWay.STAY, info.id, arrayListOf(info.id))

    /** The alarm mark of one subsystem clears its alarm. */
    fun onSubStatusLongClick(info: SubsysInfo) = clearAlarm(info.id, arrayListOf(info.id))

    fun onSubSysSelected(position: Int) {
        subsysList.getOrNull(position)?.let { contractView.onSubSysResult(it.id, armWay?.value ?: ArmWay.AWAY.value, arrayListOf(it.id)) }
    }

    /**
     * The subsystem picker on the device page: -1 shows every device, -2 those in no subsystem.
     */
    fun selectSubsys(item: ActionSheetItemWithId) {
        subsysId = item.subsystemId
        contractView.showDeviceList(filterDevices())
    }

    private fun filterDevices(): List<DeviceInfo> = when (subsysId) {
        -1 -> deviceList
        -2 -> deviceList.filter { it.subSysId.isNullOrEmpty() }
        else -> deviceList.filter { it.subSysId?.contains(subsysId) == true }
    }

    private fun enabledIds() = ArrayList(subsysList.map { it.id })

    private fun select(way: ArmWay, id: Int, ids: ArrayList<Int>) {
        armWay = way
        selectedSubsysId = id
        if (ids !== selectedSubsysIds) {
            selectedSubsysIds.clear()
            selectedSubsysIds.addAll(ids)
        }
    }

    private fun singleId() = if (selectedSubsysId >= 0) selectedSubsysId.toString() else Axiom2HttpUtil.ALL_SUBSYS

    private fun operateCode() = OperateCodeReq().apply {
        operate = OperateCodeReq.Operate().also { it.moduleOperateCode = password }
    }

    /**
     * Arms with a fault check first: faults are shown and arming goes on only if the user says so.
     */
    fun arm(way: ArmWay, id: Int, ids: ArrayList<Int>) {
        select(way, id, ids)
        lastCommand = { sendArm() }
        queryFaults(true)
    }

    private fun queryFaults(thenArm: Boolean) {
        val ids = if (thenArm) selectedSubsysIds else enabledIds()
        contractView.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.getSysFault(deviceId, SubSysListReq.generateReq(ids)), object : Axiom2Subscriber<SystemFaultResp>(view) {
            override fun onNext(t: SystemFaultResp) {
                contractView.dismissWaitingDialog()
                val faults = faultTexts(t)
                when {
                    !thenArm -> contractView.showZoneList(faults)
                    faults.isEmpty() -> sendArm()
                    else -> contractView.showAlarmList(faults, true)
                }
            }

            override fun onFinish() {
                contractView.dismissWaitingDialog()
            }
        })
    }

    /**
     * The panel's faults as lines of text, the panel's own first, then each subsystem's.
     */
    private fun faultTexts(t: SystemFaultResp): List<String> {
        val texts = ArrayList<String>()
        t.ArmFault?.SysFault?.let { texts.addAll(it.generateFaultInfo(context)) }
        t.ArmFault?.SubSysFaultList?.forEach { item -> item?.SubSysFault?.let { texts.addAll(it.generateFaultInfo(context)) } }
        return texts
    }

    /**
     * The user's answer to the fault list shown before arming.
     */
    fun onFaultConfirm(armAnyway: Boolean) {
        if (!armAnyway) return
        val req = SubSysListReq.generateReq(selectedSubsysIds)
        subscribeOnMainThread(Axiom2HttpUtil.confirmSysFault(deviceId, req), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) = sendArm()
        })
    }

    private fun sendArm() {
        val way = armWay?.value ?: return
        contractView.showWaitingDialog()
        val code = password
        val observable = if (selectedSubsysId == -2 || DeviceManager2.getInstance().isSubSysListMode) {
            Axiom2HttpUtil.arm(deviceId, ArmReq.generateArmReq(selectedSubsysIds, way, code))
        } else if (code == null) {
            Axiom2HttpUtil.armSubSys(deviceId, singleId(), way)
        } else {
            Axiom2HttpUtil.armSubSysWithPwd(deviceId, singleId(), way, operateCode())
        }
        password = null
        subscribeOnMainThread<Any?>(observable.map { it }, ArmStatusSubscriber2(this, view))
    }

    fun disarm(id: Int, ids: ArrayList<Int>) {
        select(ArmWay.DISARM, id, ids)
        lastCommand = { sendDisarm() }
        sendDisarm()
    }

    private fun sendDisarm() = sendCommand(
        { Axiom2HttpUtil.disarm(deviceId, it) },
        { Axiom2HttpUtil.disarmSubsys(deviceId, it) },
        { subSysId, req -> Axiom2HttpUtil.disarmSubSysWithPwd(deviceId, subSysId, req) },
        R.string.disarm_success
    )

    fun clearAlarm(id: Int, ids: ArrayList<Int>) {
        select(ArmWay.CLEAR, id, ids)
        lastCommand = { sendClearAlarm() }
        sendClearAlarm()
    }

    private fun sendClearAlarm() = sendCommand(
        { Axiom2HttpUtil.clearAlarm(deviceId, it) },
        { Axiom2HttpUtil.clearAlarm(deviceId, it) },
        { subSysId, req -> Axiom2HttpUtil.clearAlarmWithPwd(deviceId, subSysId, req) },
        R.string.clear_alarm_success
    )

    /**
     * Disarm or clear alarm: the list call in list mode or for chosen subsystems, else the call on
     * one subsystem (or all), with the operate code when the user gave one.
     */
    private fun sendCommand(
        listCall: (SubSysListReq) -> Observable<BaseResponseStatusResp>,
        singleCall: (String) -> Observable<BaseResponseStatusResp>,
        pwdCall: (String, OperateCodeReq) -> Observable<BaseResponseStatusResp>,
        successText: Int
    ) {
        contractView.showWaitingDialog()
        val code = password
        val observable = if (selectedSubsysId == -2 || DeviceManager2.getInstance().isSubSysListMode) {
            listCall(SubSysListReq.generateReq(selectedSubsysIds, operateCode = code))
        } else if (code == null) {
            singleCall(singleId())
        } else {
            pwdCall(singleId(), operateCode())
        }
        password = null
        subscribeOnMainThread(observable, CommandSubscriber(successText))
    }

    /**
     * Sends the last command again, now with the operate code in password.
     */
    fun retryWithPassword() {
        lastCommand?.invoke()
    }

    /**
     * The arm command went through: the chosen subsystems take the arm way.
     */
    fun applyArmStatus() {
        val status = SubStatusEnum.fromValue(armWay?.value) ?: return
        subsysList.filter { selectedSubsysId == -1 || it.id in selectedSubsysIds }.forEach {
            it.status = status
            if (status == SubStatusEnum.disarm) it.alarm = false
        }
        DeviceStatusNotifier.notifyDeviceList(deviceId, subsysList)
    }

    /**
     * The panel arms in steps: its subsystem states are read until the chosen ones are armed, at
     * most five times a second apart; then the arm process is shown.
     */
    fun pollArmStatus(showWaiting: Boolean, count: Int) {
        if (showWaiting) contractView.showWaitingDialog()
        queryRetryCount += count
        subscribeOnMainThread(Axiom2HttpUtil.getSubsysStatus(deviceId), object : Axiom2Subscriber<SubSystemResp>(view, false) {
            override fun onNext(t: SubSystemResp) {
                val done = t.SubSysList.orEmpty()
                    .filter { selectedSubsysId == -1 || it.SubSys?.id in selectedSubsysIds }
                    .all { it.SubSys?.arming == armWay?.value }
                when {
                    done -> {
                        contractView.dismissWaitingDialog()
                        showSubsystems(t)
                        contractView.setArmMode(2001)
                    }
                    queryRetryCount < 5 -> handler.postDelayed({ pollArmStatus(false, 1) }, 1000)
                    else -> {
                        contractView.dismissWaitingDialog()
                        contractView.onLoadTimeout(selectedSubsysId)
                    }
                }
            }

            override fun onError(e: Throwable) {
                contractView.dismissWaitingDialog()
                super.onError(e)
            }
        })
    }

    /**
     * Arming did not finish in time: the arm process page follows it from here.
     */
    fun onLoadTimeout(subsysId: Int) {
        contractView.onSubSysResult(subsysId, armWay?.value ?: ArmWay.AWAY.value, ArrayList(selectedSubsysIds))
    }

    /**
     * Disarm and clear alarm: on success the subsystems change and the page is refreshed; a
     * refused operate code asks for one.
     */
    private inner class CommandSubscriber(private val successText: Int) : Axiom2Subscriber<BaseResponseStatusResp>(view, false) {
        override fun onNext(t: BaseResponseStatusResp) {
            contractView.dismissWaitingDialog()
            contractView.showToast(successText)
            subsysList.filter { selectedSubsysId == -1 || it.id in selectedSubsysIds }.forEach {
                if (armWay == ArmWay.DISARM) it.status = SubStatusEnum.disarm
                it.alarm = false
            }
            contractView.showSubSystems(subsysList)
            DeviceStatusNotifier.notifyDeviceList(deviceId, subsysList)
            contractView.setArmMode(2001)
        }

        override fun onError(e: Throwable) {
            contractView.dismissWaitingDialog()
            val code = axiomService.getISAPIError(e)
            if (code == ErrorHandler.ERROR_CODE.PASSWORD_ERROR.errorCode || code == ErrorHandler.ERROR_CODE.AUTH_FAILED.errorCode) {
                contractView.onRefreshFailed()
            } else {
                axiomService.handleISAPIError(e, view, true)
            }
        }
    }

    // ---- subsystems ----

    /**
     * Enables one more subsystem, the first one not enabled, under the given name.
     */
    fun saveSubSysConfig(name: String, config: SubsysConfigItem) {
        val added = DeviceManager2.getInstance().subsysConfigList.firstOrNull { it?.subSys?.enabled == false } ?: return
        val id = added.subSys?.id ?: return
        added.subSys?.name = name
        added.subSys?.enabled = true
        contractView.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.setSubsysConfig(deviceId, id, added), object : Axiom2Subscriber<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                contractView.showMessage(name)
                loadData(false, 2001)
            }

            override fun onFinish() = contractView.dismissWaitingDialog()
        })
    }

    // ---- devices ----

    /**
     * The switch on an output in the device list.
     */
    fun updateSubSysStatus(position: Int, isOn: Boolean) {
        val device = filterDevices().getOrNull(position) ?: return
        val outputId = device.outputId ?: device.id
        contractView.showWaitingDialog()
        subscribeOnMainThread(Axiom2HttpUtil.setOutputStatus(deviceId, outputId, isOn), OutputStatusSubscriber(isOn, this, outputId, view))
    }

    fun updateExtDevStatus(event: RefreshExtStatusEvent) {
        deviceList.firstOrNull { it.id == event.id && (event.extDevType == null || it.typeEnum == event.extDevType) }?.let {
            it.updateDevStatus(event)
            contractView.showDeviceList(filterDevices())
        }
    }

    fun updateAlarmHostStatus(status: AlarmHostStatusResp.AlarmHostStatus) {
        status.hostStatus?.let { contractView.showDeviceStatus(it, status.communiStatus, status.batteryList?.firstOrNull()?.Battery) }
        status.subSysList?.let { list -> showSubsystems(SubSystemResp().apply { SubSysList = list }) }
    }

    fun updateDevName(event: DeviceNameChangedEvent) {
        deviceList.firstOrNull { it.id == event.id && it.typeEnum == event.extDevType }?.let {
            it.name = event.name
            contractView.showDeviceList(filterDevices())
        }
    }

    fun updateExtDevId(event: DeviceIdChangedEvent) {
        deviceList.firstOrNull { it.id == event.oldId && it.typeEnum == event.extDevType }?.let {
            it.id = event.newId
            contractView.showDeviceList(filterDevices())
        }
    }

    // ---- the device list as the status manager loads it ----

    override fun onAllDevicesRefreshed() {
        deviceList.clear()
        deviceList.addAll(AlarmHostStatusManager.mergedDevices)
        // In the order the user sorted them in (the sort page's display sequence), once the panel reports one.
        if (AlarmHostStatusManager.hasSequenceId()) deviceList.sortWith(LoadDeviceSequenceComparator())
        contractView.showDeviceList(filterDevices())
    }

    override fun onLoadingChanged(isLoading: Boolean) = contractView.setLoading(isLoading)

    override fun onStatusLoadComplete() = contractView.setLoading(false)

    override fun onDetectorsLoaded(devices: List<DeviceInfo>) {}
    override fun onDetectorsRefreshed() {}
    override fun onIpcZonesLoaded(devices: List<DeviceInfo>) {}
    override fun onKeypadsLoaded(devices: List<DeviceInfo>) {}
    override fun onKeypadsRefreshed() {}
    override fun onSubSystemsLoaded(device: DeviceInfo, subSystems: List<Int>?) {
        subSystems?.let { device.subSysId = it.toMutableList() }
    }
    override fun onOutputsLoaded(devices: List<DeviceInfo>) {}
    override fun onCardReadersLoaded(devices: List<DeviceInfo>) {}
    override fun onRepeatersLoaded(devices: List<DeviceInfo>) {}
    override fun onSirensLoaded(devices: List<DeviceInfo>) {}
    override fun onRemoteControlsLoaded(devices: List<DeviceInfo>) {}
    override fun onTransmittersLoaded(devices: List<DeviceInfo>) {}
    override fun onOutputModulesLoaded(devices: List<DeviceInfo>) {}
    override fun onExtensionModulesLoaded(devices: List<DeviceInfo>) {}
    override fun onDeviceAdded(device: DeviceInfo) {}
    override fun onIpcZonesRefreshed() {}
    override fun onOutputModulesRefreshed() {}
    override fun onOutputsRefreshed() {}
    override fun onRepeatersRefreshed() {}
    override fun onSirensRefreshed() {}
    override fun onCardReadersRefreshed() {}
    override fun onTransmittersRefreshed() {}
    override fun onRemoteControlsRefreshed() {}
    override fun onExtensionModulesRefreshed() {}
    override fun onHasMoreChanged(hasMore: Boolean) {}
}
