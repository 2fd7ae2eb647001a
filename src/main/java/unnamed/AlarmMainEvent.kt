package unnamed

/** The older (SCP) panel's main page is to read the panel again. */
class AlarmMainEvent(val deviceSerial: String? = null)
