package com.hikvision.hikconnect.login

import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryActivity
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    /** ARouter passes a route through its interceptors on a pool thread, then starts the page on the main thread. */
    private fun nextStarted(): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** With a saved session the launcher opens the main tab, handing on the extras it was started with. */
    @Test
    fun savedSessionOpensMainTab() {
        UserManager.updateSession("session", "refresh")
        val launch = Intent(RuntimeEnvironment.getApplication(), LoadingActivity::class.java).putExtra("NOTIFICATION_TYPE", 3)
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, launch).setup().get()
        val next = nextStarted()!!
        assertEquals(MainTabActivity::class.java.name, next.component?.className)
        assertEquals(3, next.getIntExtra("NOTIFICATION_TYPE", 0))
        assertTrue(loading.isFinishing)
    }

    /** A new user, with no session and no area chosen, is sent to region choice first. */
    @Test
    fun newUserChoosesRegion() {
        UserManager.updateSession(null, null)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        assertEquals(LoginAutoSelectCountryActivity::class.java.name, nextStarted()?.component?.className)
    }
}
