/*
 * Registers an e-mail account against a local cloud server through the two sign-up pages. The
 * account page checks the password and has the cloud send a code. It then starts the code page for
 * a result, and the code page is built from that intent. The code page sends the code back and
 * finishes once the account exists. A second test shows a weak password stopped on the first page.
 */
package com.hikvision.hikconnect.account.register

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.cloud.CloudState
import standin.cloud.VerifyCodeApi
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class RegisterAccountActivityTest {
    private lateinit var cloud: CloudServer

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
    }

    @After
    fun stopCloud() = cloud.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** An e-mail and a good password get a code; the code creates the account. */
    @Test
    fun emailRegistrationCreatesTheAccount() {
        val email = "new@example.com"
        // Removed so the code read later is the one this test caused to be sent; getValue throws
        // if none arrived.
        VerifyCodeApi.OUTBOX.remove(email)
        val start = Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_ACCOUNT", email)
        val page = Robolectric.buildActivity(RegisterAccountActivity::class.java, start).setup().get()
        // The backslash escapes the dollar sign; the password ends in $wQ.
        page.findViewById<EditText>(R.id.password_et).setText("Zp8#Lm2\$wQ")
        page.findViewById<android.view.View>(R.id.get_ver_code_btn).performClick()
        // peek leaves the started intent queued, and the next line takes it, with request code 12.
        waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        val next = shadowOf(page).nextStartedActivityForResult
        assertEquals(12, next.requestCode)

        // Built from the started intent, so it carries whatever the account page passed along.
        val codePage = Robolectric.buildActivity(RegisterVerificationCodeActivity::class.java, next.intent).setup().get()
        codePage.findViewById<EditText>(R.id.verify_code_et).setText(VerifyCodeApi.OUTBOX.getValue(email))
        codePage.findViewById<android.view.View>(R.id.next_btn).performClick()
        waitFor { codePage.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(codePage).resultCode)
        val account = cloud.state.findAccount(email)
        assertNotNull(account)
        // Lowercased before comparing with the hex from CloudState.md5.
        assertEquals(CloudState.md5("Zp8#Lm2\$wQ"), account!!.passwordMd5.lowercase())
    }

    /** A weak password is refused on the page before any code is asked for. */
    @Test
    fun weakPasswordIsRefused() {
        val start = Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_ACCOUNT", "other@example.com")
        val page = Robolectric.buildActivity(RegisterAccountActivity::class.java, start).setup().get()
        page.findViewById<EditText>(R.id.password_et).setText("abcd1234")
        page.findViewById<android.view.View>(R.id.get_ver_code_btn).performClick()
        // The check happens on the click itself: the toast is present without any wait, and
        // pwd_fail_hint3 is formatted with "3".
        assertEquals(page.getString(R.string.pwd_fail_hint3, "3"), ShadowToast.getTextOfLatestToast())
        // No code went out for this address.
        assertEquals(null, VerifyCodeApi.OUTBOX["other@example.com"])
    }
}
