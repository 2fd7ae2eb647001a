package com.hikvision.hikconnect.axiom2.http

import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardReaderInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigZoneInfo
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigReq
import com.hikvision.hikconnect.axiom2.http.bean.SirenListResp
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradePatrolStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeReq
import com.hikvision.hikconnect.axiom2.http.bean.FindMeResp
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.http.bean.TestZoneDetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneDetectionStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.KeypadCapResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadListResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.EZVIZNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.NetworkEZVIZBean
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq
import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.NetTestResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SirenModReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessServerResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardModeCapResp
import io.reactivex.Observable
import unnamed.AreaPictureCache
import unnamed.RetrofitProvider

/**
 * The alarm panel's ISAPI requests. Each one runs when the returned Observable is subscribed
 * (on the caller's scheduler) and emits the panel's answer once. Capability answers are also kept
 * in AreaPictureCache.isapiDataCache under their class name.
 */
object Axiom2HttpUtil {

    private const val CP = "/ISAPI/SecurityCP"
    /** The id that stands for every subsystem in a single-subsystem command. */
    const val ALL_SUBSYS = "0xffffffff"

    private fun <T> get(deviceId: String, path: String, type: Class<T>): Observable<T> =
        Observable.fromCallable { RetrofitProvider.isapi(deviceId, "GET", path, null, type) }

    private fun <T> put(deviceId: String, path: String, body: Any?, type: Class<T>): Observable<T> =
        Observable.fromCallable { RetrofitProvider.isapi(deviceId, "PUT", path, body, type) }

    private fun <T> post(deviceId: String, path: String, body: Any?, type: Class<T>): Observable<T> =
        Observable.fromCallable { RetrofitProvider.isapi(deviceId, "POST", path, body, type) }

    private fun put(deviceId: String, path: String, body: Any? = null): Observable<BaseResponseStatusResp> =
        put(deviceId, path, body, BaseResponseStatusResp::class.java)

    private fun <T : IsapiData> cap(deviceId: String, path: String, type: Class<T>): Observable<T> =
        get(deviceId, path, type).doOnNext { AreaPictureCache.isapiDataCache[type.name] = it }

    // ---- arm, disarm, clear alarm ----

    fun arm(deviceId: String, req: ArmReq) = put(deviceId, "$CP/control/arm?format=json", req)

    fun armSubSys(deviceId: String, subSysId: String, way: String) =
        put(deviceId, "$CP/control/arm/$subSysId?ways=$way&format=json")

    fun armSubSysWithPwd(deviceId: String, subSysId: String, way: String, req: OperateCodeReq) =
        put(deviceId, "$CP/control/arm/$subSysId?ways=$way&format=json", req)

    fun disarm(deviceId: String, req: SubSysListReq) = put(deviceId, "$CP/control/disarm?format=json", req)

    fun disarmSubsys(deviceId: String, subSysId: String) = put(deviceId, "$CP/control/disarm/$subSysId?format=json")

    fun disarmSubSysWithPwd(deviceId: String, subSysId: String, req: OperateCodeReq) =
        put(deviceId, "$CP/control/disarm/$subSysId?format=json", req)

    fun clearAlarm(deviceId: String, subSysId: String) = put(deviceId, "$CP/control/clearAlarm/$subSysId?format=json")

    fun clearAlarm(deviceId: String, req: SubSysListReq) = put(deviceId, "$CP/control/clearAlarm?format=json", req)

    fun clearAlarmWithPwd(deviceId: String, subSysId: String, req: OperateCodeReq) =
        put(deviceId, "$CP/control/clearAlarm/$subSysId?format=json", req)

    /**
     * The panic alarm: mode normal sounds the sirens, abnormal is silent.
     */
    fun oneKeyAlarm(deviceId: String, mode: String) = put(deviceId, "$CP/control/oneKeyAlarm?mode=$mode&format=json")

    fun getSysFault(deviceId: String, req: SubSysListReq) =
        post(deviceId, "$CP/status/armFault?format=json", req, SystemFaultResp::class.java)

    fun confirmSysFault(deviceId: String, req: SubSysListReq) = put(deviceId, "$CP/control/armFault?format=json", req)

    // ---- status ----

    fun getSubsysStatus(deviceId: String) = get(deviceId, "$CP/status/subSystems?format=json", SubSystemResp::class.java)

    fun getExternalDeviceStatus(deviceId: String, req: AlarmHostStatusCondInfo) =
        post(deviceId, "$CP/status/host?format=json", req, AlarmHostStatusResp::class.java)

    fun getAlarmHostStatusCap(deviceId: String) =
        cap(deviceId, "$CP/status/host/capabilities?format=json", AlarmHostStatusCap::class.java)

    // ---- capabilities and configuration ----

    fun getAlarmHostCap(deviceId: String) = cap(deviceId, "$CP/capabilities?format=json", AlarmHostCap::class.java)

