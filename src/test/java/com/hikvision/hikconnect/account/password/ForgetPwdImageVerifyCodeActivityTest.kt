/*
 * Runs the picture-code step of password reset against a local cloud server. A wrong entry must
 * bring the app's error and a fresh picture. The right one must close the page with RESULT_OK once
 * the cloud has put a reset code in the account's outbox.
 */
package com.hikvision.hikconnect.account.password

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.cloud.VerifyCodeApi
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class ForgetPwdImageVerifyCodeActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() = cloud.stop()

    /**
     * Idles the main looper up to 750 times with 20 ms pauses, about 15 s in all, and returns
     * quietly on timeout, leaving the assertions that follow to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** A wrong picture code gets the app's error and a new picture; the right one sends the reset code. */
    @Test
    fun pictureCodeSendsTheResetCode() {
        val account = "demo@example.com"
        // Cleared so the wait below sees only the code this page requests.
        VerifyCodeApi.PICTURE_CODES.remove(account)
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgetPwdImageVerifyCodeActivity::class.java)
            .putExtra("user_name", account).putExtra("state_code", "")
        val activity = Robolectric.buildActivity(ForgetPwdImageVerifyCodeActivity::class.java, intent).setup().get()
        waitFor { VerifyCodeApi.PICTURE_CODES[account] != null }
        val shown = VerifyCodeApi.PICTURE_CODES.getValue(account)
        val codeField = activity.findViewById<EditText>(R.id.image_verify_code_et)

        // Picks a code certain to differ from the one shown: 1111 if the shown code is 0000,
        // otherwise 0000.
        codeField.setText(if (shown == "0000") "1111" else "0000")
        activity.findViewById<android.view.View>(R.id.image_verify_code_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.login_captcha_code_error), ShadowToast.getTextOfLatestToast())
        // After the error the page fetches a new picture, which replaces the stored code.
        waitFor { VerifyCodeApi.PICTURE_CODES[account] != shown }

        // Types the current code, not the one first shown.
        codeField.setText(VerifyCodeApi.PICTURE_CODES.getValue(account))
        activity.findViewById<android.view.View>(R.id.image_verify_code_btn).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // An outbox entry shows the reset code went to the account.
        assertNotEquals(null, VerifyCodeApi.OUTBOX[account])
    }
}
