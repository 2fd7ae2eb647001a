package unnamed

/** Whether a device's status query (DeviceInfoManager, UpgradeStatusObserver) found an upgrade for it. */
class UpgradeStatusEvent(val hasUpgrade: Boolean)
