package com.hikvision.hikconnect.account.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.account.password.ForgetPwdImageVerifyCodeActivity
import com.hikvision.hikconnect.account.password.NewRetrievePwdSeepTwoActivity
import com.hikvision.hikconnect.login.VerifyHardwareSignatresActivity
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.eventbus.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import standin.cloud.SignedIn
import unnamed.R
import unnamed.UserManager

/** Sign-in with e-mail and password against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var cloud: CloudServer
    private val events = ArrayList<LoginEvent>()

    @Before
    fun startCloud() {
        cloud = CloudServer.start(0)
        UserManager.clearUser()
        ServerAddressManager.setServerAddress(cloud.address)
        EventBus.getDefault().register(this)
    }

    @After
    fun stopCloud() {
        EventBus.getDefault().unregister(this)
        SignedIn.waitForPostLoginTasks()
        cloud.stop()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        events.add(event)
    }

    private fun loginPage(account: String): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginActivity::class.java).putExtra("com.hikvision.hikconnect.EXTRA_ATTENTION_PAGE", 2)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.mail_mode_icon).performClick()
        activity.findViewById<EditText>(R.id.account_text).setText(account)
        return activity
    }

    private fun signIn(password: String, account: String = "demo@example.com"): LoginActivity {
        val activity = loginPage(account)
        activity.findViewById<EditText>(R.id.password_text).setText(password)
        activity.findViewById<View>(R.id.login_button).performClick()
        return activity
    }

    /** The next page the sign-in page opens of the given class, skipping others (the area picker). */
    private fun started(activity: LoginActivity, page: Class<*>): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == page.name }?.also { next = it } != null }
        return next
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Signed in: the session is saved, LoginEvent posted and the main tab opens on the home tab. */
    @Test
    fun signInSavesTheSessionAndPostsLoginEvent() {
        val activity = signIn("Demo1234")
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(0 to 2), events.map { it.status to it.page })
        assertTrue(!UserManager.getSessionId().isNullOrEmpty())
        assertTrue(activity.isFinishing)
        // A new install has no area chosen yet, so the page first opens the area picker; the main tab follows.
        val next = started(activity, MainTabActivity::class.java)
        assertEquals(MainTabActivity::class.java.name, next?.component?.className)
        assertEquals(0, next?.getIntExtra("intent_tab_type", -1))
    }

    @Test
    fun wrongPasswordShowsTheAppsError() {
        val activity = signIn("wrong")
        val expected = activity.getString(R.string.common_passwd_error)
        waitFor { ShadowToast.getTextOfLatestToast() == expected }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
        assertNull(UserManager.getSessionId())
        assertTrue(events.isEmpty())
    }

    /** Over the account's limit of phones (101069) with no list of them: the dialog offers to manage the phones. */
    @Test
    fun overThePhoneLimitWithoutAListOffersToManageThePhones() {
        val activity = loginPage("demo@example.com")
        activity.handleLoginFail(101069, YSNetSDKException("over max", 101069))
        assertEquals(activity.getString(R.string.terminal_manage_dialog_delete_over_max_hint),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /** An account that binds its phones answers a new phone's sign-in with the page that asks for the code sent. */
    @Test
    fun newPhoneIsAskedForTheCodeSent() {
        val activity = signIn("Guard1234", "guard@example.com")
        val next = started(activity, VerifyHardwareSignatresActivity::class.java)
        assertEquals("guard@example.com", next?.getStringExtra("account"))
        assertNull(UserManager.getSessionId())
    }

    /** "Forgot password" by e-mail: once the picture code was right (281), the code sent is asked for the account typed. */
    @Test
    fun passwordResetGoesOnToTheCodeSent() {
        val activity = loginPage("demo@example.com")
        activity.onForgetPwdOptionSelected(0)
        val picture = started(activity, ForgetPwdImageVerifyCodeActivity::class.java)!!
        shadowOf(activity).receiveResult(picture, Activity.RESULT_OK, Intent())
        assertEquals("demo@example.com", started(activity, NewRetrievePwdSeepTwoActivity::class.java)?.getStringExtra("phone_no_key"))
    }
}
