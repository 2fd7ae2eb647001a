package com.hikvision.hikconnect.axiom2.http.bean

/** One area of a fault query or confirmation from the home card: {"SubSys": {...}}. */
class SubSysListItem {
    var SubSys: SubSysInfo = SubSysInfo()
}
