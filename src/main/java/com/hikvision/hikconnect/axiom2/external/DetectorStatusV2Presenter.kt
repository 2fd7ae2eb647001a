/*
 * Refreshes the status of one zone on an alarm host and converts zone status data into the shapes
 * the detector screens use. The refresh chooses its request by the device's type: a plain detector
 * is fetched by zone ID, while an IPC zone is fetched through an external-device status query
 * filtered to a single channel. Each reply goes to a consumer built with this presenter and its
 * view. Static helpers in the companion copy fields from a possibly null ZoneStatusInfo into
 * config or status response objects, and pick the detector-specific sub-object that matches a
 * detector type string.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.ExtDeviceStatusConsumer
import unnamed.ZoneStatusConsumer

/**
 * Overrides only the zone status refresh; deviceInfo, accountName, view and subscribeOnMainThread
 * used below are inherited, not declared in this class.
 */
class DetectorStatusV2Presenter
    (extDevInfo: DeviceInfo, view: DetectorStatusContract.DetectorStatusView) : DetectorStatusPresenter(extDevInfo, view), DetectorStatusContract.DetectorStatusPresenterContract {
    // The id is a zone ID for a detector and a channel ID for an IPC zone; for any other device
    // type neither branch runs and no request is sent.
    override fun refreshZoneStatus(id: Int) {
        if (deviceInfo.typeEnum == ExtDevType.Detector) {
            val observable = Axiom2HttpUtil.getZoneStatusById(accountName, id)
            // The reply is handled by ZoneStatusConsumer, which is given both this presenter and
            // the view.
            subscribeOnMainThread(observable, ZoneStatusConsumer(this, view))
        } else if (deviceInfo.typeEnum == ExtDevType.IPCZone) {
            // Query the IPC zone status of this channel only
            val alarmHostStatusCondInfo = AlarmHostStatusCondInfo()
            // Every filter starts unset; only the IPC zone status of this channel is asked for.
            alarmHostStatusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
            // These ?. calls act on the condition object assigned on the line above, so each of
            // the three assignments takes effect.
            alarmHostStatusCondInfo.alarmHostStatusCond?.ipcZoneStatus = true
            // A new list replaces any earlier channel list, so the filter names exactly one
            // channel; for example id 3 sends channelID [3].
            alarmHostStatusCondInfo.alarmHostStatusCond?.channelID = ArrayList()
            alarmHostStatusCondInfo.alarmHostStatusCond?.channelID?.add(id)
            val observable = Axiom2HttpUtil.getExternalDeviceStatus(accountName, alarmHostStatusCondInfo)
            // The reply is an external-device status result, so it goes to ExtDeviceStatusConsumer
            // rather than the zone consumer used for detectors.
            subscribeOnMainThread(observable, ExtDeviceStatusConsumer(this, view))
        }
    }
    // Static helpers exposed to Java through @JvmStatic; each takes the presenter as its first
    // argument and builds its result from the ZoneStatusInfo argument.
    companion object {

        /**
         * Holds only zone type, enter and exit delays, name and detector type; a null
         * zoneStatusInfo yields a ZoneConfigResp with all five fields null, never a null result.
         */
        @JvmStatic
        fun toZoneConfigResp(detectorStatusV2Presenter: DetectorStatusV2Presenter, zoneStatusInfo: ZoneStatusInfo?): ZoneConfigResp {

            val zoneConfigResp = ZoneConfigResp()
            zoneConfigResp.zoneType = zoneStatusInfo?.zoneType
            zoneConfigResp.enterDelay = zoneStatusInfo?.enterDelay
            zoneConfigResp.exitDelay = zoneStatusInfo?.exitDelay
            zoneConfigResp.zoneName = zoneStatusInfo?.zoneName
            zoneConfigResp.detectorType = zoneStatusInfo?.detectorType
            return zoneConfigResp
        }

        /**
         * Copies status fields one to one, except that zoneName becomes name; a null
         * zoneStatusInfo gives a ZoneStatusResp whose copied fields are all null.
         */
        @JvmStatic
        fun toZoneStatusResp(detectorStatusV2Presenter: DetectorStatusV2Presenter, zoneStatusInfo: ZoneStatusInfo?): ZoneStatusResp {

            val zoneStatusResp = ZoneStatusResp()
            zoneStatusResp.id = zoneStatusInfo?.id
            zoneStatusResp.name = zoneStatusInfo?.zoneName
            zoneStatusResp.model = zoneStatusInfo?.model
            zoneStatusResp.bypassed = zoneStatusInfo?.bypassed
            zoneStatusResp.temperature = zoneStatusInfo?.temperature
            zoneStatusResp.signal = zoneStatusInfo?.signal
            zoneStatusResp.chargeValue = zoneStatusInfo?.chargeValue
            zoneStatusResp.charge = zoneStatusInfo?.charge
            zoneStatusResp.powerSupplySource = zoneStatusInfo?.powerSupplySource
            zoneStatusResp.batteryType = zoneStatusInfo?.batteryType
            zoneStatusResp.tamperEvident = zoneStatusInfo?.tamperEvident
            zoneStatusResp.isViaRepeater = zoneStatusInfo?.isViaRepeater
            zoneStatusResp.repeaterName = zoneStatusInfo?.repeaterName
            zoneStatusResp.status = zoneStatusInfo?.status
            zoneStatusResp.alarm = zoneStatusInfo?.alarm
            zoneStatusResp.reason = zoneStatusInfo?.reason
            // Read from the nested panicButton object, so this stays null whenever the zone
            // carries no panic button data, whatever its detector type.
            zoneStatusResp.pollingOptionEnable = zoneStatusInfo?.panicButton?.pollingOptionEnable
            zoneStatusResp.magnetShockCurrentStatus = zoneStatusInfo?.magnetShockCurrentStatus
            zoneStatusResp.magnetOpenStatus = zoneStatusInfo?.magnetOpenStatus
            zoneStatusResp.deviceNo = zoneStatusInfo?.deviceNo
            zoneStatusResp.version = zoneStatusInfo?.version
            zoneStatusResp.address = zoneStatusInfo?.address
            zoneStatusResp.abnormalOrNot = zoneStatusInfo?.abnormalOrNot
            zoneStatusResp.abnormalReason = zoneStatusInfo?.abnormalReason
            zoneStatusResp.isMasking = zoneStatusInfo?.isMasking
            zoneStatusResp.sensorStatus = zoneStatusInfo?.sensorStatus
            zoneStatusResp.videoRecheckStatus = zoneStatusInfo?.videoRecheckStatus
            return zoneStatusResp
        }

        /**
         * Returns the zone's detector-specific object typed as Any, so a caller must cast it by
         * the same detector type; null comes back when zoneStatusInfo is null, when the type maps
         * to no listed case, or when the matching field is itself null.
         */
        @JvmStatic
        fun selectDetectorInfo(detectorStatusV2Presenter: DetectorStatusV2Presenter, zoneStatusInfo: ZoneStatusInfo?, detectorType: String): Any? {
            var detectorInfo: Any? = null
            // Several types share one field: for instance a string resolving to
            // WIRELESS_DOUBLE_PIR_DETECTOR returns passiveInfraredDetector, the same as
            // PASSIVE_INFRARED_DETECTOR, and WIRELESS_180_PANORAMIC_DETECTOR returns pircam.
            when (DetectorType.getDetectorType(detectorType)) {
                DetectorType.PASSIVE_INFRARED_DETECTOR, DetectorType.WIRELESS_PIR_CEILING_DETECTOR, DetectorType.WIRELESS_DOUBLE_PIR_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.passiveInfraredDetector
                    }
                DetectorType.PIRCAM_DETECTOR, DetectorType.WIRELESS_180_PANORAMIC_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.pircam
                    }
                DetectorType.MAGNETIC_CONTACT, DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.magneticContact
                    }
                // The slim contact has its own field, separate from the magneticContact field read
                // by the two contact types above.
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.slimMagneticContact
                    }
                DetectorType.PANIC_BUTTON ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.panicButton
                    }
                DetectorType.INDOOR_DUAL_TECHNOLOGY_DETECTOR_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.indoorDualTechnologyDetector
                    }
                DetectorType.CURTAIN_INFRARED_DETECTOR, DetectorType.WIRELESS_DTAM_CURTAIN_DETECTOR, DetectorType.WIRELESS_PIR_CURTAIN_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.curtainInfraredDetector
                    }
                DetectorType.GLASS_BREAK_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.glassBreakDetector
                    }
                DetectorType.MAGNET_SHOCK_DETECTOR, DetectorType.WIRELESS_MAGNET_SHOCK_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.magnetShockDetector
                    }
                DetectorType.WATER_LEAK_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.waterLeakDetector
                    }
                // Reads wirelessGlassDetector, a different field from the glassBreakDetector read
                // for GLASS_BREAK_DETECTOR.
                DetectorType.WIRELESS_GLASS_BREAK_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.wirelessGlassDetector
                    }
                DetectorType.WIRELESS_SMOKE_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.wirelessSmokeDetector
                    }
                DetectorType.WIRELESS_TEMPERATURE_HUMIDITY_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.temperatureHumidityDetector
                    }
                DetectorType.WIRELESS_CO_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.cODetector
                    }
                DetectorType.WIRELESS_HEAT_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.heatDetector
                    }
                DetectorType.WIRELESS_OUTDOOR_DETECTOR ->
                    if (zoneStatusInfo != null) {
                        detectorInfo = zoneStatusInfo.outdoorDetector
                    }
                else -> {
                }
            }
            return detectorInfo
        }
    }
}
