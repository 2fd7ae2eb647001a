package com.hikvision.hikconnect.account.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import unnamed.IdResources
import unnamed.StringIds2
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
        cloud.stop()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        events.add(event)
    }

    private fun signIn(password: String): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginActivity::class.java).putExtra("com.hikvision.hikconnect.EXTRA_ATTENTION_PAGE", 2)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<View>(IdResources.mail_mode_icon).performClick()
        activity.findViewById<EditText>(IdResources.account_text).setText("demo@example.com")
        activity.findViewById<EditText>(IdResources.password_text).setText(password)
        activity.findViewById<View>(IdResources.login_button).performClick()
        return activity
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Signed in: the session is saved, LoginEvent posted and the main tab opens on the account tab. */
    @Test
    fun signInSavesTheSessionAndPostsLoginEvent() {
        val activity = signIn("Demo1234")
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(0 to 2), events.map { it.status to it.page })
        assertTrue(!UserManager.getSessionId().isNullOrEmpty())
        assertTrue(activity.isFinishing)
        var next: Intent? = null
        // A new install has no area chosen yet, so the page first opens the area picker; the main tab follows.
        waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == MainTabActivity::class.java.name }?.also { next = it } != null }
        assertEquals(MainTabActivity::class.java.name, next?.component?.className)
        assertEquals(3, next?.getIntExtra("intent_tab_type", -1))
    }

    @Test
    fun wrongPasswordShowsTheAppsError() {
        val activity = signIn("wrong")
        val expected = activity.getString(StringIds2.common_passwd_error)
        waitFor { ShadowToast.getTextOfLatestToast() == expected }
        assertEquals(expected, ShadowToast.getTextOfLatestToast())
        assertNull(UserManager.getSessionId())
        assertTrue(events.isEmpty())
    }
}
