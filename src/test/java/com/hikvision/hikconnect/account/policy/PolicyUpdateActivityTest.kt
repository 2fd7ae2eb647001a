/*
 * Starts signed in with an account whose accepted policy is cleared. It opens the main tab so that
 * it raises its policy dialog, follows the dialog's positive button to the policy page and agrees
 * there. The account object taken from the cloud state is checked afterwards, so the consent must
 * reach the cloud.
 */
package com.hikvision.hikconnect.account.policy

import android.app.AlertDialog
import android.content.Intent
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.nextStarted
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** A privacy policy the account has still to accept, from the main tab's dialog to the consent. */
@RunWith(RobolectricTestRunner::class)
class PolicyUpdateActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun theMainTabsPolicyDialogLeadsToTheConsent() {
        val account = session.cloud.state.findAccount("demo")
        // Cleared so the main tab has a policy left to ask about.
        account.agreedPolicy = ""
        // The more tab, whose page shows no dialog of its own.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 3)
        val main = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().get()
        waitFor { main.privacyPolicyDialog?.isShowing == true }
        (main.privacyPolicyDialog!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The dialog's button started the policy page, and the page is built from that intent.
        val page = Robolectric.buildActivity(PolicyUpdateActivity::class.java, nextStarted()).setup().get()
        page.findViewById<android.view.View>(R.id.agree_btn).performClick()
        waitFor { page.isFinishing }
        assertTrue(page.isFinishing)
        // account is the cloud's own record, so the agreement shows here once the page has
        // finished.
        assertEquals(CloudState.POLICY_VERSION, account.agreedPolicy)
    }
}
