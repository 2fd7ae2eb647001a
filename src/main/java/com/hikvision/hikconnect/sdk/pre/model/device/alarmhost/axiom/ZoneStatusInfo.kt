package com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom

/** One zone of an older panel, with the subsystem it belongs to (config.subSystemNo; null for every subsystem). */
class ZoneStatusInfo(val id: Int?, val name: String?, val status: String?) {
    val config = Config()

    class Config {
        var subSystemNo: Int? = null
    }
}
