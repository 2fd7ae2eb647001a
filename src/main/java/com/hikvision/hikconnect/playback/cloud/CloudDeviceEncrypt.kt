package com.hikvision.hikconnect.playback.cloud

/**
 * How a cloud channel's recordings are encrypted ([unnamed.CloudHostChannel] carries it). Written from that one
 * caller, which names no value.
 */
object CloudDeviceEncrypt {
    enum class EncryptType
}
