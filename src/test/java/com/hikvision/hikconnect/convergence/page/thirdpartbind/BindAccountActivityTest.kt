/*
 * Tests the bind consent page that an installer app's link opens, once by rejecting and once by
 * accepting. Rejecting needs no session; it returns 0 for status, login and bind and echoes
 * identityKey. Accepting signs in to the test cloud and routes a link through the page service. It
 * then ticks both consents and confirms. Last it checks the binding and auth code stored in the
 * cloud against the returned result.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import unnamed.AppPreferences
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class BindAccountActivityTest {

    @Test
    fun rejectingTheInstallerAppsRequestReturnsRejectedWithNothingGranted() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BindAccountActivity::class.java)
            .setData(Uri.parse("hcbind://auth?installerId=i1&identityKey=k1&needAuthCode=true"))
        val activity = Robolectric.buildActivity(BindAccountActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.auth_reject_btn).performClick()

        val result = shadowOf(activity).resultIntent
        // The -1 defaults make a missing extra fail the check instead of passing as 0.
        assertEquals(0, result.getIntExtra("status", -1))
        assertEquals("k1", result.getStringExtra("identityKey"))
        assertEquals(0, result.getIntExtra("login", -1))
        assertEquals(0, result.getIntExtra("bind", -1))
        assertTrue(activity.isFinishing)
    }

    /**
     * An installer app's bind link (M12, a scanned code opens it): the cloud binds the account to that installer, and
     * with the login consent the app gets the sign-in code the cloud gave it.
     */
    @Test
    fun acceptingTheBindingBindsTheAccountToTheInstaller() {
        val session = SignedIn()
        // There is no @After here, so finally signs out even when an assertion throws.
        try {
            AppPreferences.loginMode.set(1)
            // A plain activity serves as the launcher. openWebLink starts the bind page from it,
            // and nextStarted hands that intent to Robolectric.
            val scan = Robolectric.buildActivity(Activity::class.java).setup().get()
            ARouter.getInstance().navigation(OldConvergencePageService::class.java)!!
                .openWebLink(scan, Uri.parse("wenaauth://bind?installerId=dev-1&identityKey=k1&needAuthCode=true"))
            val activity = Robolectric.buildActivity(BindAccountActivity::class.java, SignedIn.nextStarted()).setup().get()
            // Both boxes are ticked, so the result below must report login 1 as well as bind 1.
            activity.findViewById<CheckBox>(R.id.check_item_1_cb).isChecked = true
            activity.findViewById<CheckBox>(R.id.check_item_2_cb).isChecked = true
            activity.findViewById<View>(R.id.auth_confirm_btn).performClick()
            // The cloud call answers asynchronously, so the test polls until the page finishes.
            SignedIn.waitFor { activity.isFinishing }

            val account = session.cloud.state.findAccount("demo")
            val result = shadowOf(activity).resultIntent
            assertEquals("dev-1", account.boundInstaller)
            assertEquals(1, result.getIntExtra("bind", -1))
            assertEquals(1, result.getIntExtra("login", -1))
            assertEquals(account.authCodes["k1"], result.getStringExtra("authCode"))
            // Without this check, a null code on both sides would still make the equality above
            // pass.
            assertTrue(account.authCodes.containsKey("k1"))
        } finally {
            session.signOut()
        }
    }
}
