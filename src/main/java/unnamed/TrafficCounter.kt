package unnamed

/**
 * Adds up the stream traffic that the play pages count, split by the network it went over.
 */
class TrafficCounter private constructor() {

    var mobileBytes = 0L
        private set

    var wifiBytes = 0L
        private set

    @Synchronized
    fun addFlow(bytes: Long, mobile: Boolean) {
        if (mobile) mobileBytes += bytes else wifiBytes += bytes
    }

    companion object {
        private val instance = TrafficCounter()

        @JvmStatic
        fun getInstance(): TrafficCounter = instance
    }
}
