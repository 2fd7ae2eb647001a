package unnamed

/** The status row of an online AX PRO panel while every panel is expanded. */
class Axiom2StatusItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
