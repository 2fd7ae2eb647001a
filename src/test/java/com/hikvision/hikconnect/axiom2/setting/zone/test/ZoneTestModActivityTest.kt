package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.axiom2.PanelSession
import unnamed.R

/**
 * A7: a zone test started on the zone test page passes once the stand-in panel's zone triggers.
 */
@RunWith(RobolectricTestRunner::class)
class ZoneTestModActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun zoneTestPassesWhenTheZoneTriggers() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZoneTestModActivity::class.java)
            .putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 1)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", "magneticContact")
        val activity = Robolectric.buildActivity(ZoneTestModActivity::class.java, intent).setup().get()
        val testing = activity.findViewById<LinearLayout>(R.id.testingLl)
        waitFor { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_test).adapter != null }
        assertEquals(View.INVISIBLE, testing.visibility)
        activity.findViewById<TextView>(R.id.tv_operate).performClick()
        val zone = server.panel(SERIAL).zone(1)
        waitFor { zone.testing && testing.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, testing.visibility)

        server.panel(SERIAL).trip(1)
        waitFor { testing.visibility != View.VISIBLE }
        assertEquals(View.INVISIBLE, testing.visibility)
        assertEquals(activity.getString(R.string.ax2_test_detector_success), ShadowToast.getTextOfLatestToast())
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
