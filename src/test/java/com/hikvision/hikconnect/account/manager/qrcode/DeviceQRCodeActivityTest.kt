/*
 * Opens the share-code page for serial C12345678, reads back the bitmap it draws and decodes it
 * with the ZXing QR reader. The check therefore covers the text a scanner would get, not only that
 * an image exists.
 */
package com.hikvision.hikconnect.account.manager.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** A device's share code: the page draws the code the scanner reads as a share request. */
@RunWith(RobolectricTestRunner::class)
class DeviceQRCodeActivityTest {
    @Test
    fun theCodeCarriesTheDevicesSerial() {
        val page = Robolectric.buildActivity(DeviceQRCodeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceQRCodeActivity::class.java).putExtra("key_device_id", "C12345678")).setup().get()
        // The code image is the first child of the page's content frame.
        val image = page.findViewById<FrameLayout>(R.id.page_content).getChildAt(0) as ImageView
        // The drawable may be set after setup returns, so the test waits for it.
        waitFor { image.drawable != null }
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Pixels go in as ARGB ints; decode throws when no code is found, which fails the test.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("HC_DEVICE_SHARE:{\"deviceSerial\":\"C12345678\"}", text)
    }
}
