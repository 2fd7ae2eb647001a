package unnamed

/** A video intercom call's state, posted on EventBus: 2 the call ended, 3 answered elsewhere. */
class VideoIntercomEvent(val deviceSerial: String?, val eventType: Int)
