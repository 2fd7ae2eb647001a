package com.hikvision.hikconnect.scancode.biz

import com.hikvision.hikconnect.network.bean.ProguardFree

public class DeviceInfo2FlutterModel: ProguardFree{
    public var deviceSerial:String = ""
    public var deviceName: String = ""
    public var permission: String = ""
    public var deviceType: String = ""
}
