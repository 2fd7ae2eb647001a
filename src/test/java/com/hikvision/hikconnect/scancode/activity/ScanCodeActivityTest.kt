package com.hikvision.hikconnect.scancode.activity

import android.net.Uri
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import unnamed.AppPreferences
import unnamed.CommonErrorDialog

/** D1: the text of a scanned code goes to the dispatcher of its kind; an unreadable one opens the error page. */
@RunWith(RobolectricTestRunner::class)
class ScanCodeActivityTest {
    private var session: SignedIn? = null

    @After
    fun signOut() {
        session?.signOut()
    }

    @Test
    fun anUnreadableCodeOpensTheErrorPage() {
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""{"path":"no/such/page"}""")
        assertEquals(ScanCodeErrorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A third party's sign-in code opens its authorisation page, for an account signed in by e-mail. */
    @Test
    fun aSignInCodeOpensTheAuthorisationPage() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("wenaauth://login?state=42")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AuthLoginActivity::class.java.name, intent.component?.className)
        assertEquals(Uri.parse("wenaauth://login?state=42"), intent.data)
        assertTrue(activity.isFinishing)
    }

    /** D2: a device-group share code asks the cloud for the shared devices; the scanner closes once it has them. */
    @Test
    fun aGroupShareCodeFetchesTheSharedDevices() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""HC_DEVICE_GROUP_SHARE:{"qrId":"SHARE-DEMO-1","isEncrypt":false}""")
        SignedIn.waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    /** A code the cloud does not know leaves the scanner open and tells that the code is invalid. */
    @Test
    fun anUnknownGroupShareCodeShowsTheError() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""HC_DEVICE_GROUP_SHARE:{"qrId":"NO-SUCH-CODE","isEncrypt":false}""")
        SignedIn.waitFor { activity.supportFragmentManager.findFragmentByTag("commonerrordialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("commonerrordialog") is CommonErrorDialog)
        assertFalse(activity.isFinishing)
    }
}
