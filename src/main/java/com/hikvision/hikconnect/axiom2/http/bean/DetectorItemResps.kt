package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import unnamed.R

/*
 * One detector's own settings as the panel sends them, a document per detector type, under the
 * section names the zone status uses.
 */

class PanicButtonItemResp {
    @SerializedName("PanicButton")
    var panicButton: PanicButtonItem? = null
}

class MagneticContactItemResp {
    @SerializedName("MagneticContact")
    var magneticContact: MagneticContactItem? = null
}

class SlimMagneticContactItemResp {
    @SerializedName("SlimMagneticContact")
    var slimMagneticContact: SlimMagneticContactItem? = null
}

class PassiveInfraredDetectorItemResp {
    @SerializedName("PassiveInfraredDetector")
    var passiveInfraredDetector: PassiveInfraredDetectorItem? = null
}

class CurtainInfraredDetectorItemResp {
    @SerializedName("CurtainInfraredDetector")
    var curtainInfraredDetector: CurtainInfraredDetectorItem? = null
}

class IndoorDualTechnologyDetectorItemResp {
    @SerializedName("IndoorDualTechnologyDetector")
    var indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem? = null
}

class GlassBreakDetectorItemResp {
    @SerializedName("GlassBreakDetector")
    var glassBreakDetector: GlassBreakDetectorItem? = null
}

class MagnetShockItemResp {
    @SerializedName("MagnetShockDetector")
    var magneticShock: MagnetShockItem? = null
}

class WaterLeakItemResp {
    @SerializedName("WaterLeakDetector")
    var waterLeakItem: WaterLeakItem? = null
}

class WirelessGlassBreakItemResp {
    @SerializedName("WirelessGlassBreakDetector")
    var wirelessGlassBreak: WirelessGlassBreakItem? = null
}

class WirelessSmokeItemResp {
    @SerializedName("WirelessSmokeDetector")
    var wirelessSmoke: WirelessSmokeItem? = null
}

class TemperatureHumidityDetectorItemResp {
    @SerializedName("TemperatureHumidityDetector")
    var temperatureHumidityDetector: TemperatureHumidityDetectorItem? = null
}

/** A detector's on/off setting as its status row shows it: enabled or disabled, or no row when unknown. */
internal fun switchText(context: Context, enabled: Boolean?): String? =
    enabled?.let { context.getString(if (it) R.string.enabled else R.string.ax2_hostdef_disable) }

/** One zone's status with its detector's own settings: {"Zone": {...}}. */
class ZoneStatusInfoResp {
    @SerializedName("Zone")
    var zone: ZoneStatusInfo? = null
}
