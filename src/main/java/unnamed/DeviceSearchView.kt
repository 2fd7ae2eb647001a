package unnamed

import com.hikvision.hikconnect.sdk.device.SADPDevice

/** What DeviceUnbindPresenter tells its page about a device searched for on the local network. */
interface DeviceSearchView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun onDeviceSearchSuccess(device: SADPDevice)
    fun onDeviceSearchFailed()
    fun onDeviceSearchTimeout()
    /** The device's reset key, or null/empty when it could not be had. */
    fun onDeviceSerialResult(deviceSerial: String?)
}
