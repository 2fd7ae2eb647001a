package com.hikvision.hikconnect.sdk.device

/** A device found on the local network by SADP: its serial and the password reset it supports. */
class SADPDevice(var serialNo: String?, var resetPwdType: Int)
