/*
 * Turns the player's camera argument into a CameraParam by wrapping it in CameraInfoWrapper;
 * HcPlayerInit hands this converter to the player.
 */
package com.hikvision.hikconnect.hcplayer.init

import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import unnamed.CameraInfoWrapper

class CameraInfoConvertor : ParamConverter<Any, CameraParam> {
    override fun convert(param: Any): CameraParam {
        // Passing anything other than a CameraInfoEx throws ClassCastException here.
        return CameraInfoWrapper(param as CameraInfoEx)
    }
}
