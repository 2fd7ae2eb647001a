/*
 * Robolectric tests for the keypad settings activity that use keypad 1 of a PanelSession's panel.
 * openKeypad() starts the page and waits for the buzzer row to appear, which is the sign that the
 * settings have loaded. One test clicks the buzzer switch and waits for the panel and then the
 * presenter to hold the new value. The other confirms delete and waits until the panel no longer
 * has the keypad.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import kotlinx.android.synthetic.main.activity_key_pad_setting_axiom2_component.btn_del
import kotlinx.android.synthetic.main.activity_key_pad_setting_axiom2_component.keypad_buzzer_item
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
import org.robolectric.shadows.ShadowAlertDialog
import standin.axiom2.PanelSession
import standin.waitFor

/**
 * A5: the keypad settings page opens on a keypad the stand-in panel holds, and a setting switched
 * on the page is what the panel then holds; deleting the keypad there takes it off the panel.
 */
@RunWith(RobolectricTestRunner::class)
class KeyPadSettingActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    private fun openKeypad(): KeyPadSettingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), KeyPadSettingActivity::class.java)
            .putExtra("keypad_id_key", 1)
        val activity = Robolectric.buildActivity(KeyPadSettingActivity::class.java, intent).setup().get()
        // The buzzer row becomes visible only after the keypad's settings arrive, so its
        // visibility stands in for "loaded".
        waitFor("the keypad's settings load") { activity.keypad_buzzer_item.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun switchingTheBuzzerOffReachesThePanel() {
        val activity = openKeypad()
        val buzzer = activity.keypad_buzzer_item
        assertTrue(buzzer.getSwitchState())

        // The switch view is clicked, as a user would tap it, rather than having its checked state
        // set.
        buzzer.switchView.performClick()
        val keypad = server.panel(SERIAL).peripheral("Keypad", 1)
        // The wait is on buzzerEnabled being present in the panel's settings, so it ends once the
        // page has written that key; the value is checked next.
        waitFor("the panel takes the new buzzer setting") { keypad.settings.has("buzzerEnabled") }
        assertEquals(false, keypad.settings.get("buzzerEnabled").asBoolean)
        // The presenter's own keypad copy must also show the buzzer off, not just the panel.
        waitFor("the page keeps the new setting") { activity.presenter?.mKeypadInfo?.keypad?.buzzerEnabled == false }
    }

    @Test
    fun deletingTheKeypadTakesItOffThePanel() {
        val activity = openKeypad()
        activity.btn_del.performClick()
        // The delete button only opens a confirm dialog; its positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the panel lets the keypad go") { server.panel(SERIAL).peripheral("Keypad", 1) == null }
        assertNull(server.panel(SERIAL).peripheral("Keypad", 1))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
