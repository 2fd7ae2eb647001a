package unnamed

/**
 * The row of the home line list shown when the device list could not be loaded: a tap loads it
 * again.
 */
class DeviceListData