    fun getHostConfigCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/hostConfig/capabilities?format=json", HostConfigCapResp::class.java)

    fun getSubsysCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/subSys/capabilities?format=json", SubsysCapResp::class.java)

    fun getSubsysConfig(deviceId: String) =
        get(deviceId, "$CP/Configuration/subSys?format=json", SubsysConfigResp::class.java)

    /** The text the panel sends its phones, and what it takes (paths made up). */
    fun getCustomMessageCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/customMessage/capabilities?format=json", com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp::class.java)

    fun getCustomMessage(deviceId: String) =
        get(deviceId, "$CP/Configuration/customMessage?format=json", com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp::class.java)

    fun setCustomMessage(deviceId: String, msg: com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp) =
        put(deviceId, "$CP/Configuration/customMessage?format=json", msg, com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp::class.java)

    /** The panel's time zone (the general options). */
    fun getDeviceTime(deviceId: String) =
        get(deviceId, "/ISAPI/System/time?format=json", com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeResp::class.java)

    fun setDeviceTime(deviceId: String, time: com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeResp) =
        put(deviceId, "/ISAPI/System/time?format=json", time, BaseResponseStatusResp::class.java)

    /** The faults the panel checks before arming (path made up). */
    fun getArmFaultCfg(deviceId: String) =
        get(deviceId, "$CP/Configuration/armFaultCheck?format=json", com.hikvision.hikconnect.axiom2.http.bean.ArmFaultCfgResp::class.java)

    fun setArmFaultCfg(deviceId: String, cfg: com.hikvision.hikconnect.axiom2.http.bean.ArmFaultCfgResp) =
        put(deviceId, "$CP/Configuration/armFaultCheck?format=json", cfg, BaseResponseStatusResp::class.java)

    /** Output modules and their outputs: the list, their settings and what these take (paths made up). */
    fun getOutputModuleList(deviceId: String) =
        get(deviceId, "$CP/Configuration/outputModule?format=json", com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp::class.java)

    fun setOutputModule(deviceId: String, id: Int, info: com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo) =
        put(deviceId, "$CP/Configuration/outputModule/$id?format=json",
            com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp.OutputModuleItem(info), BaseResponseStatusResp::class.java)

    fun getOutputModCap(deviceId: String, moduleId: Int?) =
        cap(deviceId, "$CP/Configuration/outputModule/$moduleId/capabilities?format=json",
            com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp::class.java)

    fun getOutputCap(deviceId: String, outputId: Int) =
        cap(deviceId, "$CP/Configuration/output/$outputId/capabilities?format=json", com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp::class.java)

    fun getOutputConfigByPage(deviceId: String, req: com.hikvision.hikconnect.axiom2.http.bean.OutputPageReq) =
        post(deviceId, "$CP/Configuration/output/search?format=json", req, com.hikvision.hikconnect.axiom2.http.bean.OutputListResp::class.java)

    fun setOutputConfig(deviceId: String, outputId: Int, info: com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo) =
        put(deviceId, "$CP/Configuration/output/$outputId?format=json", info, BaseResponseStatusResp::class.java)

    /** The areas' arming times and what they take, the panel's zones and a search for an area's (paths made up). */
    fun getSubSysTimeCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/subSysTime/capabilities?format=json", com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp::class.java)

    fun getSubSysTime(deviceId: String) =
        get(deviceId, "$CP/Configuration/subSysTime?format=json", com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp::class.java)

    fun setSubSysTime(deviceId: String, subSysId: Int, item: com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp.SubSysTimeItem) =
        put(deviceId, "$CP/Configuration/subSysTime/$subSysId?format=json", item, BaseResponseStatusResp::class.java)

    fun getZoneList(deviceId: String) =
        get(deviceId, "$CP/Configuration/zones?format=json", com.hikvision.hikconnect.axiom2.http.bean.ZoneResp::class.java)

    fun searchZones(deviceId: String, subSysId: Int) =
        post(deviceId, "$CP/Configuration/zones/search?format=json", mapOf("subSystemNo" to subSysId),
            com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp::class.java)

    fun setSubsysConfig(deviceId: String, subSysId: Int, config: SubsysConfigItem) =
        put(deviceId, "$CP/Configuration/subSys/$subSysId?format=json", config)

    /**
     * Switches an output (relay) on or off.
     */
    fun setOutputStatus(deviceId: String, outputId: Int, isOn: Boolean) =
        put(deviceId, "$CP/control/outputs/$outputId?format=json",
            mapOf("OutputsCtrl" to mapOf("switch" to if (isOn) "open" else "close")))

    // ---- peripherals ----

    /** The wired device types an access module can take, with the channels still free. */
    fun getAddWiredExtDevCap(deviceId: String, req: AddWiredExtDevCapReq) =
        post(deviceId, "$CP/Configuration/wiredExtDev/capabilities?format=json", req, AddWiredExtDevCapResp::class.java)

