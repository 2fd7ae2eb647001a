package unnamed

/**
 * A gateway box sub-device's channel, as IGatewayBoxCommonApi.getChannelInfo returns it: the
 * hard-disk device and channel behind it.
 */
class ChannelInfo3(val deviceSerial: String?, val channelNo: Int?)
