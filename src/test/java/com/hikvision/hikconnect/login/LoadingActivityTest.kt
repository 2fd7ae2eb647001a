package com.hikvision.hikconnect.login

import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import standin.cloud.SignedIn
import unnamed.CloudServiceHelper
import unnamed.LoginDataSource
import unnamed.LoginRepository
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    /** ARouter passes a route through its interceptors on a pool thread, then starts the page on the main thread. */
    private fun nextStarted(): Intent? {
        repeat(750) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * At the next start a session saved by a sign-in against the cloud opens the main tab, handing on the extras it
     * was started with, and is refreshed from the cloud in the background.
     */
    @Test
    fun savedSessionOpensMainTabAndIsRefreshed() {
        val cloud = CloudServer.start(0)
        try {
            ServerAddressManager.setServerAddress(cloud.address)
            LoginDataSource(LoginRepository.getInstance()).login(null, "demo@example.com", "Demo1234", null)
            val signInsSwitch = CloudServiceHelper.disposable
            val saved = UserManager.getSessionId()!!
            val launch = Intent(RuntimeEnvironment.getApplication(), LoadingActivity::class.java).putExtra("NOTIFICATION_TYPE", 3)
            val loading = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
            val next = nextStarted()!!
            assertEquals(MainTabActivity::class.java.name, next.component?.className)
            assertEquals(3, next.getIntExtra("NOTIFICATION_TYPE", 0))
            assertTrue(loading.isFinishing)
            repeat(750) { if (UserManager.getSessionId() == saved) Thread.sleep(20) }
            assertNotEquals(saved, UserManager.getSessionId())
            assertTrue(!UserManager.getSessionId().isNullOrEmpty())
            // The refresh's own ask for the cloud service switch saves the user on a background thread: it ends first.
            repeat(750) { CloudServiceHelper.disposable.let { if (it === signInsSwitch || it?.isDisposed != true) Thread.sleep(20) } }
        } finally {
            SignedIn.waitForPostLoginTasks()
            cloud.stop()
        }
    }

    /** A new user, with no session and no area chosen, is sent to region choice first. */
    @Test
    fun newUserChoosesRegion() {
        UserManager.updateSession(null, null)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        assertEquals(LoginAutoSelectCountryActivity::class.java.name, nextStarted()?.component?.className)
    }
}
