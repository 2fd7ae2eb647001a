package unnamed

/** Posted when the service messages were loaded while their list wasn't shown; type 3 is such a load. */
class ServiceMessageEvent(val type: Int)
