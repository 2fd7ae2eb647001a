package unnamed

/**
 * Short log calls of the play pages, written through [Logger2]; the lazy forms build the message
 * only when called. The forms that take only a number record a user action by its event id.
 */
object LogUtil {
    private const val EVENT_TAG = "AppEvent"

    @JvmStatic fun d(tag: String?, msg: String?) = Logger2.debug(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = Logger2.debug(tag, msg)
    @JvmStatic fun i(tag: String?, msg: String?) = Logger2.info(tag, msg)
    @JvmStatic fun i(eventId: Int) = logEvent(eventId)
    @JvmStatic fun logDebug(tag: String?, msg: String?) = Logger2.logDebug(tag, msg)
    @JvmStatic fun logInfo(tag: String?, msg: String?) = Logger2.logInfo(tag, msg)
    @JvmStatic fun logError(tag: String?, t: Throwable?) = Logger2.logException(tag, t)
    @JvmStatic fun logError(tag: String?, msg: String?) = Logger2.logError(tag, msg)
    @JvmStatic fun logWithException(tag: String?, msg: String?, t: Throwable?) = Logger2.logError(tag, msg, t)
    @JvmStatic fun logError(tag: String?, msg: String?, t: Throwable?) = Logger2.logError(tag, msg, t)
    @JvmStatic fun debugLazy(tag: String?, msg: () -> String?) = Logger2.logLazy(tag, msg)
    @JvmStatic fun warnLazy(tag: String?, msg: () -> String?) = Logger2.logWarn(tag, msg())
    @JvmStatic fun logEvent(eventId: Int) = Logger2.info(EVENT_TAG, eventId.toString())
}
