package com.hikvision.hikconnect.entrance.convergence.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** An access control user's face page. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** A user without a face yet: the cloud's answer has no picture, and the page says so (UserInfoFaceUrlObserver). */
    @Test
    fun aUserWithoutAFaceIsToldSo() {
        val page = Robolectric.buildActivity(UserInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java).putExtra("key_device_serial", "C12345678")).setup().get()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        waitFor { tip.text.isNotEmpty() }
        assertEquals(page.getString(R.string.entrance_user_no_face), tip.text.toString())
    }

    /**
     * A picture chosen on the phone goes to the cloud and to the device: the page says the face was taken. (The
     * recorder's user, as the stand-in keeps the faces it was given for the whole run.)
     */
    @Test
    fun aChosenPictureBecomesTheUsersFace() {
        val page = Robolectric.buildActivity(UserInfoActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java).putExtra("key_device_serial", "N87654321")).setup().get()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        waitFor { tip.text.isNotEmpty() }
        val picture = File.createTempFile("face", ".png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        page.findViewById<android.view.View>(R.id.user_face_upload_btn).performClick()
        val asked = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.entrance_user_face_uploaded), ShadowToast.getTextOfLatestToast())
    }
}
