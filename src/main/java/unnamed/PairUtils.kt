package unnamed

import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair

/**
 * Names a channel by the small pair pages hand on: a cloud channel by its device serial and
 * number, a channel of a device added on the local network (deviceAddType 0) also by the device's
 * local id and the channel type. A channel without a device gives null.
 */
object PairUtils {

    @JvmStatic
    fun fromChannel(channel: ChannelDevice?): SimpleDeviceCameraPair? {
        val deviceId = (channel ?: return null).deviceId
        if (deviceId.isNullOrEmpty()) return null
        return if (channel.deviceAddType == 0) {
            SimpleDeviceCameraPair(deviceId, deviceId.toLongOrNull() ?: -1, channel.channelNo, channel.channelType)
        } else {
            SimpleDeviceCameraPair(deviceId, channel.channelNo)
        }
    }

    @JvmStatic
    fun createPair(channel: ChannelDevice?): SimpleDeviceCameraPair? = fromChannel(channel)

    @JvmStatic
    fun pairOf(channel: ChannelDevice?): SimpleDeviceCameraPair? = fromChannel(channel)
}
