/*
 * Subclass of BaseDeviceInfoPresenter that passes both constructor arguments straight through.
 */
package unnamed

class DeviceInfoRequest constructor(iDeviceInfo: DeviceInfo2, flag: Boolean?): BaseDeviceInfoPresenter(iDeviceInfo, flag)
