package unnamed

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * Gets the device that a scanned QR label describes.
 */
interface QrCodeResultListener {
    fun onResult(result: QrCodeResult)
}
