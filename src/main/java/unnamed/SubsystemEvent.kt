package unnamed

/** A subsystem of an older (SCP) panel changed. */
class SubsystemEvent(val deviceSerial: String? = null)
