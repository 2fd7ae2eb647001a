package unnamed

/**
 * A device wired to an access module changed: the pages that list that module's devices refresh.
 * deleted: the device (of devType, with this id, and its extend zone if any) was removed.
 */
class ExtDevRemoveEvent(
    val deviceId: String?,
    val devType: String?,
    val id: Int?,
    val deleted: Boolean = false,
    val extendZoneNo: Int? = null
)
