/*
 * Registers one converter per source class on the player builder: DeviceInfoEx goes through
 * DeviceInfoConvertor and CameraInfoEx through CameraInfoConvertor. The getters build a new
 * converter on each call, and init does nothing.
 */
package com.hikvision.hikconnect.hcplayer.init

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.ysplayer.api.arouter.api.IHcPlayerInit
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

/**
 * Hands the player the converters from the app's cloud device and camera (DeviceInfoEx,
 * CameraInfoEx) at start.
 */
@Route(path = "/hcplayer/init")
class HcPlayerInit : IHcPlayerInit {
    override fun init(context: Context?) {
    }

    /**
     * The camera converter is added on whatever addDeviceConverter returns. Each call here gets
     * fresh converters from the getters below.
     */
    override fun initPlayer(builder: PlayerBuilder) {
        builder.addDeviceConverter(DeviceInfoEx::class.java, getDeviceParamConverter())
            .addCameraConverter(CameraInfoEx::class.java, getCameraParamConverter())
    }

    override fun getCameraParamConverter(): ParamConverter<Any, CameraParam> = CameraInfoConvertor()

    override fun getDeviceParamConverter(): ParamConverter<Any, DeviceParam> = DeviceInfoConvertor()
}
