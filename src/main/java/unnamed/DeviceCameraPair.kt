/*
 * Holds a device's info together with one of its channel devices.
 */
package unnamed

class DeviceCameraPair(
        val iDeviceInfo: DeviceInfo2,
        val iCameraInfo: ChannelDevice
)
