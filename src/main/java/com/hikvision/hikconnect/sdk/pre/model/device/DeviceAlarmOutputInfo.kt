package com.hikvision.hikconnect.sdk.pre.model.device

import java.io.Serializable

/** One alarm output of a device: its number, whether it may be switched, whether it is on, and its name. */
class DeviceAlarmOutputInfo(
    val alarmNumber: Int,
    val enable: Boolean,
    var status: Boolean,
    var name: String
) : Serializable
