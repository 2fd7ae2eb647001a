/*
 * A Robolectric test of the repeater manual match page against a PanelSession's panel. The test
 * waits for the zone list and filters it by name, then lays out the list so it can tap the single
 * row left. It then checks the document stored at the repeater's manualMatch path.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** A repeater's manual match: the zones filtered by name, a tap saves the zone as one the repeater relays. */
@RunWith(RobolectricTestRunner::class)
class RepeaterManualMatchActivityTest {
    /**
     * The session is built when the test instance is made and stopped after the test, so no setUp
     * is needed.
     */
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun aZoneTappedIsMatchedToTheRepeater() {
        val page = Robolectric.buildActivity(RepeaterManualMatchActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_device)
        // Before the filter the list holds 6 zones; typing "hall" leaves exactly 1.
        waitFor("the zones") { (list.adapter?.itemCount ?: 0) == 6 }
        page.findViewById<EditText>(R.id.repeater_match_search_et).setText("hall")
        waitFor("the filter") { list.adapter?.itemCount == 1 }
        // The list is measured and laid out by hand; without this, no view holders are bound and
        // the lookup below returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ly_content).performClick()
        val match = "/ISAPI/SecurityCP/Configuration/repeater/1/manualMatch"
        waitFor("the match saved") { session.server.panel("Q12345678").documents.containsKey(match) }
        // zoneList must be [2], holding just the id of the zone tapped.
        assertEquals("[2]", session.server.panel("Q12345678").documents[match]!!.asJsonObject.get("zoneList").toString())
    }
}
