package unnamed

/**
 * The header card of an AX PRO panel: whether its areas are shown and whether the user may fold
 * them (not while every panel is kept expanded).
 */
class Axiom2ControlItem(deviceInfo: DeviceInfo2, expand: Boolean, val collapsible: Boolean) :
    BaseDeviceInfoPresenter(deviceInfo, expand)
