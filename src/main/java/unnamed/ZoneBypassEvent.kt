package unnamed

/** A zone was bypassed (true) or its bypass ended (false). */
class ZoneBypassEvent(val bypassed: Boolean)
