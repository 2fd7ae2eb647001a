package com.hikvision.hikconnect.log

import com.google.gson.JsonParser
import com.hikvision.hikconnect.login.LoadingActivity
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

    /** The launch is timed from the loading page until the kept session is refreshed, and written to the data log. */
    @Test
    fun theLaunchTimeIsLoggedOnceTheSessionIsRefreshed() {
        val log = File(RuntimeEnvironment.getApplication().filesDir, "yslog/events.log")
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        fun launch() = if (log.exists()) log.readLines().map { JsonParser.parseString(it).asJsonObject }
            .firstOrNull { it["key"]?.asString == "launch" } else null
        SignedIn.waitFor { launch() != null }
        val event = launch() ?: throw AssertionError("no launch event in the data log")
        assertEquals("app_time_consuming", event["action"].asString)
        assertEquals("rfs", event["custinfo"].asString)
        assertTrue(event["total"].asLong >= 0)
    }
}
