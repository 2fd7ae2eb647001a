package com.hikvision.hikconnect.account.manager.cancellation

import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.account.login.LoginActivity
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.nextStarted
import standin.cloud.SignedIn.Companion.waitFor
import standin.cloud.VerifyCodeApi
import unnamed.ActivityStack
import unnamed.R
import unnamed.UserManager

/** The account cancelled with the code sent to it, once the cloud has checked it may go. */
@RunWith(RobolectricTestRunner::class)
class CancellationActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
        VerifyCodeApi.OUTBOX.clear()
        UserManager.saveUserInfo(UserManager.getUser().apply { email = "demo@example.com" })
    }

    @After
    fun signOut() {
        session.signOut()
        UserManager.clearUser()
    }

    /** A wrong code is refused and the account stays; the code sent cancels it and the app signs out to the sign-in page, its pages closed and its devices forgotten. */
    @Test
    fun theCodeSentCancelsTheAccount() {
        // The app's one process registers its activity stack with its one application; a test's is new.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityStack.getInstance())
        val page = Robolectric.buildActivity(CancellationActivity::class.java).setup().get()
        val button = page.findViewById<View>(R.id.cancellation_btn)
        waitFor { button.isEnabled }
        button.performClick()
        val next = nextStarted()
        assertEquals(CancellationVerificationActivity::class.java.name, next.component?.className)
        val code = VerifyCodeApi.OUTBOX.getValue("demo@example.com")
        val verify = Robolectric.buildActivity(CancellationVerificationActivity::class.java, next).setup().get()
        val codeEdit = verify.findViewById<EditText>(R.id.verify_code_et)

        codeEdit.setText(if (code == "0000") "1111" else "0000")
        verify.findViewById<View>(R.id.next_btn).performClick()
        val wrong = verify.getString(R.string.register_verify_code_is_incorrect)
        waitFor { ShadowToast.getTextOfLatestToast() == wrong }
        assertEquals(wrong, ShadowToast.getTextOfLatestToast())
        assertNotNull(session.cloud.state.findAccount("demo"))

        codeEdit.setText(code)
        verify.findViewById<View>(R.id.next_btn).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
        assertNull(session.cloud.state.findAccount("demo"))
        assertTrue(page.isFinishing && verify.isFinishing)
        assertTrue(DeviceManager.getDevice().isEmpty())
    }
}
