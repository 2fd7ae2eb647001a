/*
 * Robolectric tests for the siren settings activity, using siren 1 of a PanelSession's panel.
 * openSiren() starts the page and waits for the arm/disarm LED row to show, which marks the
 * settings as loaded. One test flips that switch and checks the nested ArmAndDisarmIndicatorCfg on
 * the panel and then on the presenter. The other removes the siren from the panel first, then
 * checks that a switched setting leaves the presenter's loaded value as it was.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/**
 * A5: the siren settings page opens on a siren the stand-in panel holds, and a setting switched
 * on the page is what the panel then holds; one the panel refuses leaves the page's loaded value.
 */
@RunWith(RobolectricTestRunner::class)
class SirenSettingActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    private fun openSiren(): SirenSettingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SirenSettingActivity::class.java)
            .putExtra("INTENT_SIREN_ID", 1)
        val activity = Robolectric.buildActivity(SirenSettingActivity::class.java, intent).setup().get()
        val light = activity.findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item)
        // The arm/disarm LED row becomes visible only once the settings have loaded.
        waitFor("the siren's settings load") { light.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun switchingTheArmIndicatorLightOffReachesThePanel() {
        val activity = openSiren()
        val light = activity.findViewById<SwitchItemLayout>(R.id.arm_disarm_led_item)
        assertTrue(light.getSwitchState())

        light.switchView.performClick()
        val siren = server.panel(SERIAL).peripheral("Siren", 1)
        // The setting is stored as a nested ArmAndDisarmIndicatorCfg object, so the wait is on
        // that key and the test reads LEDEnabled inside it.
        waitFor("the panel takes the new indicator setting") { siren.settings.has("ArmAndDisarmIndicatorCfg") }
        val indicator = siren.settings.getAsJsonObject("ArmAndDisarmIndicatorCfg")
        assertEquals(false, indicator.get("LEDEnabled").asBoolean)
        waitFor("the page keeps the new setting") {
            // The presenter's sirenInfo must take the same value after the panel accepts it.
            activity.presenter?.sirenInfo?.ArmAndDisarmIndicatorCfg?.LEDEnabled == false
        }
    }

    @Test
    fun aRefusedChangeLeavesTheLoadedValue() {
        val activity = openSiren()
        val panel = server.panel(SERIAL)
        // The siren is removed from the panel's peripherals after the page has loaded, so the page
        // still shows it while the write that follows has no siren to reach.
        panel.peripherals.remove(panel.peripheral("Siren", 1))
        activity.findViewById<SwitchItemLayout>(R.id.led_item).switchView.performClick()
        // The wait ends only when a dialog exists and is no longer showing; a null latest dialog
        // does not pass.
        waitFor("the page hears the refusal") { ShadowDialog.getLatestDialog()?.isShowing == false }
        // LEDEnabled stays true, the value loaded before the refused write.
        assertEquals(true, activity.presenter?.sirenInfo?.LEDEnabled)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
