package com.hikvision.hikconnect.axiom2.add.device

import android.content.Intent
import android.os.Looper
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession

/**
 * A3: the add page puts the stand-in panel into add mode for a wireless detector; once the
 * detector is switched on the panel enrols it as a zone and the page opens that zone's settings.
 */
@RunWith(RobolectricTestRunner::class)
class AddDeviceActivityTest {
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
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun enrolledDetectorOpensItsZoneSettings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java)
            .putExtra("device_id_key", "L12345678")
            .putExtra("device_model_key", "DS-PDEBP1-EG2-WE")
            .putExtra("device_type_key", "Detector")
        val activity = Robolectric.buildActivity(AddDeviceActivity::class.java, intent).setup().get()
        val panel = server.panel(SERIAL)
        waitFor { panel.addingZone != null }
        assertEquals("L12345678", panel.addingZone)

        panel.enrol("magneticContact")
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DefendZoneSettingListActivity::class.java.name, next.component?.className)
        assertEquals(panel.addedZone.id, next.getIntExtra("extra_zone_id", -1))
        assertTrue(next.getBooleanExtra("extra_from_add", false))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
