package unnamed

/** A video intercom call's state as the push handler posts it on EventBus (see [DeviceEvent]). */
typealias VideoIntercomEvent = DeviceEvent
