/*
 * Mutable stream-conversion settings stored as Ints, each defaulting to 0 when omitted.
 */
package com.hikvision.hikconnect.ysplayer.api.model.init

data class PlayConvertStreamParam(
    /**
     * 分辨率
     */
    var resolution: Int = 0,
    /**
     * 帧率
     */
    var frameRate: Int = 0,
    /**
     * 码率
     */
    var bitrate: Int = 0,
)
