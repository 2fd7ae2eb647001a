package com.hikvision.hikconnect.hcplayer.init

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import unnamed.DeviceInfoWrapper

class DeviceInfoConvertor: ParamConverter {
    override fun convert(param: Any): Any {
        // Passing anything other than a DeviceInfoEx throws ClassCastException here.
        val paramEx = param as DeviceInfoEx
        return DeviceInfoWrapper(paramEx)
    }

}
