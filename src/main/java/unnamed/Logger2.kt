/*
 * All public forms funnel into one private write, which picks an android.util.Log priority, joins
 * the message and stack trace, and prints under the tag.
 */
package unnamed

import android.util.Log

/**
 * The app's log. Every level writes to android.util.Log under the caller's tag; the forms that
 * take a lambda build the message only when called.
 */
object Logger2 {

    @JvmStatic
    fun getTag(cls: Class<*>): String = cls.simpleName

    /**
     * A null msg prints as the word null and a null tag falls back to Logger2; with a Throwable,
     * the stack trace follows the message on a new line.
     */
    private fun write(priority: Int, tag: String?, msg: String?, t: Throwable? = null) {
        val text = if (t == null) msg.toString() else msg.toString() + '\n' + Log.getStackTraceString(t)
        Log.println(priority, tag ?: "Logger2", text)
    }

    @JvmStatic
    @JvmOverloads
    fun logVerbose(tag: String?, msg: String?, t: Throwable? = null) = write(Log.VERBOSE, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun logDebug(tag: String?, msg: String?, t: Throwable? = null) = write(Log.DEBUG, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun logInfo(tag: String?, msg: String?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun logWarn(tag: String?, msg: String?, t: Throwable? = null) = write(Log.WARN, tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String?, msg: String?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)

    /**
     * The lambda is invoked right away on each call, before write, whatever the priority.
     */
    @JvmStatic
    fun logInfo(tag: String?, msg: () -> String?) = write(Log.INFO, tag, msg())

    @JvmStatic
    fun logLazy(tag: String?, msg: () -> String?) = write(Log.DEBUG, tag, msg())

    @JvmStatic
    fun log(tag: String?, msg: () -> String?) = write(Log.DEBUG, tag, msg())

    @JvmStatic
    fun log(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun info(tag: String?, msg: () -> String?) = write(Log.INFO, tag, msg())

    @JvmStatic
    fun info(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)

    @JvmStatic
    fun d(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)

    /**
     * Writes at Log.ASSERT, the highest priority.
     */
    @JvmStatic
    fun f(tag: String?, msg: String?, t: Throwable?) = write(Log.ASSERT, tag, msg, t)

    @JvmStatic
    fun logWarning(tag: String?, msg: String?) = write(Log.WARN, tag, msg)

    /**
     * The text is the Throwable's message, so a null t, or one without a message, logs null; a
     * null t adds no stack trace.
     */
    @JvmStatic
    fun logException(tag: String?, t: Throwable?) = write(Log.ERROR, tag, t?.message, t)

    @JvmStatic
    fun logThrowable(tag: String?, t: Throwable?) = write(Log.ERROR, tag, t?.message, t)

    /**
     * Logs at debug priority with a fixed text, leaving the Throwable's trace to carry the
     * information.
     */
    @JvmStatic
    fun logStackTrace(tag: String?, t: Throwable?) = write(Log.DEBUG, tag, "stack trace", t)
}
