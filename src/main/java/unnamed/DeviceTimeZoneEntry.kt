package unnamed

import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE

class DeviceTimeZoneEntry(var deviceTimeZone: DEVICE_TIME_ZONE, var daylightSaving: DaylightSavingInfo?) {
    /**
     * Returns the zone's cst text, followed by the daylight-saving text when present.
     */
    override fun toString(): String {
        var time: String = deviceTimeZone.cst
        val daylightSaving1 = daylightSaving ?: return time!!
        time += daylightSaving1.toString()
        return time
    }
}
