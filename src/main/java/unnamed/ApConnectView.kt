package unnamed

import com.hikvision.hikconnect.add.component.activate.ActivateContract.ActivateResult
import com.hikvision.ys.pub.ap.ApDeviceInfo

/** What the page that joins a device's hotspot and hands it the Wi-Fi offers its presenter. */
interface ApConnectView : BaseView2 {
    /** The device took the Wi-Fi: the phone goes back to its own Wi-Fi and the set-up goes on. */
    fun connectBack()
    fun showVerifyCodeError()
    /** Sends the app's traffic over the hotspot, which has no internet. */
    fun bindAppToWifi()
    fun onError(code: Int, errorCode: Int?)
    fun onActivateResult(result: ActivateResult, deviceFullSN: String, password: String)
    fun onBackPressedCallback()
    fun onRequestPermissionsDenied(perms: List<String>)
    fun onRequestPermissionsGranted(perms: List<String>)
    fun onCloseRequested()
    fun onRetryRequested()
    fun onDeviceFound(apDeviceInfo: ApDeviceInfo, isPortal: Boolean)

    // The presenter's names for the same steps.
    fun onConfigSuccess() = connectBack()
    fun onVerifyFail() = showVerifyCodeError()
    fun onConfigFail(statusCode: Int, errorCode: Int) = onError(statusCode, errorCode)
    fun onConnectFail() = onRetryRequested()
    fun onApConnectFailed() = onRetryRequested()
}
