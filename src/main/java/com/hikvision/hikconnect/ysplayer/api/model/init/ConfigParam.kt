package com.hikvision.hikconnect.ysplayer.api.model.init

/**
 * Switches of the player library.
 */
class ConfigParam(
    @JvmField var debug: Boolean = false,
    @JvmField var hardDecodeFirst: Boolean = false,
    @JvmField var saveRawPlayStream: Boolean = false,
    @JvmField var saveRawTalkStream: Boolean = false
)
