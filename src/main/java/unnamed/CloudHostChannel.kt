package unnamed

import com.hikvision.hikconnect.playback.cloud.CloudDeviceEncrypt

/**
 * Pairs a host serial and channel with a device serial, channel and encryption type.
 */
data class CloudHostChannel(
    val hostSerial: String,
    val hostChannel: Int,
    val serial: String,
    val channel: Int,
    val encryptType: CloudDeviceEncrypt.EncryptType
)
