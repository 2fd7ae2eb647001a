/*
 * Opens PushActivity on its cloud list and waits for the panel's nine events to fill the adapter.
 * It lays the list out by hand so that its rows exist as child views, then toggles the panel
 * status row and saves. It then polls the sendCloud document until hostStatusEventEnabled is true.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** A11 cloud push: the page lists the events the panel offers, and a switched event saved is held by the panel. */
@RunWith(RobolectricTestRunner::class)
class PushActivityTest {
    private val session = PanelSession("Q12345678", online = true)

    @After
    fun tearDown() = session.stop()

    @Test
    fun aSwitchedEventIsSavedToThePanel() {
        val page = Robolectric.buildActivity(PushActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_cloud)
        // A missing adapter counts as zero, so the wait holds until the adapter exists and reports
        // all nine events.
        waitFor("the panel's events") { (list.adapter?.itemCount ?: 0) == 9 }
        // A RecyclerView attaches no children until it is measured and laid out, and getChildAt(5)
        // would return null; the tall 4000-pixel frame leaves room down to that row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        val status = list.getChildAt(5) as TextView
        assertEquals(page.getString(R.string.ax2_panel_status), status.text.toString())
        status.performClick()
        page.findViewById<TextView>(R.id.tv_save).performClick()
        val panel = session.server.panel("Q12345678")
        waitFor("the saved events") {
            synchronized(panel) { (panel.documents["/ISAPI/SecurityCP/Configuration/sendCloud"] as JsonObject)
                .getAsJsonObject("Cloud").get("hostStatusEventEnabled").asBoolean }
        }
    }
}
