package unnamed

/**
 * The home cards' cloud storage and unread caches under the names the channel card reads them:
 * the channels with cloud storage, the unread messages (type 24) and calls (type 27) per channel.
 */
object CloudInfoCache {
    val cloudDeviceInfos get() = CloudDeviceCache.devices
    val unreadMessages get() = CardUnreadMsgCache.summariesOfType24
    val deviceMessages get() = CardUnreadMsgCache.summariesOfType27
}

/** The device serial helpers under the name the channel card gives them. */
typealias KeyHelper = CommonHelpers

/** The last capture (play) time of each channel, kept when a live view captures its cover. */
object AppCache {
    val lastPlayTimeCache get() = PreferenceKeys.channelServiceCaptureCache
}

/** Each network switch's last reported CPU and memory use in percent (-1: not reported). */
object DeviceUsageCache {
    val cpuUsageMap = HashMap<String, Int>()
    val memoryUsageMap = HashMap<String, Int>()
}
