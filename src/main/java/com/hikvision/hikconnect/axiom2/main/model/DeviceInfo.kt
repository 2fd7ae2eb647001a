/*
 * Holds the state of one device reported by an alarm host and merges partial status responses into
 * it as they arrive. copyFromExtDev folds in an expansion-device entry, copyFromZone folds in a
 * zone entry, updateDevStatus applies a refresh event, and updateOutputModuleRelay refreshes the
 * relay-related fields. Most fields are overwritten only when the incoming value is non-null, so
 * values from an earlier call survive a later partial one. Within a single call, a later source
 * for the same field replaces an earlier one. The boolean helpers at the end classify the device
 * from accessModuleType, moduleType and model.
 */
package com.hikvision.hikconnect.axiom2.main.model

import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RelatedChanListResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import java.io.Serializable

/**
 * Being a data class, equals, hashCode, toString and copy use only typeEnum, id and name; none of
 * the status properties declared in the body take part.
 */
data class DeviceInfo(
    var typeEnum: ExtDevType, /*设备类型*/
    var id: Int, /*ID*/
    var name: String? = null /*名称*/
) : Serializable {

    var powerSupplySource: String? = null
    var batteryType: String? = null
    /**
     * Read by isLocalSiren, wiredDetector and wiredTransmitterDetector; set by both copyFromExtDev
     * and copyFromZone.
     */
    var accessModuleType: String? = null

    var temperature: Int? = null/*温度*/
    var tamperEvident: Boolean? = null/*防拆数据*/
    var signal: Int? = null/*信号强度*/
    var bypass: Boolean? = null/*旁路*/
    var shielded: Boolean? = null
    var model: String? = null/*型号*/
    var stayAway: Boolean? = null /*离家模式*/
    var address: Int? = null /*地址*/
    var zoneType: String? = null

    var alarm: Boolean? = null /*是否报警*/
    var pollingOptionEnable: Boolean? = null/*为true该防区开启轮询检测选项*/
    var waterDetectorAlarm: String? = null

    var sirenColor: String? = null
    var externalZoneLidList: ArrayList<Int>? = null
    var externalOutputIdList: ArrayList<Int>? = null

    var version: String? = null
    var status: String? = null

    var magnetOpenStatus: Boolean? = null

    // 输出模块
    var outputId: Int? = null/*输出模块的Id*/
    var outputStatus: String? = null /*输出模块的状态*/
    /**
     * Null until some source supplies ids. Once created, the list is cleared and refilled in place
     * rather than replaced, so any reference to it held elsewhere sees the new ids.
     */
    var subSysId: MutableList<Int>? = null/*子系统id，可能有多个*/
    var subSysName: String? = null

    var sequenceID: Int? = null
    var relatedAccessModuleID: Int? = null
    var scenarioType: MutableList<String>? = null

    var moduleType: String? = null// multiTransmitter: 多路无线发射器
    var charge: String? = null
    var chargeValue: Int? = null/*电量值*/
    var smokeDetectorPowerSupply: String? = null
    var transmitterMainPower: String? = null
    var transmitterPowerSupply: String? = null

    var videoRecheckStatus: String? = null

    var isSupportAddType: Boolean? = null
    var relateZoneId: Int? = null/*关联防区*/
    var detectorType: DetectorType? = null/*传感器类型*/
    /**
     * Changed only by keypadAttrib or sirenAttrib in copyFromExtDev; copyFromZone and the other
     * update methods never touch it.
     */
    var connectAttrib: String = "wireless" // 连接属性，默认无线 wireless
    var deviceNo: Int? = null//设备编号

    var relatedChanList: MutableList<RelatedChanListResp>? = null//关联的摄像机数组
    var cameraConnected: Boolean? = null/*是否绑定摄像机*/
    var abnormalOrNot: Boolean? = null
    var abnormalReason: String? = null

    /**
     * Merges an expansion-device status entry into this object, and does nothing when dev is null.
     * Several fields have more than one source, and the later source wins: subSysId, name,
     * outputId, scenarioType, moduleType and connectAttrib.
     */
    fun copyFromExtDev(dev: AlarmHostStatusResp.ExtDevStatusInfo?) {
        dev?.id?.let {
            this.id = it
        }
        dev?.let {
            it.name?.let { name ->
                this.name = name
            }
        }
        dev?.let {
            it.status?.let { status ->
                this.status = status
            }
        }
        dev?.let {
            it.temperature?.let { value->
                this.temperature = value
            }
        }

        dev?.let {
            it.tamperEvident?.let { value->
                this.tamperEvident = value
            }
        }
        dev?.let {
            it.signal?.let { value->
                this.signal = value
            }
        }
        dev?.let {
            it.chargeValue?.let { value->
                this.chargeValue = value
            }
        }
        dev?.let{
            it.charge?.let{value->
                this.charge = value
            }
        }
        dev?.let{
            it.sirenColor?.let{value->
                this.sirenColor = value
            }
        }
        dev?.let{
            it.model?.let{value->
                this.model = value
            }
        }


        //子系统数据
        dev?.let {
            // subSysId sources are applied in order: subSystemList, then subSystem, then the first
            // relay's subSystem. For example, subSystemList [1,2] with subSystem [3] leaves [3].
            it.subSystemList?.let { ids ->
                if (subSysId == null) {
                    subSysId = arrayListOf()
                } else {
                    subSysId?.clear()
                }
                subSysId?.addAll(ids)
            }
        }

        //子系统数据
        dev?.let {
            it.subSystem?.let { ids ->
                if (subSysId == null) {
                    subSysId = arrayListOf()
                } else {
                    subSysId?.clear()
                }
                subSysId?.addAll(ids)
            }
        }

        //relayList 的第一个继电器
        if (dev?.relayList?.isNotEmpty() == true) {
            dev?.relayList!![0].let { relay ->
                relay.subSystem?.let { ids ->
                    if (subSysId == null) {
                        subSysId = arrayListOf()
                    } else {
                        subSysId?.clear()
                    }
                    subSysId?.addAll(ids)
                }
                // A relay name replaces the device name copied earlier in this call.
                relay.name?.let { name ->
                    this.name = name
                }
                relay.scenarioType?.let { type ->
                    this.scenarioType = type.toMutableList()
                }
                relay.status?.let { status ->
                    this.outputStatus = status
                }
                // This id can itself be replaced by the first outputList entry below.
                relay.id?.let { id ->
                    this.outputId = id
                }
            }
        }

        //拓展防区数据
        if (dev?.zoneList?.isNotEmpty() == true) {
            // bypass, relateZoneId and magnetOpenStatus come from the first zone only, even when
            // zoneList holds several.
            dev?.zoneList!![0].isBypassed?.let{ value->
                this.bypass = value
            }
            dev?.zoneList!![0].zoneID?.let{ value->
                this.relateZoneId = value
            }
            dev?.zoneList!![0].magnetOpenStatus?.let{ value->
                this.magnetOpenStatus = value
            }

            // Rebuilt from every zone, skipping null zoneIDs; for zones 5, null and 7 the list
            // becomes [5,7]. An empty or null zoneList leaves the previous list untouched.
            this.externalZoneLidList = arrayListOf()
            dev?.zoneList!!.forEach {
                it.zoneID?.let { value ->
                    externalZoneLidList?.add(value)
                }
            }
        }

        if (dev?.outputList?.isNotEmpty() == true) {
            // When outputList is non-empty, its first outputID overrides any relay id set above.
            dev?.outputList!![0].outputID?.let{value->
                this.outputId = value
            }
            this.externalOutputIdList = arrayListOf()
            dev?.outputList!!.forEach {
                it.outputID?.let { value ->
                    externalOutputIdList?.add(value)
                }
            }
        }

        // linkage and dev.scenarioType are appended to whatever scenarioType already holds,
        // including the relay's list set above. Without the relay's list the old entries are
        // dropped first, so repeated calls do not keep adding entries.
        dev?.let{
            // Example: relay scenarioType ["a"], linkage "b" and dev.scenarioType ["c"] give
            // ["a","b","c"]. Without the relay list, the same call gives ["b","c"].
            if ((it.linkage != null || it.scenarioType != null) && it.relayList?.firstOrNull()?.scenarioType == null) {
                this.scenarioType = arrayListOf()
            }
            it.linkage?.let{ value->
                this.scenarioType?.add(value)
            }
            it.scenarioType?.let{ value->
                this.scenarioType?.addAll(value)
            }
        }

        dev?.let {
            it.accessModuleType?.let { type ->
                this.accessModuleType = type
            }
        }

        dev?.let {
            it.relatedAccessModuleID?.let { id ->
                this.relatedAccessModuleID = id
            }
        }

        dev?.let {
            it.mainPower?.let { value ->
                this.transmitterMainPower = value
            }
        }

        dev?.let {
            it.smokeDetectorPowerSupply?.let { value ->
                this.smokeDetectorPowerSupply = value
            }
        }

        dev?.let {
            it.powerSupply?.let { value ->
                this.transmitterPowerSupply = value
            }
        }

        dev?.let {
            // detailType, applied further down, overrides this value when both are present;
            // multiTransmitter() reads the result.
            it.type?.let { value ->
                this.moduleType = value
            }
        }

        dev?.let {
            // Only the exact string "alarm" sets alarm to true; for example, "normal" sets it to
            // false.
            it.smokeDetectorAlarm?.let { value ->
                this.alarm = value == "alarm"
            }
        }
        dev?.let{
            it.keypadAttrib?.let{value->
                this.connectAttrib = value
            }
        }

        // When both are present, sirenAttrib wins over keypadAttrib because it is applied second.
        dev?.let{
            it.sirenAttrib?.let{value->
                this.connectAttrib = value
            }
        }

        dev?.let{
            it.isSupportAddType?.let{value->
                this.isSupportAddType = value
            }
        }
        dev?.let {
            it.deviceNo?.let { deviceNo -> this.deviceNo = deviceNo }
        }

        dev?.let{
            it.detailType?.let{ value->
                this.moduleType = value
            }
        }

        dev?.let{//扩展设备版本信息
            it.version?.let{ value->
                this.version = value
            }
        }

        dev?.let{
            it.abnormalOrNot?.let{ value->
                this.abnormalOrNot = value
            }
        }

        dev?.let{
            it.abnormalReason?.let{ value->
                this.abnormalReason = value
            }
        }

        dev?.let{
            it.address?.let{ value->
                this.address = value
            }
        }

        dev?.let{
            it.sequenceID?.let{ value->
                this.sequenceID = value
            }
        }
    }

    /**
     * Merges a zone status entry, copying each non-null field. Several numeric fields arrive in a
     * form converted with toInt before storing. Unlike copyFromExtDev, this method never changes
     * name, id or connectAttrib.
     */
    fun copyFromZone(zone: ZoneStatusResp) {
        zone.status?.let { status ->
            this.status = status
        }
        zone.detectorType?.let { value ->
            this.detectorType = DetectorType.getDetectorType(value)
        }

        // linkageSubSystem takes precedence; subSystemNo is consulted only when linkageSubSystem
        // is null.
        zone.linkageSubSystem?.let { ids ->
            if (subSysId == null) {
                subSysId = arrayListOf()
            } else {
                subSysId?.clear()
            }
            subSysId?.addAll(ids)
        }
        if (zone.linkageSubSystem == null) {
            // The fallback yields a single-element list; for example, a subSystemNo that converts
            // to 3 leaves subSysId as [3].
            zone.subSystemNo?.toInt()?.let { id ->
                if (subSysId == null) {
                    subSysId = arrayListOf()
                } else {
                    subSysId?.clear()
                }
                subSysId?.add(id)
            }
        }
        zone.signal?.let { signal ->
            this.signal = signal
        }
        zone.temperature?.let { value ->
            this.temperature = value
        }
        // The incoming list is copied into a new mutable list instead of being stored as-is.
        zone.RelatedChanList?.let { value ->
            this.relatedChanList = value.toMutableList()
        }
        zone.chargeValue?.let { value ->
            this.chargeValue = value
        }
        zone.powerSupplySource?.let { value ->
            this.powerSupplySource = value
        }
        zone.batteryType?.let { value ->
            this.batteryType = value
        }
        zone.alarm?.let { value ->
            this.alarm = value
        }
        zone.bypassed?.let { value ->
            this.bypass = value
        }
        zone.shielded?.let { value ->
            this.shielded = value
        }
        zone.model?.let { value ->
            this.model = value
        }
        zone.stayAway?.let { value ->
            this.stayAway = value
        }
        zone.zoneType?.let { value ->
            this.zoneType = value
        }
        zone.charge?.let { value ->
            this.charge = value
        }
        zone.tamperEvident?.let { value ->
            this.tamperEvident = value
        }
        zone.pollingOptionEnable?.let { value ->
            this.pollingOptionEnable = value
        }
        zone.waterDetectorAlarm?.let { value ->
            this.waterDetectorAlarm = value
        }
        // magnetOpenStatus can be set twice in this method; a direct zone.magnetOpenStatus further
        // down overrides the value taken from magnetShockCurrentStatus.
        zone.magnetShockCurrentStatus?.let { shockStatus ->
            shockStatus.magnetOpenStatus?.let { openStatus ->
                this.magnetOpenStatus = openStatus
            }
        }
        zone.pirCamConnected?.let { value ->
            this.cameraConnected = value
        }
        zone.accessModuleType?.let { value ->
            this.accessModuleType = value
        }

        zone.magnetOpenStatus?.let { value ->
            this.magnetOpenStatus = value
        }
        // Any non-null InputList, even an empty one, replaces externalZoneLidList, and null
        // inputZoneIDs are skipped. copyFromExtDev, by contrast, rebuilds the list only when
        // zoneList is non-empty.
        zone.InputList?.let {
            this.externalZoneLidList = arrayListOf()
            it.forEach {
                it.inputZoneID?.let { value ->
                    externalZoneLidList?.add(value)
                }
            }
        }
        zone.isSupportAddType?.let {
            this.isSupportAddType = it
        }
        zone.relatedAccessModuleID?.let{
            this.relatedAccessModuleID = it
        }
        // deviceNo, address and sequenceID are converted with toInt before storing, since the
        // stored fields are Int.
        zone.deviceNo?.toInt()?.let {
            this.deviceNo = it
        }
        zone.version?.let{
            this.version = it
        }
        zone.abnormalOrNot?.let{
            this.abnormalOrNot = it
        }
        zone.abnormalReason?.let{
            this.abnormalReason = it
        }
        zone.address?.toInt()?.let{
            this.address = it
        }
        zone.sequenceID?.toInt()?.let{
            this.sequenceID = it
        }
        zone.videoRecheckStatus?.let{
            this.videoRecheckStatus = it
        }
    }

    /**
     * True only when accessModuleType matches the LOCAL_SIREN type string; a null value gives
     * false.
     */
    fun isLocalSiren(): Boolean {
        return accessModuleType == AccessModuleTypeEnum.LOCAL_SIREN.type
    }

    /**
     * Checks moduleType, which copyFromExtDev fills from type or detailType.
     * wiredTransmitterDetector compares the same string against accessModuleType instead.
     */
    fun multiTransmitter(): Boolean {
        return moduleType == "multiTransmitter"
    }

    /**
     * Applies only the non-null fields of a status refresh event. Fields the event does not carry
     * keep their current values.
     */
    fun updateDevStatus(event: RefreshExtStatusEvent) {
        event.status?.let {
            this.status = it
        }
        event.tamperEvident?.let {
            this.tamperEvident = it
        }
        event.signal?.let {
            this.signal = it
        }
        event.alarm?.let {
            this.alarm = it
        }
        event.bypass?.let {
            this.bypass = it
        }
        event.chargeValue?.let {
            this.chargeValue = it
        }
        event.pollingOptionEnable?.let {
            this.pollingOptionEnable = it
        }
    }

    /**
     * Refreshes the relay view from a device entry. The entry's status goes to outputStatus, not
     * status, and its id goes to outputId. subSysId follows the same subSystemList-then-subSystem
     * order as copyFromExtDev.
     */
    fun updateOutputModuleRelay(dev: AlarmHostStatusResp.ExtDevStatusInfo?) {
        dev?.let {
            it.subSystemList?.let { ids ->
                if (subSysId == null) {
                    subSysId = arrayListOf()
                } else {
                    subSysId?.clear()
                }
                subSysId?.addAll(ids)
            }
        }

        dev?.let {
            it.subSystem?.let { ids ->
                if (subSysId == null) {
                    subSysId = arrayListOf()
                } else {
                    subSysId?.clear()
                }
                subSysId?.addAll(ids)
            }
        }
        dev?.let {
            it.name?.let { name ->
                this.name = name
            }
        }

        dev?.let {
            // The list is stored by reference, not copied, so this object and dev share it.
            it.scenarioType?.let { type ->
                this.scenarioType = type
            }
        }

        dev?.let {
            it.status?.let { status ->
                this.outputStatus = status
            }
        }
        dev?.let {
            it.id?.let { id ->
                this.outputId = id
            }
        }
    }

    /**
     * True when accessModuleType is non-empty and names neither the RX nor the R3 receiver, or
     * when the model is DS_PDPC12P_EG2. For example, a null accessModuleType with any other model
     * gives false.
     */
    fun wiredDetector(): Boolean {
        return (!accessModuleType.isNullOrEmpty() && accessModuleType != AccessModuleTypeEnum.RXRECEIVER.type && accessModuleType != AccessModuleTypeEnum.R3RECEIVER.type) || model == ExtDeviceModelEnum.DS_PDPC12P_EG2.model
    }

    /**
     * True when accessModuleType equals either "multiTransmitter" or "localTransmitter"; null
     * gives false.
     */
    fun wiredTransmitterDetector(): Boolean {
        return accessModuleType == "multiTransmitter" || "localTransmitter" == accessModuleType
    }
}
