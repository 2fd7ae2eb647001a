/*
 * Checks the call-pictures activity with one alarm whose picture is an 8×8 PNG in a temp file.
 * find walks the activity's view tree to reach its PasswordController. After the picture's URI
 * becomes current, the test hands a PasswordImageLoadingListener a decrypt failure directly. It
 * then checks that a dialog appeared, that the controller's two flags are set, and that the row's
 * progress bar is gone.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.ys.universalimageloader.core.assist.FailReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.PasswordController
import unnamed.PasswordImageLoadingListener
import java.io.File

/** A call's pictures (PasswordController with PasswordImageLoadingListener). */
@RunWith(RobolectricTestRunner::class)
class CallingPicturesActivityTest {

    /**
     * Searches depth first and returns the first match in child order. A view that is not a group
     * and not a controller gives null.
     */
    private fun find(view: View): PasswordController? = when (view) {
        is PasswordController -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The selected picture loads; one that won't decrypt asks for the device's picture password, once. */
    @Test
    fun aPictureLoadsAndOneThatWontDecryptAsksForThePassword() {
        val png = File.createTempFile("call", ".png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A file URI, so the image is read from local disk.
        val url = Uri.fromFile(png).toString()
        val alarm = AlarmLogInfoEx().apply {
            setAlarmPicUrl(url)
            setDeviceSerial("C12345678")
            // The same checksum and serial are handed to the listener made below.
            setCheckSum("ABCDEF")
        }
        val page = Robolectric.buildActivity(CallingPicturesActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CallingPicturesActivity::class.java)
                .putParcelableArrayListExtra(CallingPicturesActivity.EXTRA_ALARM_LIST, arrayListOf(alarm))).setup().get()
        val pictures = find(page.window.decorView)!!
        waitFor { pictures.currentUri == url }
        assertEquals(url, pictures.currentUri)
        // The selected row's view carries its ViewHolder as its tag.
        val holder = pictures.spinner.selectedView.tag as PasswordController.Adapter.ViewHolder
        val listener = PasswordImageLoadingListener(pictures, holder, url, "ABCDEF", "C12345678", false)
        // The failure is fed straight to the listener rather than coming from an actual load.
        listener.onLoadingFailed(url, holder.image, FailReason(FailReason.FailType.DECRYPT_CODE_ERROR, null))
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf(true, true, View.GONE), listOf(pictures.decryptFailed, pictures.retryPending, holder.progressBar.visibility))
    }
}
