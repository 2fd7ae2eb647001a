package com.hikvision.hikconnect.alarmhost.axiom.model

import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.ZoneStatusInfo

/**
 * One subsystem of an older panel as its main page shows it: its number, name and arming, and the zones that
 * AlarmZoneDistributor gives it (folded until the user opens it).
 */
class SubsysStatusInfo(var subsysNo: Int?, var name: String?, var arming: String? = null, var alarm: Boolean = false) {
    val id: Int get() = subsysNo ?: -1
    var zoneList: ArrayList<ZoneStatusInfo>? = null
    var expanded = false
}
