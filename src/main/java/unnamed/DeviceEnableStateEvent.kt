package unnamed

/** The event that a device was enabled or disabled, under the name the door station's full-screen page gives it. */
typealias DeviceEnableStateEvent = BatchDeviceRequest
