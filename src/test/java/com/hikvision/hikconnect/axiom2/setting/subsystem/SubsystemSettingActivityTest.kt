/*
 * Opens the settings page of area 1 against a PanelSession and reads its rows by their position
 * under the content view. It checks the arming time, disarming time, days and zones that the panel
 * holds. It then taps the disarm row and checks that the panel's saved area time document has
 * disarming by time switched on. Every row index depends on the order in which the page lays out
 * its children.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.DeviceManager2

/** An area's own page: its arming times and zones as the panel holds them, and disarming by time switched on. */
@RunWith(RobolectricTestRunner::class)
class SubsystemSettingActivityTest {
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun theAreasTimesShowAndDisarmingByTimeIsSwitchedOn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubsystemSettingActivity::class.java).putExtra(SubsystemSettingActivity.EXTRA_SUBSYS_ID, 1)
        val page = Robolectric.buildActivity(SubsystemSettingActivity::class.java, intent).setup().get()
        val content = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // row(i) reads child i + 1, so the content's first child is never treated as a text row.
        val row = { i: Int -> (content.getChildAt(i + 1) as TextView).text.toString() }
        waitFor("the area's times") { row(1) == "Arm by time: 22:00" }
        assertEquals("Disarm by time: Disabled", row(2))
        assertEquals("Days: Mon, Tue, Wed, Thu, Fri", row(3))
        // The expected list is built from the panel's own zones that list area 1, joined with the
        // default ", " separator. It therefore follows whatever zones the session sets up.
        assertEquals(session.server.panel("Q12345678").zones.filter { 1 in it.subsystems }.joinToString { it.name }, row(4).removePrefix("Zones: "))
        // The manager keeps the area time document the page loaded, so its id shows the page asked
        // for area 1.
        assertEquals(1, DeviceManager2.getInstance().configSubSysTimeInfo.SubSysTime.id)
        // Child 3 is the row that row(2) reads, the disarm by time row.
        content.getChildAt(3).performClick()
        waitFor("disarming by time on") { row(2) == "Disarm by time: 07:00" }
        val panel = session.server.panel("Q12345678")
        assertEquals(true, panel.documents["/ISAPI/SecurityCP/Configuration/subSysTime/1"]!!.asJsonObject
            .getAsJsonObject("SubSysTime").get("autoDisarmEnabled").asBoolean)
    }
}
