package unnamed

/** An older (SCP) panel's setting changed: the pages showing it read it again. */
class AlarmHostEvent(val deviceSerial: String? = null)
