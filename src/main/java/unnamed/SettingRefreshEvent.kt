package unnamed

/**
 * Posted when a device's settings changed so that the lists holding it refresh, e.g. after it
 * was deleted.
 */
class SettingRefreshEvent(val deviceSerial: String?)
