package unnamed

/**
 * An open holder whose only content is one read-only DeviceInfo.
 */
public open class DeviceInfoHolder(public val deviceInfo: DeviceInfo) {
}
