package unnamed

/** The list's device under the name some pages give it: the same thing as [DeviceInfo2]. */
typealias DeviceInfo = DeviceInfo2