    fun addWiredExtDev(deviceId: String, req: AddWiredExtDevReq) = put(deviceId, "$CP/Configuration/wiredExtDev?format=json", req)

    /** Puts the receiver into register mode (peripherals switched on meanwhile enrol) or out of it. */
    fun setRegisterMode(deviceId: String, req: RegisterModeReq) = put(deviceId, "$CP/Configuration/registerMode?format=json", req)

    /** The kinds of peripheral register mode takes, and the receivers and keypads that enrol them. */
    fun getRegisterModeCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/registerMode/capabilities?format=json", RegisterModeCapResp::class.java)

    // ---- enrolling a wireless peripheral: add mode on (the panel listens for it), its progress, off ----

    /** The keypads a card can be enrolled through. */
    fun getCardModeCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/cardMode/capabilities?format=json", CardModeCapResp::class.java)

    fun getZoneAddAsyncCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/zone/asyncAdd/capabilities?format=json", AsyncAddModeCap::class.java)

    fun getSirenAddAsyncCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/siren/asyncAdd/capabilities?format=json", AsyncAddModeCap::class.java)

    // ---- keyfobs and transmitters (paths made up) ----

    fun getRemoteCtrlCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/remoteCtrl/capabilities?format=json", RemoteCtrlCapResp::class.java)

    fun getRemoteCtrl(deviceId: String, id: Int) =
        get(deviceId, "$CP/Configuration/remoteCtrl/$id?format=json", ConfigRemoteCtrlInfo::class.java)

    fun setRemoteCtrl(deviceId: String, id: Int, req: ConfigRemoteCtrlInfo) = put(deviceId, "$CP/Configuration/remoteCtrl/$id?format=json", req)

    fun getTransmitter(deviceId: String, id: Int) =
        get(deviceId, "$CP/Configuration/transmitter/$id?format=json", TransmitterResp::class.java)

    fun setTransmitter(deviceId: String, id: Int, req: TransmitterResp) =
        put(deviceId, "$CP/Configuration/transmitter/$id?format=json", req, BaseResponseStatusResp::class.java)

    fun getTransmitterCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/transmitter/capabilities?format=json", TransmitterCapResp::class.java)

    // ---- event video (paths made up) ----

    fun getEventRecordCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/eventRecord/capabilities?format=json", EventRecordCapResp::class.java)

    fun getEventRecord(deviceId: String) = get(deviceId, "$CP/Configuration/eventRecord?format=json", EventRecordInfo::class.java)

    fun setEventRecord(deviceId: String, info: EventRecordInfo) = put(deviceId, "$CP/Configuration/eventRecord?format=json", info)

    fun getEventRecordChannels(deviceId: String) =
        get(deviceId, "$CP/Configuration/eventRecord/channels?format=json", ChannelInfoListResp::class.java)

    fun getEventStreamingCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/eventRecord/streaming/capabilities?format=json", StreamingChannelCap::class.java)

    fun getEventStreaming(deviceId: String) =
        get(deviceId, "$CP/Configuration/eventRecord/streaming?format=json", StreamingChannel::class.java)

    /** Starts SIM card [simId]'s dial-up network test (path made up); the answer names the test. */
    fun startNetTest(deviceId: String, simId: Int) =
        put(deviceId, "$CP/Configuration/SIM/$simId/netTest?format=json", null, NetTestResp::class.java)

    fun getNetTestResult(deviceId: String, testId: String?) =
        get(deviceId, "$CP/Configuration/netTest/$testId/status?format=json", NetTestResp::class.java)

    fun getOutputModuleAddAsyncCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/outputModule/asyncAdd/capabilities?format=json", OutputModuleModCapResp::class.java)

    fun getRemoteCtrlModCap(deviceId: String) =
        get(deviceId, "$CP/Configuration/remoteCtrl/asyncAdd/capabilities?format=json", AsyncAddModeCap::class.java)

    fun setKeypadMode(deviceId: String, req: KeypadModReq) = put(deviceId, "$CP/Configuration/keypad/asyncAdd?format=json", req)

    fun getAddKeypadAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/keypad/asyncAdd/status?format=json", KeypadInfo::class.java)

    fun setSirenMode(deviceId: String, req: SirenModReq) = put(deviceId, "$CP/Configuration/siren/asyncAdd?format=json", req)

    fun getAddSirenAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/siren/asyncAdd/status?format=json", ConfigSirenItemInfo::class.java)

    fun setRepeaterMode(deviceId: String, req: RepeaterModReq) = put(deviceId, "$CP/Configuration/repeater/asyncAdd?format=json", req)

    fun getAddRepeaterAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/repeater/asyncAdd/status?format=json", ConfigRepeaterInfo::class.java)

