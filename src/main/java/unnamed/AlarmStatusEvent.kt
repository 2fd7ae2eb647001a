package unnamed

/** An older (SCP) panel's arming changed. */
class AlarmStatusEvent(val deviceSerial: String? = null)
