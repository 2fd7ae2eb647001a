package unnamed

/** Short log calls over [Logger2]; the log* forms put the value after its text. */
object LogHelper {

    fun warn(tag: String?, msg: String?) = Logger2.logWarn(tag, msg)

    fun debug(tag: String?, msg: String?) = Logger2.logDebug(tag, msg)

    fun logValue(value: Int, text: String, tag: String?) = Logger2.logDebug(tag, text + value)

    fun logConcatInt(value: Int, text: String, tag: String?) = Logger2.logDebug(tag, text + value)
}
