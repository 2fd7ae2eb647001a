package unnamed

/** A push about an older panel arrived: its main page reads its status again. */
class Push2RefreshEvent(val deviceSerial: String? = null)
