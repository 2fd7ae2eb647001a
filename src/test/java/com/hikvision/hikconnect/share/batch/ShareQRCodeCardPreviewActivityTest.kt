package com.hikvision.hikconnect.share.batch

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeAddBizService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import unnamed.R

/** The share QR card (D11), opened through the QR code service the way the share pages open it. */
@RunWith(RobolectricTestRunner::class)
class ShareQRCodeCardPreviewActivityTest {

    /** The card's QR image reads back as the group share code of the code it was opened with. */
    @Test
    fun theCardShowsTheGroupShareCode() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().navigation(QrCodeAddBizService::class.java).openQrCodeShare(host, "abc", false, false, null)
        val intent = SignedIn.nextStarted()
        assertEquals(ShareQRCodeCardPreviewActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(ShareQRCodeCardPreviewActivity::class.java, intent).setup().get()
        val bitmap = (page.findViewById<ImageView>(R.id.iv_qr).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("HC_DEVICE_GROUP_SHARE:{\"qrId\":\"abc\",\"isEncrypt\":true}", read.text)
    }
}