    fun setOutputModuleMode(deviceId: String, req: OutputModuleModReq) =
        put(deviceId, "$CP/Configuration/outputModule/asyncAdd?format=json", req)

    fun getAddOutputModuleAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/outputModule/asyncAdd/status?format=json", ConfigOutputModuleInfo::class.java)

    fun setRemoteCtrlMode(deviceId: String, req: RemoteCtrlModReq) =
        put(deviceId, "$CP/Configuration/remoteCtrl/asyncAdd?format=json", req)

    fun getRemoteCtrlAddAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/remoteCtrl/asyncAdd/status?format=json", ConfigRemoteCtrlInfo::class.java)

    fun setTransmitterCtrlMode(deviceId: String, req: AsyncAddModeReq) =
        put(deviceId, "$CP/Configuration/transmitter/asyncAdd?format=json", mapOf("TransmitterMode" to req))

    fun getCurrentAddAsyncTransmitter(deviceId: String) =
        get(deviceId, "$CP/Configuration/transmitter/asyncAdd/status?format=json", TransmitterResp::class.java)

    fun setZoneMode(deviceId: String, req: AsyncAddModeReq) =
        put(deviceId, "$CP/Configuration/zone/asyncAdd?format=json", mapOf("ZoneMode" to req))

    fun getAddZoneAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/zone/asyncAdd/status?format=json", ConfigZoneInfo::class.java)

    /** Every card of the panel. */
    fun getAllCard(deviceId: String) =
        get(deviceId, "$CP/Configuration/card?format=json", com.hikvision.hikconnect.axiom2.http.bean.CardListResp::class.java)

    fun setCardMode(deviceId: String, req: AsyncAddModeReq) =
        put(deviceId, "$CP/Configuration/card/asyncAdd?format=json", mapOf("CardMode" to req))

    fun getAddCardAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/card/asyncAdd/status?format=json", ConfigCardInfo::class.java)

    fun setCardReaderMode(deviceId: String, req: AsyncAddModeReq) =
        put(deviceId, "$CP/Configuration/cardReader/asyncAdd?format=json", mapOf("CardReaderMode" to req))

    fun getAddCardReaderAsync(deviceId: String) =
        get(deviceId, "$CP/Configuration/cardReader/asyncAdd/status?format=json", ConfigCardReaderInfo::class.java)

    /** The order the peripherals are listed in on the panel's main page. */
    fun setDeviceDisplaySequence(deviceId: String, req: DisplaySequenceReq) =
        put(deviceId, "$CP/Configuration/displaySequence?format=json", req)

    // ---- keypads and module locks ----

    /** Every keypad's configuration. */
    fun getAllKeypadConfig(deviceId: String) =
        get(deviceId, "$CP/Configuration/keypad?format=json", KeypadListResp::class.java)

    fun getKeypadCap(deviceId: String, keypadId: Int) =
        cap(deviceId, "$CP/Configuration/keypad/$keypadId/capabilities?format=json", KeypadCapResp::class.java)

    /** Sets the fields the request holds; related false removes the keypad from the panel. */
    fun setKeypadConfig(deviceId: String, keypadId: Int, info: KeypadInfo) =
        put(deviceId, "$CP/Configuration/keypad/$keypadId?format=json", info)

    /** The lock settings of every keypad and card reader. */
    fun getModuleLockConfig(deviceId: String) =
        get(deviceId, "$CP/Configuration/moduleLock?format=json", ModuleLockResp::class.java)

    fun setModuleLockConfig(deviceId: String, req: ModuleLockResp) =
        put(deviceId, "$CP/Configuration/moduleLock?format=json", req)

    fun unlockModule(deviceId: String, req: UnlockModuleReq) = put(deviceId, "$CP/control/moduleLock?format=json", req)

    // ---- card readers ----

    /** Every card reader's configuration. */
    fun getAllCardReaderConfig(deviceId: String) =
        get(deviceId, "$CP/Configuration/cardReader?format=json", CardReaderListResp::class.java)

    fun getCardReaderCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/cardReader/capabilities?format=json", CardReaderCapResp::class.java)

    /** Sets the fields the request holds; related false removes the card reader from the panel. */
    fun setCardReaderConfig(deviceId: String, cardReaderId: Int, info: CardReaderInfo) =
        put(deviceId, "$CP/Configuration/cardReader/$cardReaderId?format=json", info)

    // ---- sirens ----

    /** Every siren's configuration. */
    fun getAllSirenConfig(deviceId: String) =
        get(deviceId, "$CP/Configuration/siren?format=json", SirenListResp::class.java)

    fun getSirenCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/siren/capabilities?format=json", SirenCapResp::class.java)

    /** Sets the fields the request holds; related false removes the siren from the panel. */
    fun setSirenConfig(deviceId: String, sirenId: Int, req: SirenConfigReq) =
        put(deviceId, "$CP/Configuration/siren/$sirenId?format=json", req)

