package unnamed

/**
 * Log of the play components; a message object is written as its text.
 */
object PlayLogger {
    @JvmStatic
    fun log(tag: String?, message: Any?) = Logger2.log(tag, message?.toString())
}
