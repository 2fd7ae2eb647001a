package com.hikvision.hikconnect.alarmhost.axiom.model

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus

/** One output (relay) of an older panel as its output page shows it: the output read, and its state. */
class OutputItemInfo(val info: OutputResp) {
    var status: OutputStatus? = info.status
}
