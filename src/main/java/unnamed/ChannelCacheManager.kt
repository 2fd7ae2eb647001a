package unnamed

import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.MemoryChannel

/**
 * The channels that played last (the home tab's memory channels): the main player saves them when
 * it closes, and the device list replays them. A local device is looked up by its database id.
 */
class ChannelCacheManager private constructor() {

    private val channels = ArrayList<MemoryChannel>()

    /** The saved channels, in the order they played. */
    val cachedChannels: List<MemoryChannel>
        get() = synchronized(channels) { ArrayList(channels) }

    /** A copy of the saved channels that the caller may change. */
    val allChannelWithClone: MutableList<MemoryChannel>
        get() = synchronized(channels) { ArrayList(channels) }

    fun saveChannels(list: List<MemoryChannel>) = synchronized(channels) { channels.addAll(list) }

    fun clearChannels() = synchronized(channels) { channels.clear() }

    fun getDeviceById(deviceDbId: Long): LocalDevice? = LocalDeviceManager.getInstance().getDeviceById(deviceDbId)

    companion object {
        private val INSTANCE = ChannelCacheManager()

        @JvmStatic
        fun getInstance(): ChannelCacheManager = INSTANCE

        @JvmStatic
        fun instance(): ChannelCacheManager = INSTANCE
    }
}
