package unnamed

/** The device's locally kept string (the query the SDK service reads for a device's features). */
typealias LocalDeviceInfo = DeviceStringQuery
