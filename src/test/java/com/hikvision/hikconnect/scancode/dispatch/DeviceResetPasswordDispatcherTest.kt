/*
 * Dispatches a reset-password code from a running activity. It then checks, through the QR-code
 * service that ARouter returns, that the scanned text was handed on unchanged as qrCodeSource.
 */
package com.hikvision.hikconnect.scancode.dispatch

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.activity.ScanCodeErrorActivity
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceResetPasswordDispatcherTest {

    /** A scanned reset-password code reaches the QR-code service through ARouter, which opens the scan page for it. */
    @Test
    fun resetPasswordCodeOpensTheScanPageForIt() {
        val activity = Robolectric.buildActivity(ScanCodeErrorActivity::class.java).setup().get()
        val dispatcher = DeviceResetPasswordDispatcher()
        // The data is set directly, skipping the parsing of scanned content, so dispatch works on
        // exactly this text.
        dispatcher.data = "BgAAreset"

        dispatcher.dispatch(activity, QRCodeOption())

        // The same raw text set on the dispatcher must come back, with nothing added or stripped.
        assertEquals("BgAAreset", ARouter.getInstance().navigation(QrCodeAddBizService::class.java).qrCodeSource)
    }
}
