package unnamed

/** A peripheral a repeater can be matched to, as RepeaterManualMatchObserver names it. */
typealias DeviceInfoExt = com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo
