package unnamed

/** A detector of an older (SCP) panel was added, changed or removed. */
class DetectorEvent(val deviceSerial: String? = null)
