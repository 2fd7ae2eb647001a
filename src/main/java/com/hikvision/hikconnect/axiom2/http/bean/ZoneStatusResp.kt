/*
 * Holds the status of one alarm zone as read from a JSON response with Gson, and lets later
 * responses and detector-specific items share its values. update merges a newer response into this
 * object, overwriting only the fields the newer one carries, so a partial refresh keeps what was
 * already known. copyToExtStatus pushes a few of these values onto a detector item, choosing which
 * values by the item's runtime type. The status string alone drives the online checks and the
 * status text resource id.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import unnamed.StringResourceIds

class ZoneStatusResp {
    /**
     * Every property defaults to null so that a key missing from the response stays
     * distinguishable from false or zero; update and copyToExtStatus rely on this to skip absent
     * values instead of overwriting with them.
     */
    var id: Int? = null
    var name: String? = null
    var status: String? = null
    var tamperEvident: Boolean? = null
    var shielded: Boolean? = null
    var bypassed: Boolean? = null

    var powerSupplySource: String? = null
    var chargeValue: Int?=null
    var charge: String? = null
    var batteryType: String? = null
    var signal: Int? = null
    var subSystemNo: Int? = null
    var armed: Boolean? = null

    var temperature: Int? = null
    var detectorType: String? = null
    var RelatedChanList: List<RelatedChanListResp>? = null
    var model: String? = null
    var stayAway: Boolean? = null
    var zoneType: String? = null
    var alarm: Boolean? = null
    var linkageSubSystem: List<Int>? = null
    var pollingOptionEnable: Boolean? = null
    var zoneAttrib: String? = null
    var alwaysActiveEnabled: Boolean? = null
    var antiMaskingEnabled: String? = null
    var waterDetectorAlarm: String? = null
    var smokeDetectedExceed: String? = null
    var temperatureExceed: String? = null
    var isViaRepeater: Boolean? = null
    var repeaterName: String? = null
    var reason: String? = null

    var healthStatus: String? = null
    var humidity: Int? = null
    var directionIdentification: String? = null
    /**
     * The JSON key starts with a capital letter, so it is mapped explicitly; the other properties
     * rely on their names matching the keys exactly, which is why RelatedChanList and InputList
     * keep their capitals.
     */
    @SerializedName("MagnetShockCurrentStatus")
    var magnetShockCurrentStatus: MagnetShockCurrentStatus? = null
    var pirCamConnected: Boolean? = null

    var version: String? = null

    var abnormalReason: String? = null

    var abnormalOrNot: Boolean? = null

    var InputList: MutableList<InputZone>? = null
    var sequenceID: Int? = null
    var isArming: Boolean? = null

    var videoRecheckStatus: String? = null
    var accessModuleType: String? = null
    var isSupportAddType :Boolean? = null
    var address: Int? = null
    var isMasking: Boolean? = null
    var relatedAccessModuleID: Int? = null
    var magnetOpenStatus: Boolean? = null
    var moduleChannel: Int? = null
    var deviceNo: Int? = null
    var sensorStatus: String? = null
    /**
     * One entry of InputList; like the outer class, every value is nullable so absent keys stay
     * null.
     */
    data class InputZone(var enabled: Boolean? = null, var id: Int? = null, var mode: String? = null, var inputZoneID: Int? = null)

    /**
     * Works as an else-if chain on the runtime type, so at most one branch runs; null or an item
     * of any other type is a no-op. Within a branch a null source field leaves the item's current
     * value untouched.
     */
    fun copyToExtStatus(status: Any?) {
        if (status == null){
            return
        }
        if (status is PassiveInfraredDetectorItem) {
            alwaysActiveEnabled?.let { status.alwaysActiveEnabled = it }
        }else if (status is PircamItem) {
            // The string is turned into a boolean by exact comparison: only "on" gives true, while
            // "off", "ON" or any other text gives false. Null skips the assignment entirely.
            antiMaskingEnabled?.let { status.isAntiMaskingEnabled = ("on" == it) }
        }else if (status is MagneticContactItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
        }else if (status is SlimMagneticContactItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
        }else if (status is PanicButtonItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
            pollingOptionEnable?.let { status.isPollingOptionEnable = it }
        }else if (status is IndoorDualTechnologyDetectorItem) {
            alwaysActiveEnabled?.let { status.alwaysActiveEnabled = it }
        }else if (status is CurtainInfraredDetectorItem) {
            // Curtain detectors receive the most values here: direction identification,
            // anti-masking and always-active.
            directionIdentification?.let { status.directionIdentification = it }
            antiMaskingEnabled?.let { status.isAntiMaskingEnabled = ("on" == it) }
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
        }else if (status is GlassBreakDetectorItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
        }else if (status is MagnetShockItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
        }else if (status is WaterLeakItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
            waterDetectorAlarm?.let { status.waterDetectorAlarm = it }
        }else if (status is WirelessGlassBreakItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
        }else if (status is WirelessSmokeItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
            healthStatus?.let { status.healthStatus = it }
        }else if (status is TemperatureHumidityDetectorItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
            humidity?.let { status.humidity = it }
        }else if (status is HeatDetectorItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
            healthStatus?.let { status.healthStatus = it }
        }else if (status is COItem) {
            alwaysActiveEnabled?.let { status.isAlwaysActiveEnabled = it }
            healthStatus?.let { status.healthStatus = it }
        }else if (status is OutdoorResp) {
            alwaysActiveEnabled?.let { status.alwaysActiveEnabled = it }
        }
    }

    /**
     * 在线状态
     */
    fun getOnlineStatus():Boolean{
        // Anything other than exactly "offline" counts as online, including null and empty, so a
        // zone with no status reported yet is shown as online.
        return "offline" != status
    }

    fun getStatusNeedAlert():Boolean{
        // Always the negation of getOnlineStatus, so null or empty status never raises an alert.
        return "offline" == status
    }

    /**
     * 状态文字资源，状态为空时返回 -1
     */
    fun getStatusStrId():Int{
        // Null and empty are checked first. For example "" gives -1, "offline" gives offline_text,
        // and "online" or any other non-empty text gives online_str. This differs from
        // getOnlineStatus, which treats empty as online.
        if (TextUtils.isEmpty(status)){
            return -1
        }
        return if ("offline" == status) StringResourceIds.offline_text else StringResourceIds.online_str
    }

    /**
     * A null argument changes nothing. Each listed field is copied only when the incoming value is
     * non-null, so update can set or change a value but never clear it back to null. Fields not
     * listed, such as version, reason, InputList, sequenceID or address, keep their current values
     * whatever the incoming object holds.
     */
    fun update(zoneStatus: ZoneStatusResp?){
        if (zoneStatus == null){
            return
        }
        zoneStatus.id?.let {
            id = it
        }
        zoneStatus.name?.let{
            name = it
        }
        zoneStatus.status?.let{
            status = it
        }
        zoneStatus.tamperEvident?.let{
            tamperEvident = it
        }
        zoneStatus.shielded?.let{
            shielded = it
        }
        zoneStatus.bypassed?.let{
            bypassed = it
        }
        zoneStatus.armed?.let{
            armed = it
        }
        zoneStatus.alarm?.let{
            alarm = it
        }
        zoneStatus.charge?.let{
            charge = it
        }
        zoneStatus.chargeValue?.let{
            chargeValue = it
        }
        zoneStatus.powerSupplySource?.let{
            powerSupplySource = it
        }
        zoneStatus.batteryType?.let{
            batteryType = it
        }
        zoneStatus.isArming?.let{
            isArming = it
        }
        zoneStatus.signal?.let{
            signal = it
        }
        zoneStatus.subSystemNo?.let{
            subSystemNo = it
        }
        zoneStatus.zoneAttrib?.let{
            zoneAttrib = it
        }
        zoneStatus.detectorType?.let{
            detectorType = it
        }
        // The list is replaced by the incoming list object as a whole, not merged element by
        // element; an incoming empty list does replace a non-empty one, since only null is
        // skipped.
        zoneStatus.RelatedChanList?.let{
            RelatedChanList = it
        }
        zoneStatus.temperature?.let{
            temperature = it
        }
        zoneStatus.model?.let{
            model = it
        }
        zoneStatus.stayAway?.let{
            stayAway = it
        }
        zoneStatus.zoneType?.let{
            zoneType = it
        }
        zoneStatus.linkageSubSystem?.let{
            linkageSubSystem = it
        }
        zoneStatus.pollingOptionEnable?.let{
            pollingOptionEnable = it
        }
        zoneStatus.alwaysActiveEnabled?.let{
            alwaysActiveEnabled = it
        }
        zoneStatus.waterDetectorAlarm?.let{
            waterDetectorAlarm = it
        }
        zoneStatus.smokeDetectedExceed?.let{
            smokeDetectedExceed = it
        }
        zoneStatus.temperatureExceed?.let{
            temperatureExceed = it
        }
        zoneStatus.isViaRepeater?.let{
            isViaRepeater = it
        }
        zoneStatus.repeaterName?.let{
            repeaterName = it
        }
        zoneStatus.humidity?.let{
            humidity = it
        }
        zoneStatus.healthStatus?.let{
            healthStatus = it
        }
        zoneStatus.directionIdentification?.let{
            directionIdentification = it
        }
        zoneStatus.antiMaskingEnabled?.let{
            antiMaskingEnabled = it
        }
        // The nested status is merged field by field rather than replaced. If none exists yet, an
        // empty holder is created first. For example, if an update carries only magnetShockStatus,
        // the previously stored magnetOpenStatus and magnetTiltStatus survive.
        zoneStatus.magnetShockCurrentStatus?.let {
            if (magnetShockCurrentStatus == null){
                magnetShockCurrentStatus = MagnetShockCurrentStatus()
            }
            it.magnetOpenStatus?.let { status ->
                magnetShockCurrentStatus?.magnetOpenStatus = status
            }
            it.magnetShockStatus?.let { status ->
                magnetShockCurrentStatus?.magnetShockStatus = status
            }
            it.magnetTiltStatus?.let { status ->
                magnetShockCurrentStatus?.magnetTiltStatus = status
            }
        }
        zoneStatus.pirCamConnected?.let{
            pirCamConnected = it
        }
        zoneStatus.accessModuleType?.let{
            accessModuleType = it
        }
        zoneStatus.relatedAccessModuleID?.let{
            relatedAccessModuleID = it
        }
        // This top-level flag is stored separately from the magnetOpenStatus inside
        // magnetShockCurrentStatus; updating one does not touch the other.
        zoneStatus.magnetOpenStatus?.let{
            magnetOpenStatus = it
        }
        zoneStatus.isMasking?.let{
            isMasking = it
        }
        zoneStatus.sensorStatus?.let{
            sensorStatus = it
        }

    }
}
