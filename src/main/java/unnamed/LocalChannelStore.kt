package unnamed

import com.elvoro.iVMS.entity.channel.LocalChannel

/**
 * The channels of the devices added on the local network with the settings the player changed on
 * them (stream, preview limit), one per device and channel number.
 */
class LocalChannelStore private constructor() {
    private val channels = HashMap<String, LocalChannel>()

    fun save(channel: LocalChannel) {
        synchronized(channels) { channels["${channel.deviceDbId}_${channel.channelNo}"] = channel }
    }

    companion object {
        private val instance = LocalChannelStore()

        @JvmStatic
        fun get(): LocalChannelStore = instance
    }
}
