package com.hikvision.hikconnect.convergence.page.share

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ViewIds7
import host.HostGallery
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ShareSiteIdActivityTest {

    private fun open(qrCodeSiteId: String?): ShareSiteIdActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareSiteIdActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SITE_ID", "S1001")
        qrCodeSiteId?.let { intent.putExtra("com.hikvision.hikconnect.EXTRA_QRCODE_SITE_ID", it) }
        val activity = Robolectric.buildActivity(ShareSiteIdActivity::class.java, intent).setup().get()
        // The QR code is drawn on a pool thread and shown from the main thread.
        val retry = activity.findViewById<View>(ViewIds7.retry_layout)
        val content = activity.findViewById<View>(ViewIds7.content_layout)
        var tries = 0
        while (retry.visibility == View.VISIBLE && content.visibility == View.VISIBLE && tries++ < 750) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    /** The page shows the site id and the QR code of the site's share id. */
    @Test
    fun showsTheSiteIdAndItsQrCode() {
        val activity = open("QR-S1001")
        assertEquals("ID: S1001", activity.findViewById<TextView>(ViewIds7.site_id_tv).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds7.retry_layout).visibility)
        val qr = activity.findViewById<ImageView>(ViewIds7.img_qrcode).drawable as BitmapDrawable
        assertEquals(240, qr.bitmap.width)
    }

    /** Share saves the QR picture to the phone's gallery and offers it, by its gallery address, to the apps that take one. */
    @Test
    fun shareSavesTheQrCodeAndOffersItToOtherApps() {
        val gallery = Files.createTempDirectory("gallery").toFile()
        HostGallery.install(gallery)
        val activity = open("QR-S1001")
        activity.findViewById<View>(ViewIds7.share_tv).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        assertEquals(1, gallery.listFiles()!!.size)
    }

    /** Without a share id there is no QR code: the retry view shows instead of the content. */
    @Test
    fun withoutShareIdShowsRetry() {
        val activity = open(null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds7.retry_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds7.content_layout).visibility)
    }
}
