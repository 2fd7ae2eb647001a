package unnamed

/**
 * Asks the panel screens to refresh: type is the refresh type (2001 after a command, 2004 another
 * subsystem's picture, a device kind's number, ...).
 */
class IntEvent(val type: Int) {
    var areaId: Int = 0
    var value: String? = null

    companion object {
        const val SUBSYSTEM_CHANGED = 2003
    }
}
