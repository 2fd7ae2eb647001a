package unnamed

/** Asks the service-message views to load their unread state again. */
class UpdateSaasMsgStatusEvent(val status: Int)
