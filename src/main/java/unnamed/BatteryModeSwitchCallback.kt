package unnamed

/** The wake-up step of a low battery alarm's mode switch: the device's consumption mode query. */
typealias BatteryModeSwitchCallback = ConsumptionModeTask
