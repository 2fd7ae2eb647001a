/*
 * Opens the general options page against a PanelSession and finds the time zone row as the last
 * child of the title bar's parent. It waits for that row to show the zone the panel holds. It then
 * picks GMT+02:00 in the dialog. The panel's time document must end up with the new offset and an
 * unchanged daylight saving part, and the row must then show the new zone.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** The general options' time zone: shown as the panel holds it, and a zone chosen keeps the panel's daylight saving. */
@RunWith(RobolectricTestRunner::class)
class SystemConfigActivityTest {
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun aZoneChosenKeepsTheDaylightSavingRule() {
        val page = Robolectric.buildActivity(SystemConfigActivity::class.java).setup().get()
        val parent = page.findViewById<ViewGroup>(R.id.title_bar).parent as ViewGroup
        // The row is found purely by position, so any row added after it would change what this
        // line picks up.
        val row = parent.getChildAt(parent.childCount - 1) as TextView
        waitFor("the panel's zone") { row.text.toString() == "Time zone: (GMT+01:00), with daylight saving" }
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The item index comes from the enum's declaration order, which assumes the dialog lists
        // every DEVICE_TIME_ZONE value in that order.
        shadowOf(dialog.listView).performItemClick(DEVICE_TIME_ZONE.values().indexOf(DEVICE_TIME_ZONE.GMT_PLUS_0200))
        val panel = session.server.panel("Q12345678")
        waitFor("the panel's new zone") {
            // The whole string is compared, so both the offset and the daylight saving rule that
            // follows it must match.
            synchronized(panel) { panel.documents["/ISAPI/System/time"]!!.asJsonObject.getAsJsonObject("Time").get("timeZone").asString ==
                "CST-2:00:00DST01:00:00,M3.5.0/02:00:00,M10.5.0/03:00:00" }
        }
        waitFor("the row shows it") { row.text.toString() == "Time zone: (GMT+02:00), with daylight saving" }
    }
}
