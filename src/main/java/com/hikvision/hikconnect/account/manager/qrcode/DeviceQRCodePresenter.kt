package com.hikvision.hikconnect.account.manager.qrcode

import android.graphics.Bitmap
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.DeviceServiceTracker
import unnamed.QrCodeObserver

/**
 * Draws the QR code that asks for a device to be shared (the scanner's "HC_DEVICE_SHARE:" code,
 * here with the device's serial) and hands it to the page (QrCodeObserver).
 */
class DeviceQRCodePresenter(val view: View) {

    interface View {
        fun showQrCode(bitmap: Bitmap)
        fun showQrCodeError()
    }

    fun generateQrCode(deviceSerial: String, size: Int) {
        val observable = DeviceServiceTracker.createQrCodeObservable("HC_DEVICE_SHARE:{\"deviceSerial\":\"$deviceSerial\"}", size)
        if (observable == null) {
            view.showQrCodeError()
            return
        }
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(QrCodeObserver(this))
    }
}
