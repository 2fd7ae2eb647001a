package unnamed

/** Posted when a device's call state changes by push: type 2 the call was cancelled, 3 it ended. */
class DeviceEvent(val type: Int, val deviceSerial: String?) {
    /** The type, under the name the call pages read. */
    val eventType: Int
        get() = type
}
