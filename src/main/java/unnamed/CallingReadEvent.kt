package unnamed

/** Posted when a calling record is opened; a status of 0 (unread) has the list mark it read. */
class CallingReadEvent(val callingid: String, val status: Int)
