/*
 * Tests the bound installer's page and unbinding from it. The test binds the account in the cloud
 * state. requestSiteList then fills the static BindAccountHelper.bindAccountResponse, and
 * openConvergenceSetting starts the page. Confirming the unbind dialog must clear both the cloud
 * binding and that static response.
 */
package com.hikvision.hikconnect.convergence.page.thirdpartbind

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.BindAccountHelper
import unnamed.R

/** The page of the installer an account is bound to (/convergence/installer), and unbinding it. */
@RunWith(RobolectricTestRunner::class)
class InstallerAccountInfoActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        // bindAccountResponse is static and outlives the test, so it is reset here before signing
        // out.
        BindAccountHelper.bindAccountResponse = null
        session.signOut()
    }

    @Test
    fun theBoundInstallerIsShownAndUnbindingRemovesTheBinding() {
        val user = session.cloud.state.findAccount("demo")
        // Written straight into the cloud state before any request, so the site list request
        // returns this binding.
        user.boundInstaller = "dev-1"
        val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)!!
        var loaded = false
        // The callback only raises a flag; waitFor polls the looper until it is set.
        service.requestSiteList { loaded = true }
        waitFor { loaded }
        assertEquals("Example Installers", BindAccountHelper.bindAccountResponse?.companyName)

        val app = RuntimeEnvironment.getApplication()
        service.openConvergenceSetting(app)
        val page = Robolectric.buildActivity(InstallerAccountInfoActivity::class.java, SignedIn.nextStarted()).setup().get()
        assertEquals("Example Installers", page.findViewById<TextView>(R.id.company_name).text.toString())

        // Opens a confirmation dialog; the unbind happens only on its positive button.
        page.findViewById<View>(R.id.dismiss_bind_account_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { page.isFinishing }
        assertTrue(page.isFinishing)
        assertNull(user.boundInstaller)
        // Unbinding must also clear the cached response, not only the cloud's record.
        assertNull(BindAccountHelper.bindAccountResponse)
    }
}
