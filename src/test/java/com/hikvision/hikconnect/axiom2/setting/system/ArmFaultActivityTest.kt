/*
 * Goes from the system options page to the arm fault page through the intent the options page
 * started. It waits until the panel's four faults are listed, then ticks the second one. It then
 * polls the panel's armFaultCheck document until that entry reads selected. The document is read
 * while holding the panel's lock.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** The system options' arm fault check: the faults the panel checks, and one ticked is checked at the panel. */
@RunWith(RobolectricTestRunner::class)
class ArmFaultActivityTest {
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun aFaultTickedIsCheckedAtThePanel() {
        val options = Robolectric.buildActivity(SystemOptionActivity::class.java).setup().get()
        options.findViewById<TextView>(R.id.rly_arm_fault).performClick()
        val page = Robolectric.buildActivity(ArmFaultActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_arm_fault)
        // Four items are required; the same count is assumed by the positions used below.
        waitFor("the panel's faults") { (list.adapter?.itemCount ?: 0) == 4 }
        // Measuring and laying out give the RecyclerView real bounds so that it binds child views.
        // Without this, getChildAt finds no rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Child 1 is the second row, which must be the battery fault and corresponds to index 1 of
        // ArmFaultList in the wait below.
        val battery = list.getChildAt(1)
        assertEquals(page.getString(R.string.ax2_arm_fault_battery), battery.findViewById<TextView>(R.id.name_tv).text.toString())
        battery.findViewById<CheckBox>(R.id.select_cb).performClick()
        val panel = session.server.panel("Q12345678")
        waitFor("the battery fault checked") {
            synchronized(panel) { panel.documents["/ISAPI/SecurityCP/Configuration/armFaultCheck"]!!.asJsonObject
                .getAsJsonArray("ArmFaultList")[1].asJsonObject.get("selected").asBoolean }
        }
    }
}
