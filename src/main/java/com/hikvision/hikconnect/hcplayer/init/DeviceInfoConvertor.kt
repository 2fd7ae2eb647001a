/*
 * Converts an untyped device object for player setup by casting it to DeviceInfoEx and wrapping it
 * in DeviceInfoWrapper; input of any other type throws ClassCastException.
 */
package com.hikvision.hikconnect.hcplayer.init

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import unnamed.DeviceInfoWrapper

class DeviceInfoConvertor: ParamConverter<Any, DeviceParam> {
    override fun convert(param: Any): DeviceParam {
        return DeviceInfoWrapper(param as DeviceInfoEx)
    }

}
