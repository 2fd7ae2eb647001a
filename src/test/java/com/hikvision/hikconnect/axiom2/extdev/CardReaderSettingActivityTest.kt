/*
 * Robolectric tests that open the card reader settings activity against the panel a PanelSession
 * serves, then check both the page and the panel's stored state. Each test opens reader 1 through
 * open(), which returns only once the activity has loaded its cardReader. The test then acts
 * through a view or a dialog button and polls with await until the page or the panel shows the
 * change. Every read of PanelState is made inside synchronized(panel), so it shares that object's
 * lock with any other code that locks it.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.axiom2.PanelState
import unnamed.R

/**
 * A5 card reader: its settings page shows a card reader of the stand-in panel, a setting changed
 * there is held by the panel, and delete takes the reader off the panel.
 */
@RunWith(RobolectricTestRunner::class)
class CardReaderSettingActivityTest {
    /**
     * A new session is built before each test and stopped after it, so no panel state carries
     * over; server is a getter, so it always follows the current session.
     */
    private lateinit var session: PanelSession
    private val server get() = session.server
    private lateinit var panel: PanelState

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
        // The panel reference is taken once the session exists; the tests change it directly, or
        // read it to check what the page wrote.
        panel = server.panel(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    /**
     * Polls done for up to 10000 ms, draining the main looper and sleeping 10 ms each round so
     * replies posted from other threads can run. It does not fail on timeout: the assertion that
     * follows reports the failure. The last idle runs any tasks posted after done turned true.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(): CardReaderSettingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CardReaderSettingActivity::class.java)
            .putExtra("card_reader_id", 1)
        val activity = Robolectric.buildActivity(CardReaderSettingActivity::class.java, intent).setup().get()
        // setup() returns before the reader has loaded, so this waits until cardReader is set.
        await { activity.cardReader != null }
        return activity
    }

    @Test
    fun showsTheReaderAndKeepsAChangedSetting() {
        val activity = open()
        assertEquals("Door reader", activity.findViewById<TextView>(R.id.tv_name).text.toString())

        // The stand-in's reader starts with its buzzer on; the user turns it off.
        val buzzer = activity.findViewById<SwitchItemLayout>(R.id.card_reader_buzzer_item).switchView
        assertTrue(buzzer.isChecked)
        buzzer.isChecked = false
        // The page takes the new state once the panel has answered.
        await { activity.cardReader?.buzzerEnabled == false }
        // The page's copy and the panel's stored buzzerEnabled must both read false, so the change
        // went through the panel and came back to the page.
        assertFalse(activity.cardReader!!.buzzerEnabled!!)
        assertFalse(synchronized(panel) { panel.peripheral("CardReader", 1).settings.get("buzzerEnabled").asBoolean })
    }

    /** The most-tries picker opens on the reader's lock count, so OK keeps that count on the panel. */
    @Test
    fun theMostTriesPickerOpensOnTheLockCount() {
        // The lock count is set to 5 before the page opens, so the page loads 5 instead of the
        // reader's starting value.
        synchronized(panel) { panel.peripheral("CardReader", 1).maxTryTimes = 5 }
        val activity = open()
        // The count stays 5, so comparing values could not tell a reload from the old object; the
        // wait below looks for a new moduleLock instance.
        val before = activity.moduleLock
        activity.findViewById<android.view.View>(R.id.most_tries_times_item).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.moduleLock !== before }
        // Reading 5 shows the picker opened on the loaded count; had it opened on any other value,
        // OK would have written that value.
        assertEquals(5, synchronized(panel) { panel.peripheral("CardReader", 1).maxTryTimes })
    }

    @Test
    fun deleteTakesTheReaderOffThePanel() {
        val activity = open()
        activity.findViewById<Button>(R.id.btn_del).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls until the panel's lookup for reader 1 returns null.
        await { synchronized(panel) { panel.peripheral("CardReader", 1) == null } }
        assertNull(synchronized(panel) { panel.peripheral("CardReader", 1) })
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
