package unnamed

/**
 * The trace of the login and session steps, written to the app's log under one tag.
 */
object TraceLog {

    private const val TAG = "TraceLog"

    @JvmStatic
    fun info(msg: String?) = Logger2.logInfo(TAG, msg)

    @JvmStatic
    @JvmOverloads
    fun error(msg: String?, t: Throwable? = null) = Logger2.logError(TAG, msg, t)

    @JvmStatic
    @JvmOverloads
    fun log(msg: String?, t: Throwable? = null) = Logger2.logDebug(TAG, msg, t)

    /** The message with the stack where it was written. */
    @JvmStatic
    fun trace(msg: String?, t: Throwable?) = Logger2.logDebug(TAG, msg, t)
}
