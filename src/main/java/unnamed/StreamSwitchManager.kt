package unnamed

import com.elvoro.iVMS.entity.channel.LocalChannel

/**
 * Chooses which stream of a local channel the player pulls (0 main, 1 sub). A channel switches
 * while it is online; the choice is kept with the channel.
 */
class StreamSwitchManager private constructor() {

    fun isStreamSwitchable(channel: LocalChannel): Boolean = channel.isOnline

    /** True when the channel now plays [streamType]. */
    fun switchChannelStream(channel: LocalChannel, streamType: Int): Boolean {
        if (!isStreamSwitchable(channel)) {
            return false
        }
        channel.streamType = streamType
        LocalChannelStore.get().save(channel)
        return true
    }

    companion object {
        private val instance = StreamSwitchManager()

        @JvmStatic
        fun getInstance(): StreamSwitchManager = instance
    }
}
