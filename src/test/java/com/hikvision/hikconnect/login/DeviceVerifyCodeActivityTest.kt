/*
 * Checks the device verify code page under Robolectric. signIn clears VerifyCodeApi's outbox and
 * gives the signed-in user an email. The page is then opened for C12345678 with a screen_index
 * extra, and the code the cloud files under that email is read back. A wrong code must raise the
 * incorrect-code toast. The right code must finish the page, hand screen_index back and leave the
 * device's password stored through DevPwdUtil.
 */
package com.hikvision.hikconnect.login

import android.content.Intent
import com.hikvision.hikconnect.sdk.util.DevPwdUtil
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
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.cloud.VerifyCodeApi
import unnamed.R
import unnamed.UserManager

/** A device's verify code read from the cloud with the code sent to the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class DeviceVerifyCodeActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // Cleared so the wait below sees only the code sent by this test's page.
        VerifyCodeApi.OUTBOX.clear()
        // The outbox is keyed by the user's email, so the user must have it before the page asks
        // for a code.
        UserManager.saveUserInfo(UserManager.getUser().apply { email = "demo@example.com" })
    }

    @After
    fun signOut() {
        session.signOut()
        // Clears the saved user and its email so later tests don't inherit them.
        UserManager.clearUser()
    }

    /** A wrong code is refused; the code sent gives the device's key, kept as its password, and the page answers. */
    @Test
    fun theSentCodeGivesTheDevicesKey() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceVerifyCodeActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "C12345678").putExtra("screen_index", 2)
        val page = Robolectric.buildActivity(DeviceVerifyCodeActivity::class.java, intent).setup().get()
        waitFor { VerifyCodeApi.OUTBOX.isNotEmpty() }
        val code = VerifyCodeApi.OUTBOX.getValue("demo@example.com")

        // Picks a code that can't match the sent one. If the sent code is "0000" it types "1111",
        // otherwise it types "0000".
        page.codeEditText.setText(if (code == "0000") "1111" else "0000")
        page.nextButton.performClick()
        val wrong = page.getString(R.string.register_verify_code_is_incorrect)
        waitFor { ShadowToast.getTextOfLatestToast() == wrong }
        assertEquals(wrong, ShadowToast.getTextOfLatestToast())

        page.codeEditText.setText(code)
        page.nextButton.performClick()
        // The page finishing is the sign that the correct code was accepted.
        waitFor { page.isFinishing }
        // -1 is the default if the extra is missing, so a missing extra fails the assert.
        assertEquals(2, shadowOf(page).resultIntent.getIntExtra("screen_index", -1))
        assertEquals("ABCDEF", DevPwdUtil.getPassword("C12345678", null, 1))
    }
}
