/*
 * Holds one zone's status as parsed from a JSON reply, probably by Gson given the annotations.
 * Flat fields carry common zone data such as name, type, alarm, bypass, signal and battery. Nested
 * objects carry settings for specific detector kinds. Any field whose key is missing from the JSON
 * keeps its initial value, so callers must expect null almost everywhere.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class ZoneStatusInfo {
    var id: Int? = null
    var sequenceID: Int? = null
    var zoneName: String? = null
    var zoneType: String? = null
    var detectorType: String? = null
    /**
     * Unlike the other fields, this one is a non-null Int that starts at -1000. A reply with no
     * temperature key leaves -1000 in place, so callers must compare against it rather than test
     * for null.
     */
    var temperature: Int = -1000
    var charge: String? = null
    var status: String? = null
    var alarm: Boolean? = null
    var bypassed: Boolean? = null
    var tamperEvident: Boolean? = null
    var magnetOpenStatus: Boolean? = null
    var sensorStatus: String? = null
    var signal: Int? = null
    var enterDelay: Int? = null
    var exitDelay: Int? = null
    var isMasking: Boolean? = null
    var powerSupplySource: String? = null
    var deviceNo: Int? = null
    var chargeValue: Int? = null
    var batteryType: String? = null
    var accessModuleType: String? = null
    var videoRecheckStatus: String? = null
    var repeaterName: String? = null
    var isViaRepeater: Boolean? = null
    var abnormalOrNot: Boolean? = null
    var abnormalReason: String? = null
    var address: Int? = null
    var reason: String? = null
    var model: String? = null
    var version: String? = null

    @SerializedName("OutdoorDetector")
    var outdoorDetector: OutdoorResp? = null

    @SerializedName("MagnetShockDetector")
    var magnetShockDetector: MagnetShockItem? = null

    @SerializedName("MagnetShockCurrentStatus")
    var magnetShockCurrentStatus: MagnetShockCurrentStatus? = null

    @SerializedName("PassiveInfraredDetector")
    var passiveInfraredDetector: PassiveInfraredDetectorItem? = null

    @SerializedName("IndoorDualTechnologyDetector")
    var indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem? = null

    @SerializedName("TemperatureHumidityDetector")
    var temperatureHumidityDetector: TemperatureHumidityDetectorItem? = null

    @SerializedName("CurtainInfraredDetector")
    var curtainInfraredDetector: CurtainInfraredDetectorItem? = null

    @SerializedName("Pircam")
    var pircam: PircamItem? = null

    @SerializedName("GlassBreakDetector")
    var glassBreakDetector: GlassBreakDetectorItem? = null

    @SerializedName("HeatDetector")
    var heatDetector: HeatDetectorItem? = null

    @SerializedName("PanicButton")
    var panicButton: PanicButtonItem? = null

    @SerializedName("MagneticContact")
    var magneticContact: MagneticContactItem? = null

    @SerializedName("CODetector")
    var cODetector: COItem? = null

    /**
     * The property name is shorter than its JSON key, so renaming either side breaks the mapping.
     */
    @SerializedName("WirelessGlassBreakDetector")
    var wirelessGlassDetector: WirelessGlassBreakItem? = null

    @SerializedName("WirelessSmokeDetector")
    var wirelessSmokeDetector: WirelessSmokeItem? = null

    @SerializedName("WaterLeakDetector")
    var waterLeakDetector: WaterLeakItem? = null

    @SerializedName("SlimMagneticContact")
    var slimMagneticContact: SlimMagneticContactItem? = null

}
