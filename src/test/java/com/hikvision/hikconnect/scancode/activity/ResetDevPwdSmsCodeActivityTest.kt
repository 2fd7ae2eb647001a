/*
 * Scans a reset request naming the first device of the signed-in account and follows the scanner's
 * started intent into the reset page. It then waits for a code to appear and compares it with the
 * code the cloud state holds for that serial. Login mode is set to 1 before each test, and the
 * session is signed out after it.
 */
package com.hikvision.hikconnect.scancode.activity

import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.AppPreferences

/** D2: the password reset request code scanned from a device of the account gets its reset code from the cloud. */
@RunWith(RobolectricTestRunner::class)
class ResetDevPwdSmsCodeActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        // Set before any activity is built, so the scanner reads this mode when it handles the
        // code.
        AppPreferences.loginMode.set(1)
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun aScannedResetRequestShowsTheDevicesResetCode() {
        // first() throws if the account has no devices.
        val serial = DeviceManager.getDevice().first().deviceSerial
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        scan.handleDecode("BgAArequest$serial")

        val reset = Robolectric.buildActivity(ResetDevPwdSmsCodeActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        val code = reset.findViewById<TextView>(R.id.tv_verify_code)
        // The code is shown some time after setup, so the test polls for non-empty text before
        // comparing.
        waitFor("the reset code is shown") { code.text.isNotEmpty() }
        assertEquals(session.cloud.state.resetCodes[serial], code.text.toString())
    }
}
