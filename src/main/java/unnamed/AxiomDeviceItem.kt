package unnamed

/** The card of an AXIOM panel (no area rows). */
class AxiomDeviceItem(deviceInfo: DeviceInfo2) : BaseDeviceInfoPresenter(deviceInfo, null)
