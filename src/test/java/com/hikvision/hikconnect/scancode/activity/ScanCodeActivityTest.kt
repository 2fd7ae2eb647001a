package com.hikvision.hikconnect.scancode.activity

import android.net.Uri
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.thirdpartauth.AuthLoginActivity
import com.hikvision.hikconnect.convergence.page.trust.CtoBActiveTrustActivity
import com.videogo.ezhybridnativesdk.EZReactActivity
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
import unnamed.R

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

    /**
     * M12: an installer's code opens the trust request page with the installer's company and the
     * account's devices that no installer hosts; the one picked goes on to its permission page.
     */
    @Test
    fun anInstallersCodeOffersTheUnhostedDevicesForTrust() {
        session = SignedIn()
        AppPreferences.loginMode.set(1)
        val activity = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().get()
        activity.handleDecode("""{"path":"installer/auth","userid":"dev-1","from":"app"}""")
        var intent: Intent? = null
        SignedIn.waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        assertEquals(CtoBActiveTrustActivity::class.java.name, intent?.component?.className)

        val page = Robolectric.buildActivity(CtoBActiveTrustActivity::class.java, intent).setup().get()
        // The camera is offered; the recorder would not be, but the stand-in's device list doesn't report it hosted.
        val camera = page.mDeviceList.indexOfFirst { it.deviceSerial == "C12345678" }
        assertTrue(camera >= 0)
        assertEquals("Example Installers", page.mBindInstallerPageInfo.companyName)
        val list = page.findViewById<RecyclerView>(R.id.devices_lv)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(camera)!!.itemView.performClick()
        page.findViewById<View>(R.id.confirm_btn).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(EZReactActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("deviceInfo")!!.contains("C12345678"))
        assertTrue(page.isFinishing)
    }
}
