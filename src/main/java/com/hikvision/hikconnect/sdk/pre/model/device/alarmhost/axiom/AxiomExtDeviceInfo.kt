package com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus

/** A peripheral of an older panel (a siren …): its kind, id and name, and whether it is switched on. */
class AxiomExtDeviceInfo(val id: Int, val deviceType: ExtDevType?, var name: String?) {
    var status: OutputStatus? = null
}
