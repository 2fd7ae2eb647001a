package unnamed

/** The older panel's data as its pages last read it (its outputs among them): DeviceDataCache under this name. */
typealias DeviceCache = DeviceDataCache