    /** Sounds the siren briefly, as a test of its volume. */
    fun testWirelessSiren(deviceId: String, sirenId: Int, req: TestSirenCtrlReq) =
        put(deviceId, "$CP/control/siren/$sirenId?format=json", req)

    /** What a user below administrator may do remotely. */
    fun getAdminUserPermissionCap(deviceId: String) =
        cap(deviceId, "$CP/userManage/adminPermission/capabilities?format=json", AdminPermissionCapResp::class.java)

    // ---- peripheral tests ----

    /** Starts or stops a find-me test; a start answers how long it runs. */
    fun findMeTest(deviceId: String, req: FindMeReq) =
        put(deviceId, "$CP/control/findMe?format=json", req, FindMeResp::class.java)

    fun startSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq) =
        put(deviceId, "$CP/control/signalStrengthDetection?format=json", req, DetectionResp::class.java)

    fun stopSignalStrengthDetection(deviceId: String, req: DetectionSignalStrengthModeReq) =
        put(deviceId, "$CP/control/signalStrengthDetection?format=json", req, DetectionResp::class.java)

    /** The signal strength of the peripheral in detection. */
    fun getSignalStrength(deviceId: String) =
        get(deviceId, "$CP/status/signalStrength?format=json", SignalStrengthResp::class.java)

    /** Whether a zone's wireless receiver sleeps, and how long until it wakes. */
    fun getZoneWakeupStatus(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/status/zones/$zoneId/wakeupStatus?format=json", ZoneWakeupStatusResp::class.java)

    // ---- cloud users ----

    /** One page of the panel's cloud users (the app's accounts bound to the panel). */
    fun getCloudUserByPage(deviceId: String, req: CloudUserManageCondReq) =
        post(deviceId, "$CP/userManage/cloudUserManage/search?format=json", req, CloudUserManageListCondResp::class.java)

    /** Adds a user (the add-user page's local, single-key or temporary user). */
    fun cloudUserAdd(deviceId: String, req: com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq) =
        post(deviceId, "$CP/userManage/cloudUserManage?format=json", req, AddUserResp::class.java)

    /** The limits of a user's fields (name, passwords, a temporary user's validity). */
    fun getCloudUserManageCap(deviceId: String) =
        get(deviceId, "$CP/userManage/cloudUserManage/capabilities?format=json", CloudUserManageCapResp::class.java)

    /** Every cloud user of the panel. */
    fun getCloudUserManageList(deviceId: String) =
        get(deviceId, "$CP/userManage/cloudUserManage?format=json", CloudUserManageListResp::class.java)

    /** Changes a cloud user: enabled, passwords, a temporary user's validity. */
    fun updateCloudUser(deviceId: String, id: Int, req: com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq) =
        put(deviceId, "$CP/userManage/cloudUserManage/$id?format=json", req)

    /** Deletes cloud users by name or by type. */
    fun deleteCloudUser(deviceId: String, req: com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq) =
        put(deviceId, "$CP/userManage/cloudUserManage/patchDelete?format=json", req)

    /** Sets what one user may do. */
    fun updateUserPermission(deviceId: String, id: Int, req: com.hikvision.hikconnect.axiom2.http.bean.UserPermission) =
        put(deviceId, "$CP/userManage/userPermission/$id?format=json", mapOf("UserPermission" to req), com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus::class.java)

    /** What each of the panel's users may do, remotely and on the panel. */
    fun getUserPermissionList(deviceId: String) =
        get(deviceId, "$CP/userManage/userPermission?format=json", UserPermissionListResp::class.java)

    // ---- SIM card (USSD) ----

    fun getUSSDCapabilities(deviceId: String) =
        get(deviceId, "$CP/Configuration/USSD/capabilities?format=json", USSDCapResp::class.java)

    /**
     * Sends a USSD command (mode enter) or ends the query (mode exit); the answer comes later
     * through getUSSDRemainder.
     */
    fun configureUSSDRemainderMode(deviceId: String, req: USSDCfgReq) = put(deviceId, "$CP/Configuration/USSD?format=json", req)

    fun getUSSDRemainder(deviceId: String) = get(deviceId, "$CP/status/USSD?format=json", USSDResp::class.java)

    // ---- maintenance ----

    fun reboot(deviceId: String) = put(deviceId, "/ISAPI/System/reboot?format=json", null, ResponseStatus::class.java)

    /** Names the panel. */
    fun setDeviceName(deviceId: String, deviceName: String) =
        put(deviceId, "/ISAPI/System/deviceInfo?format=json", mapOf("DeviceInfo" to mapOf("deviceName" to deviceName)), ResponseStatus::class.java)

    // ---- peripheral upgrades ----

    /** A page of the peripherals that a new version was found for: from position, at most max. */
    fun getOnlineUpgradeDevices(deviceId: String, position: Int, max: Int) =
        get(deviceId, "$CP/onlineUpgrade/deviceList?format=json&searchResultPosition=$position&maxResults=$max",
            OnlineUpgradeDeviceResp::class.java)

    /** Starts the panel's check for new versions of its peripherals. */
    fun setUpgradePatrol(deviceId: String) = put(deviceId, "$CP/onlineUpgrade/patrol?format=json")

    fun getUpgradePatrolStatus(deviceId: String) =
        get(deviceId, "$CP/onlineUpgrade/patrol/status?format=json", UpgradePatrolStatusResp::class.java)

    /** Upgrades the peripherals of the request. */
    fun upgradeDevice(deviceId: String, req: UpgradeStatusReq) = put(deviceId, "$CP/onlineUpgrade/upgrade?format=json", req)

    /** Calls off the waiting upgrades of the peripherals of the request. */
    fun cancelDeviceUpgrade(deviceId: String, req: CancelUpgradeStatusReq) =
        put(deviceId, "$CP/onlineUpgrade/cancel?format=json", req)

    fun getDeviceUpgradeStatus(deviceId: String, req: UpgradeStatusReq) =
        post(deviceId, "$CP/onlineUpgrade/status?format=json", req, DeviceUpgradeStatusResp::class.java)

    // ---- network services ----

    /** Whether the panel offers FTP and UPnP. */
    fun getNetworkCap(deviceId: String) =
        cap(deviceId, "/ISAPI/System/Network/capabilities?format=json", NetworkCapResp::class.java)

    /** The panel's FTP server (FTPFragment). */
    fun getFtp(deviceId: String) = get(deviceId, "/ISAPI/System/Network/ftp?format=json", com.hikvision.hikconnect.axiom2.http.bean.FtpInfo::class.java)

    fun setFtp(deviceId: String, info: com.hikvision.hikconnect.axiom2.http.bean.FtpInfo) = put(deviceId, "/ISAPI/System/Network/ftp?format=json", info)

    /** Whether the hotspot of the panel's wireless interface is on. */
    fun getWirelessServer(deviceId: String, interfaceId: Int) =
        get(deviceId, "/ISAPI/System/Network/interfaces/$interfaceId/wirelessServer?format=json", WirelessServerResp::class.java)

    // ---- cloud network ----

    fun getEzvizNetworkCap(deviceId: String) =
        cap(deviceId, "/ISAPI/System/Network/EZVIZ/capabilities?format=json", EZVIZNetworkCap::class.java)

    /** How the panel reaches the cloud: network mode and periodic link test. */
    fun getEzvizNetwork(deviceId: String) =
        get(deviceId, "/ISAPI/System/Network/EZVIZ?format=json", NetworkEZVIZBean::class.java)

    fun setEzvizNetwork(deviceId: String, req: NetworkEZVIZBean) =
        put(deviceId, "/ISAPI/System/Network/EZVIZ?format=json", req)

    // ---- alarm receiving centres and the EHome access (paths made up) ----

    fun getArcConfigList(deviceId: String) = get(deviceId, "$CP/Configuration/ARC?format=json", ArcConfigListResp::class.java)

    fun setArcConfig(deviceId: String, id: Int, req: ArcConfigListResp.ArcConfigResp) =
        put(deviceId, "$CP/Configuration/ARC/$id?format=json", req)

    fun getEHomeCap(deviceId: String) = get(deviceId, "/ISAPI/System/Network/Ehome/capabilities?format=json", EHomeCap::class.java)

    fun getEHomeInfo(deviceId: String) = get(deviceId, "/ISAPI/System/Network/Ehome?format=json", EHomeInfo::class.java)

    fun getEHomeList(deviceId: String) = get(deviceId, "/ISAPI/System/Network/Ehome/list?format=json", EHomeListResp::class.java)

    fun setEHomeInfo(deviceId: String, info: EHomeInfo) =
        put(deviceId, "/ISAPI/System/Network/Ehome?format=json", info, ResponseStatus::class.java)

    fun setEHomeInfoById(deviceId: String, id: Int, info: EHomeInfo) =
        put(deviceId, "/ISAPI/System/Network/Ehome/$id?format=json", info, ResponseStatus::class.java)

    // ---- e-mail notification ----

    /** The limits of the panel's mail settings, in the shape of the settings. */
    fun getMailingCapabilities(deviceId: String) =
        get(deviceId, "/ISAPI/System/Network/mailing/capabilities?format=json", MailingBean::class.java)

    /** Whether the panel mails its events, from which sender and SMTP server, to whom. */
    fun getMailing(deviceId: String) =
        get(deviceId, "/ISAPI/System/Network/mailing?format=json", MailingBean::class.java)

    fun setNotificationByEmail(deviceId: String, req: MailingBean) =
        put(deviceId, "/ISAPI/System/Network/mailing?format=json", req, ResponseStatus::class.java)

    /** One of the panel's two mailings (the event e-mail page's pages; the path is made up). */
    fun getMailing(deviceId: String, id: Int) =
        get(deviceId, "/ISAPI/System/Network/mailing/$id?format=json", MailingBean::class.java)

    fun setMailing(deviceId: String, id: Int, req: MailingBean) =
        put(deviceId, "/ISAPI/System/Network/mailing/$id?format=json", req, BaseResponseStatusResp::class.java)

    /** The panel sends a receiver a test mail. */
    fun testMailing(deviceId: String, receiverId: String?, emailAddress: String) =
        post(deviceId, "/ISAPI/System/Network/mailing/test?format=json",
            mapOf("id" to receiverId, "emailAddress" to emailAddress), ResponseStatus::class.java)

    // ---- events the panel sends to the cloud (the app's pushes) ----

    /** The HTTP hosts the panel reports its events to. */
    fun getHttpHostNotifications(deviceId: String) =
        get(deviceId, "/ISAPI/Event/notification/httpHosts?format=json", com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp::class.java)

    /** The events the panel sends each alarm receiving centre (the push page's ARC tab; paths made up). */
    fun getSendArcList(deviceId: String) =
        get(deviceId, "$CP/Configuration/sendARC?format=json", com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp::class.java)

    fun setSendArc(deviceId: String, id: Int, req: com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp.SendArcItem) =
        put(deviceId, "$CP/Configuration/sendARC/$id?format=json", req, BaseResponseStatusResp::class.java)

    fun getSendCloud(deviceId: String) =
        get(deviceId, "$CP/Configuration/sendCloud?format=json", com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp::class.java)

    fun getSendCloudCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/sendCloud/capabilities?format=json", com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp::class.java)

    fun setSendCloud(deviceId: String, req: com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp) =
        put(deviceId, "$CP/Configuration/sendCloud?format=json", req)

    // ---- phones the panel calls and texts ----

    /** Every phone slot of the panel. */
    fun getMessageSendPhoneAdvancedList(deviceId: String) =
        get(deviceId, "$CP/Configuration/messageSendPhoneAdvanced?format=json", com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp::class.java)

    fun getMessageSendPhoneAdvancedCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/messageSendPhoneAdvanced/capabilities?format=json", com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap::class.java)

    /** One phone's number and when the panel may call or text it. */
    fun setMessageSendPhoneAdvancedConfig(deviceId: String, id: Int, req: MessageSendPhoneAdvancedInfo) =
        put(deviceId, "$CP/Configuration/messageSendPhoneAdvanced/$id?format=json", req)

    // ---- wired network ----

    /** The ports of the panel's administration protocols. */
    fun getSecurityAdminAccesses(deviceId: String) =
        get(deviceId, "/ISAPI/Security/adminAccesses?format=json", SecurityAdminAccessesResp::class.java)

    fun setSecurityAdminAccesses(deviceId: String, req: SecurityAdminAccessesResp) =
        put(deviceId, "/ISAPI/Security/adminAccesses?format=json", req, ResponseStatus::class.java)

    /** The panel's wired interface: address settings and MAC address. */
    fun getNetworkInterfaces(deviceId: String) =
        get(deviceId, "/ISAPI/System/Network/interfaces/1?format=json", NetworkInterfaceResp::class.java)

    fun setNetworkInterfaces(deviceId: String, address: NetworkInterfaceResp.IPAddressBean?) =
        put(deviceId, "/ISAPI/System/Network/interfaces/1/ipAddress?format=json", mapOf("IPAddress" to address), ResponseStatus::class.java)

    // ---- zones ----

    fun getZoneConfigById(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId?format=json", ZoneItemConfigInfo::class.java)

    fun setZoneConfig(deviceId: String, zoneId: Int, req: ZoneItemConfigInfo) =
        put(deviceId, "$CP/Configuration/zones/$zoneId?format=json", req)

    fun getZoneCap(deviceId: String) = cap(deviceId, "$CP/Configuration/zones/capabilities?format=json", ZoneCapResp::class.java)

    // ---- extension modules ----

    fun getExtensionModuleConfig(deviceId: String, id: Int) =
        get(deviceId, "$CP/Configuration/extensionModule/$id?format=json", com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq::class.java)

    /** Saves the module's settings; related=false removes it. */
    fun setExtensionModuleConfig(deviceId: String, id: Int, req: com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleReq) =
        put(deviceId, "$CP/Configuration/extensionModule/$id?format=json", req)

    fun getExtensionModuleCap(deviceId: String) =
        cap(deviceId, "$CP/Configuration/extensionModule/capabilities?format=json", com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleCapResp::class.java)

    /** Puts a zone's PIR camera into or out of the mode in which a camera is added to it. */
    fun setPircamAddStatus(deviceId: String, req: com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp) =
        put(deviceId, "$CP/control/pircam/addStatus?format=json", mapOf("PircamAddStatus" to req))

    /** One zone's status with its detector's own settings, in one answer. */
    fun getZoneStatusById(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/status/zones/$zoneId?format=json", com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp::class.java)

    /** The zone's camera detector takes a picture and the panel pushes it as an event message. */
    fun getPictureDevicePush(deviceId: String, zoneId: Int) =
        put(deviceId, "$CP/control/capture/zones/$zoneId/push?format=json")

    /** Bypasses the zones: they take no part in arming until recovered. */
    fun bypass(deviceId: String, zoneIds: List<Int>) =
        put(deviceId, "$CP/control/bypass?format=json", mapOf("BypassZoneList" to zoneIds.map { mapOf("id" to it) }))

    fun bypassRecover(deviceId: String, zoneIds: List<Int>) =
        put(deviceId, "$CP/control/bypassRecover?format=json", mapOf("BypassZoneList" to zoneIds.map { mapOf("id" to it) }))
    /** The capability of the panel's carbon monoxide detectors. */
    fun getCOCap(deviceId: String) = cap(deviceId, "$CP/Configuration/CO/capabilities?format=json", COCapResp::class.java)

    fun getCOItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/CO?format=json", COItemResp::class.java)
    // ---- PIR camera detectors ----

    fun getPircamCap(deviceId: String, zoneId: Int) =
        cap(deviceId, "$CP/Configuration/zones/$zoneId/pircam/capabilities?format=json", PircamCapResp::class.java)

    fun getPircamItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/pircam?format=json", PircamItemResp::class.java)

    // ---- the other detectors' own settings (one document per type, like the PIR camera's) ----

    fun getPanicButtonItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/panicButton?format=json", com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp::class.java)

    fun getMagneticContactItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/magneticContact?format=json", com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp::class.java)

    fun getSlimMagneticContactItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/slimMagneticContact?format=json", com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp::class.java)

    fun getPassiveInfraredDetectorItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/passiveInfraredDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp::class.java)

    fun getCurtainInfraredDetectorItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/curtainInfraredDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp::class.java)

    fun getIndoorDualTechnologyDetectorItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/indoorDualTechnologyDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp::class.java)

    fun getGlassBreakDetectorItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/glassBreakDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp::class.java)

    fun getMagnetShockItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/magnetShockDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp::class.java)

    fun getWaterLeakItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/waterLeakDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp::class.java)

    fun getWirelessGlassBreakItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/wirelessGlassBreakDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp::class.java)

    fun getWirelessSmokeItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/wirelessSmokeDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp::class.java)

    fun getTemperatureHumidityDetectorItemConfig(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/temperatureHumidityDetector?format=json", com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp::class.java)

    fun setPircamItemConfig(deviceId: String, zoneId: Int, req: PircamItemResp) =
        put(deviceId, "$CP/Configuration/zones/$zoneId/pircam?format=json", req)
    /** The capability of a transmitter input with the given wired detector type. */
    fun getTransmitterExternalDetectorCap(deviceId: String, param: TransmitterParam) =
        post(deviceId, "$CP/Configuration/transmitter/externalDetector/capabilities?format=json",
            mapOf("TransmitterParam" to param), TransmitterExternalDetectorCapResp::class.java)
    /** Starts a PIR camera's capture task. */
    fun ctrlPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq) =
        put(deviceId, "$CP/control/capture/zones/$zoneId?format=json", mapOf("CtrlPircamCapture" to req), CtrlPircamCaptureResp::class.java)

    /** The state of a PIR camera's capture task, with its pictures once completed. */
    fun getPircamCapture(deviceId: String, zoneId: Int, req: CtrlPircamCaptureReq) =
        post(deviceId, "$CP/status/capture/zones/$zoneId?format=json", mapOf("CtrlPircamCapture" to req), QueryPircamCaptureResp::class.java)
    // ---- zone test ----

    fun getTestZoneDetectionCap(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/Configuration/zones/$zoneId/detection/capabilities?format=json", TestZoneDetectionCapResp::class.java)

    /** Starts or stops a zone's test: the panel then waits for the detector to trigger. */
    fun testZoneDetection(deviceId: String, zoneId: Int, req: DetectionZoneReq) =
        put(deviceId, "$CP/control/zones/$zoneId/detection?format=json", req, DetectionResp::class.java)

    /** Stops a zone's test, as the older zone test page asks. */
    fun testZoneDetectionStop(deviceId: String, zoneId: Int, req: DetectionZoneReq) =
        put(deviceId, "$CP/control/zones/$zoneId/detection?format=json", req)

    fun getZoneDetectionStatus(deviceId: String, zoneId: Int) =
        get(deviceId, "$CP/status/zones/$zoneId/detection?format=json", ZoneDetectionStatusResp::class.java)
}
