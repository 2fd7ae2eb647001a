package unnamed

/** Where and as whom the app signs in to a device on its hotspot. */
class DeviceLoginInfo(val ip: String, val port: Int, val userName: String, val password: String)
