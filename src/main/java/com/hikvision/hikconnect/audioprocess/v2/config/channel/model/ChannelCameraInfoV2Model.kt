package com.hikvision.hikconnect.audioprocess.v2.config.channel.model

import unnamed.ChannelDevice


/** A channel row of the custom audio set-up: the camera, its audio statuses, its capability (null: none), ticked. */
class ChannelCameraInfoV2Model(val cameraInfo: ChannelDevice?) {
    var audioStatusList: List<Any> = emptyList()
    var audioCapability: Any? = null
    var selected = false
}
