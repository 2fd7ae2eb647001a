/*
 * ARouter provider contract for setting up the player from a PlayerBuilder. It also supplies
 * converters that turn untyped objects into the player's CameraParam and DeviceParam models.
 */
package com.hikvision.hikconnect.ysplayer.api.arouter.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.ysplayer.api.model.init.CameraParam
import com.hikvision.hikconnect.ysplayer.api.model.init.DeviceParam
import com.hikvision.hikconnect.ysplayer.api.model.init.ParamConverter
import com.hikvision.hikconnect.ysplayer.api.model.init.PlayerBuilder

interface IHcPlayerInit : IProvider {
    fun initPlayer(builder: PlayerBuilder)

    fun getCameraParamConverter(): ParamConverter<Any, CameraParam>

    fun getDeviceParamConverter(): ParamConverter<Any, DeviceParam>
}
