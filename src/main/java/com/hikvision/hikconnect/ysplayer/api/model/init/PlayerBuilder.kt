package com.hikvision.hikconnect.ysplayer.api.model.init

import com.ys.ezplayer.common.GlobalParamHolder
import com.ys.ezplayer.common.RemoteParamHolder

/**
 * Everything the player library needs when the app starts: its switches, what it asks of the app,
 * and the converters from the app's device and camera models, by model class.
 */
class PlayerBuilder(
    val configParam: ConfigParam = ConfigParam(),
    val globalParam: GlobalParamHolder = GlobalParamHolder(),
    val remoteParam: RemoteParamHolder = RemoteParamHolder()
) {
    val deviceConverters = HashMap<String, ParamConverter<Any, DeviceParam>>()
    val cameraConverters = HashMap<String, ParamConverter<Any, CameraParam>>()

    fun addDeviceConverter(modelClass: Class<*>, converter: ParamConverter<Any, DeviceParam>) = apply {
        deviceConverters[modelClass.name] = converter
    }

    fun addCameraConverter(modelClass: Class<*>, converter: ParamConverter<Any, CameraParam>) = apply {
        cameraConverters[modelClass.name] = converter
    }
}
