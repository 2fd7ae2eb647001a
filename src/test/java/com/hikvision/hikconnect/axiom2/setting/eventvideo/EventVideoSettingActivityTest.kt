/*
 * Opens EventVideoSettingActivity and treats every child of its content root except the first as a
 * text row. It waits for the stream row to fill and checks the channel and recording rows. It then
 * taps the recording row and waits for it to read enabled, after which the panel's
 * eventRecordEnabled is checked.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** A2, the event video row: the panel's event recording, its channels and stream; a tap switches the recording. */
@RunWith(RobolectricTestRunner::class)
class EventVideoSettingActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun showsTheRecordingAndATapSwitchesItOn() {
        val activity = Robolectric.buildActivity(EventVideoSettingActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Rows start at child 1, so rows[0] is the recording, rows[3] the channels and rows[5] the
        // stream; each child from index 1 must be a TextView or the cast fails.
        val rows = (1 until content.childCount).map { content.getChildAt(it) as TextView }
        // The stream row filling is the sign that the panel's settings have reached the page.
        waitFor("the stream shown") { rows[5].text.isNotEmpty() }
        assertEquals(activity.getString(R.string.ax2_event_record_channels, "Garden camera"), rows[3].text.toString())
        // The recording starts disabled, so the enabled text after the tap comes from the click.
        assertEquals(activity.getString(R.string.ax2_event_record, activity.getString(R.string.disabled)), rows[0].text.toString())

        rows[0].performClick()
        waitFor("switched on") { rows[0].text.toString() == activity.getString(R.string.ax2_event_record, activity.getString(R.string.enabled)) }
        assertTrue(session.server.panel(SERIAL).eventRecordEnabled)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
