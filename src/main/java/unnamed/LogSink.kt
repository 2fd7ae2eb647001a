package unnamed

/**
 * The log of the router's socket link, written to the app's log under one tag.
 */
object LogSink {

    private const val TAG = "RouterSocket"

    @JvmStatic
    fun log(msg: String?) = Logger2.logDebug(TAG, msg)

    @JvmStatic
    fun logError(msg: String?) = Logger2.logError(TAG, msg)
}
