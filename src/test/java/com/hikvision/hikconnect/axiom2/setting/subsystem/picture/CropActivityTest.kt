/*
 * Checks that a chosen picture is cropped and stored for an area. The test writes an 800×300 PNG
 * to the cache directory and starts the crop page with its file URI and area id 2. It taps
 * complete once the image view has a drawable, then reads the stored path back from the area
 * picture database. No panel session is used here. The device id and user name set on
 * DeviceManager2, together with the area id, form the key the picture is looked up by.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AreaPictureCache
import unnamed.DeviceManager2
import unnamed.R
import java.io.File

/**
 * A subsystem's picture: the chosen picture is cropped to 4:3 and kept for the area.
 */
@RunWith(RobolectricTestRunner::class)
class CropActivityTest {

    /**
     * Polls done for up to five seconds and idles the main looper between tries, so that posted
     * work such as loading the image can finish. On timeout it simply returns and leaves the
     * failure to the assertions that follow.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun croppedPictureIsKeptForTheArea() {
        val app = RuntimeEnvironment.getApplication()
        DeviceManager2.getInstance().deviceId = "Q12345678"
        DeviceManager2.getInstance().userName = "owner"
        val source = File(app.cacheDir, "area.png")
        // The source is wider than 4:3, so the crop has to trim the width and keep the height.
        source.outputStream().use { Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, CropActivity::class.java).putExtra("uri_key", Uri.fromFile(source)).putExtra("area_id_key", 2)
        val activity = Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
        val dao = AreaPictureCache.getDatabase(activity).areaPictureDao()

        waitUntil { activity.findViewById<CropImageView>(R.id.crop_image).drawable != null }
        activity.findViewById<TextView>(R.id.tv_complete).performClick()
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        var path: String? = null
        // The lookup runs on a separate thread, and join waits for it to end before path is read.
        Thread { path = dao.getPicture("owner", "Q12345678", 2)?.picture }.apply { start() }.join()
        assertNotNull(path)
        val saved = BitmapFactory.decodeFile(path)
        // A 4:3 crop of 800×300 keeps the full height of 300 and takes a width of 300 × 4 / 3 =
        // 400.
        assertEquals(400, saved.width)
        assertEquals(300, saved.height)
    }
}
