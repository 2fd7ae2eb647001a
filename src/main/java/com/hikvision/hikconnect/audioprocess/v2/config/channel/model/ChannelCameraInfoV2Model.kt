package com.hikvision.hikconnect.audioprocess.v2.config.channel.model

import unnamed.CameraInfo2

/** A channel row of the custom audio set-up: the camera, its audio statuses, its capability (null: none), ticked. */
class ChannelCameraInfoV2Model(val cameraInfo: CameraInfo2?) {
    var audioStatusList: List<Any> = emptyList()
    var audioCapability: Any? = null
    var selected = false
}
