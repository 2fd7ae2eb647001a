package com.hikvision.hikconnect.log

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.home.card2.container.HomeCard2ViewPagerFragment
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.SignedIn
import unnamed.AppPreferences
import java.io.File

/** X6: the app's data log, as a start with a kept session writes it. */
@RunWith(RobolectricTestRunner::class)
class LaunchTimingLogTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private val log get() = File(RuntimeEnvironment.getApplication().filesDir, "yslog/events.log")

    private fun event(key: String): JsonObject? = if (log.exists()) log.readLines()
        .map { JsonParser.parseString(it).asJsonObject }.firstOrNull { it["key"]?.asString == key } else null

    /** The launch is timed from the loading page until the kept session is refreshed, and written to the data log. */
    @Test
    fun theLaunchTimeIsLoggedOnceTheSessionIsRefreshed() {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        SignedIn.waitFor { event("launch") != null }
        val event = event("launch") ?: throw AssertionError("no launch event in the data log")
        assertEquals("app_time_consuming", event["action"].asString)
        assertEquals("rfs", event["custinfo"].asString)
        assertTrue(event["total"].asLong >= 0)
    }

    /**
     * The home tab's list load is timed from the tab's making until its card page is drawn and the list is loaded. The
     * stand-in answers the tab's first load before the card page is made and listens, so the list is loaded again
     * once the page is up, as a pull on the list does.
     */
    @Test
    fun theHomeListLoadTimeIsLogged() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val controller = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup()
        try {
            val home = controller.get().supportFragmentManager.findFragmentByTag("tab0") as HomeChannelListFragment
            SignedIn.waitFor {
                home.childFragmentManager.fragments.filterIsInstance<HomeCard2ViewPagerFragment>()
                    .firstOrNull()?.channelListFragment?.isResumed == true
            }
            DeviceManager.getListLoader().restart()
            SignedIn.waitFor { event("main") != null }
        } finally {
            controller.destroy()
        }
        val event = event("main") ?: throw AssertionError("no home list event in the data log")
        assertEquals("app_time_consuming", event["action"].asString)
        // Card mode ("c"), devices loaded ("s").
        assertEquals("cs", event["custinfo"].asString)
        assertTrue(event["total"].asLong >= event["total2"].asLong)
    }

    /** The message list's load is timed from the list's making until its first page of alarms is loaded. */
    @Test
    fun theMessageListLoadTimeIsLogged() {
        // Signed in with an account (the messages tab is for accounts only).
        AppPreferences.loginMode.set(1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 2)
        val controller = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup()
        try {
            SignedIn.waitFor { event("msglist") != null }
        } finally {
            controller.destroy()
        }
        val event = event("msglist") ?: throw AssertionError("no message list event in the data log")
        assertEquals("app_time_consuming", event["action"].asString)
        assertTrue(event["total"].asLong >= event["total2"].asLong)
    }
}
