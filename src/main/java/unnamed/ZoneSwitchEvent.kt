package unnamed

/**
 * A zone on an access module was switched (its dual zone turned off, so its extend zone went):
 * the pages that list that module's devices refresh.
 */
class ZoneSwitchEvent(
    val deviceId: String?,
    val devType: String?,
    val id: Int?,
    val refresh: Boolean
)
