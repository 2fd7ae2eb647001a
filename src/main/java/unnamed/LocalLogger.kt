package unnamed

/** The log component's logger, which keeps the app's log lines on the phone. */
interface LocalLogger {
    fun d(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String)

    fun logThrowable(tag: String, t: Throwable)
}
