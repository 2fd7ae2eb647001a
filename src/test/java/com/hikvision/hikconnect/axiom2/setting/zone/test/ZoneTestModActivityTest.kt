/*
 * Checks the zone test, signal test, find-me and PIR camera capture pages against a PanelSession
 * that reports online. Each test opens a page, clicks its start control, and polls with the local
 * waitFor until the views and the panel model agree. The panel's zone testing flag and its
 * underTest value show whether a command reached the panel, and trip(1) fires zone 1 to finish the
 * zone test. The signal and find-me pages are opened from the card reader's settings page, so they
 * get the intent that page builds.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * A7: a zone test started on the zone test page passes once the stand-in panel's zone triggers; a
 * peripheral's signal test and find-me, opened from its settings page, run on the panel.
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

    /**
     * Gives up after 10000 ms without failing, and leaves the assertions to report a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            // idleFor moves the paused looper's clock on by 50 ms each round, so delayed posts
            // come due. A two-second delay, for example, passes after 40 rounds.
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
        // A set adapter on rv_test marks the end of the page's first load.
        waitFor { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_test).adapter != null }
        assertEquals(View.INVISIBLE, testing.visibility)
        activity.findViewById<TextView>(R.id.tv_operate).performClick()
        // The same zone object is polled below, so the test relies on the panel updating its
        // testing flag in place.
        val zone = server.panel(SERIAL).zone(1)
        waitFor { zone.testing && testing.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, testing.visibility)

        // Triggers zone 1 on the panel, after which the page must hide the testing view and show
        // the success toast.
        server.panel(SERIAL).trip(1)
        waitFor { testing.visibility != View.VISIBLE }
        assertEquals(View.INVISIBLE, testing.visibility)
        assertEquals(activity.getString(R.string.ax2_test_detector_success), ShadowToast.getTextOfLatestToast())
    }

    /** The card reader's settings page, open on the panel's reader 1. */
    private fun openCardReader(): CardReaderSettingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CardReaderSettingActivity::class.java)
            .putExtra("card_reader_id", 1)
        val settings = Robolectric.buildActivity(CardReaderSettingActivity::class.java, intent).setup().get()
        // Waits until the settings page has loaded reader 1 before a test page is opened from it.
        waitFor { settings.cardReader != null }
        return settings
    }

    @Test
    fun signalTestRunsOnTheReaderOpenedFromItsSettings() {
        val settings = openCardReader()
        // openSignalTest takes a View like a click handler, so a fresh View is passed as the
        // clicked view.
        settings.openSignalTest(View(settings))
        val next = shadowOf(settings).nextStartedActivity
        val activity = Robolectric.buildActivity(SignalTestActivity::class.java, next).setup().get()
        val testing = activity.findViewById<LinearLayout>(R.id.testingLl)
        assertEquals(View.GONE, testing.visibility)
        activity.findViewById<Button>(R.id.testSwitchBtn).performClick()
        val button = activity.findViewById<Button>(R.id.testSwitchBtn)
        // The button text turning to stop_tv marks that the test has started.
        waitFor { button.text.toString() == activity.getString(R.string.stop_tv) }
        // underTest is read while holding the panel object's lock, the same lock used for every
        // read of it here. "cardReader 1" is the device type followed by its id.
        assertEquals("cardReader 1", synchronized(server.panel(SERIAL)) { server.panel(SERIAL).underTest })
        assertEquals(View.VISIBLE, testing.visibility)
        assertEquals(activity.getString(R.string.stop_tv), button.text.toString())
    }

    @Test
    fun findMeStartsAndStopsOnTheReaderOpenedFromItsSettings() {
        val settings = openCardReader()
        settings.openFindMeTest(View(settings))
        val next = shadowOf(settings).nextStartedActivity
        val activity = Robolectric.buildActivity(FindMeTestActivity::class.java, next).setup().get()
        val operate = activity.findViewById<TextView>(R.id.tv_operate)
        val testing = activity.findViewById<LinearLayout>(R.id.ly_testing)
        assertEquals(View.INVISIBLE, testing.visibility)
        operate.performClick()
        waitFor { operate.text.toString() == activity.getString(R.string.stop_tv) }
        assertEquals("cardReader 1", synchronized(server.panel(SERIAL)) { server.panel(SERIAL).underTest })
        assertEquals(View.VISIBLE, testing.visibility)

        operate.performClick()
        // A second click stops find-me: the text returns to zone_test_start and the panel's
        // underTest goes back to null.
        waitFor { operate.text.toString() == activity.getString(R.string.zone_test_start) }
        assertEquals(View.INVISIBLE, testing.visibility)
        assertNull(synchronized(server.panel(SERIAL)) { server.panel(SERIAL).underTest })
    }

    /** The PIR camera's capture test: the panel takes a picture in two seconds, and the page shows it. */
    @Test
    fun pirCameraCaptureShowsThePanelsPicture() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PircamCaptureTestActivity::class.java)
            .putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 4)
        val activity = Robolectric.buildActivity(PircamCaptureTestActivity::class.java, intent).setup().get()
        val picture = activity.findViewById<LinearLayout>(R.id.ly_picture)
        activity.findViewById<Button>(R.id.btn_start).performClick()
        // ly_picture turns visible only once the picture arrives. The 50 ms clock steps in waitFor
        // are what let the capture delay elapse.
        waitFor { picture.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, picture.visibility)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
