/*
 * Binds a DeviceInfo2 to BaseDeviceInfoPresenter with null as the second argument and adds nothing
 * else.
 */
package unnamed

class DeviceInfoPresenter(iDeviceInfo: DeviceInfo2): BaseDeviceInfoPresenter(iDeviceInfo, null) {
}
