/*
 * Opens the QR scan page for device password reset, passing the parsed string.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService

class DeviceResetPasswordDispatcher : AbstractDispatcher<String>() {
    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        val uData = data
        if (uData.isNullOrEmpty()) {
            return
        }

        // The activity must be a BaseActivity, otherwise the cast throws.
        ARouter.getInstance().navigation(QrCodeAddBizService::class.java).openQrCodeScanPage(
            (activity as BaseActivity), uData
        )
    }

    /**
     * Mask 15 covers bits 1, 2, 4 and 8, so this dispatcher matches more masks than the default
     * 12.
     */
    override fun getFlagMask(): Int {
        return 15
    }
}
