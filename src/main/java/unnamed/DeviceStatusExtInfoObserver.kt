package unnamed

/** The observer of DeviceInfoManager's status query, under the name it creates it by. */
typealias DeviceStatusExtInfoObserver = UpgradeStatusObserver
