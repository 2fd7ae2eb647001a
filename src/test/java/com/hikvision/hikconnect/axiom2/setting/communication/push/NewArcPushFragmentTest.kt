/*
 * Switches PushActivity to its ARC tab and waits for the panel's centres. It opens centre 2, ticks
 * its fire event and saves, then polls the panel's sendARC/2 document until fireEventEnabled is
 * true. Views in the centre's detail are found by position inside the parent of ly_arc_1, so the
 * layout's child order matters.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/** The push page's ARC tab: the panel's centres are listed, and an event switched for one is saved to the panel. */
@RunWith(RobolectricTestRunner::class)
class NewArcPushFragmentTest {
    private val session = PanelSession("Q12345678", online = true)

    @After
    fun tearDown() = session.stop()

    @Test
    fun anEventSwitchedForACentreIsSaved() {
        val page = Robolectric.buildActivity(PushActivity::class.java).setup().get()
        page.findViewById<RadioGroup>(R.id.rg_push).check(R.id.rb_arc_push)
        // ly_arc_2 can be missing until the tab's content is inflated, hence the null-safe
        // visibility check.
        waitFor("both centres") { page.findViewById<View>(R.id.ly_arc_2)?.visibility == View.VISIBLE }
        // The panel offers two centres here, so the third row stays hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.ly_arc_3).visibility)
        assertEquals("Alarm receiving centre 2", page.findViewById<TextView>(R.id.tv_arc_2).text.toString())
        page.findViewById<View>(R.id.ly_arc_2).performClick()
        val content = page.findViewById<View>(R.id.ly_arc_1).parent as LinearLayout
        // Child 4 holds the three event check boxes and child 5 is clicked as the save control;
        // reordering the layout breaks both lookups.
        val events = content.getChildAt(4) as LinearLayout
        assertEquals(3, events.childCount)
        val fire = (0 until events.childCount).map { events.getChildAt(it) as CheckBox }
            .first { it.text == page.getString(R.string.fire_event) }
        // Starting unchecked means that a true read from the panel later comes from this click.
        assertEquals(false, fire.isChecked)
        fire.performClick()
        content.getChildAt(5).performClick()
        val panel = session.server.panel("Q12345678")
        waitFor("the centre's events saved") {
            // The document is read while holding the panel's monitor, so the read does not
            // interleave with other code that synchronizes on the same panel.
            synchronized(panel) { panel.documents["/ISAPI/SecurityCP/Configuration/sendARC/2"]!!.asJsonObject
                .getAsJsonObject("sendARC").get("fireEventEnabled").asBoolean }
        }
    }
}
