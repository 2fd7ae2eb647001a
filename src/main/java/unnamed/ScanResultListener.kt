package unnamed

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult

/**
 * Receives the device a scanned QR code was parsed to.
 */
interface ScanResultListener {
    fun onParsed(codeResult: QrCodeResult)
}
