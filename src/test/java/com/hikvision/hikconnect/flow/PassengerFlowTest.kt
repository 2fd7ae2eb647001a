/*
 * Opens the flow group list, follows its summary row into the report page, and removes a group
 * from the report's conditions. The expected totals add up the groups' figures: 128 + 40 = 168 in
 * and 120 + 38 = 158 out. Dropping Back door leaves 128 in and 120 out.
 */
package com.hikvision.hikconnect.flow

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.flow.control.group.view.FlowGroupListActivity
import com.hikvision.hikconnect.flow.control.report.PassengerFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The passenger flow page and its report, against the stand-in cloud's demo groups (Shop entrance 128/120, Back door 40/38). */
@RunWith(RobolectricTestRunner::class)
class PassengerFlowTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /**
     * Reads the first child of each attached row as a TextView. Only laid-out children count, so
     * the list must be laid out first.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { ((getChildAt(it) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString() }

    @Test
    fun theGroupListReportsTodayAndItsReportDropsAGroup() {
        val page = Robolectric.buildActivity(FlowGroupListActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.flow_group_rv)
        // Layout is repeated on each poll because the three rows appear only after the data
        // arrives and a layout pass runs.
        waitFor { list.layout(0, 0, 1080, 1920); list.childCount == 3 }
        assertEquals(listOf("Today: 168 in, 158 out", "Shop entrance", "Back door"), list.texts())

        list.getChildAt(0).performClick()
        // nextStarted returns the intent that the click started, and that intent is then used to
        // build a fresh report activity.
        val started = SignedIn.nextStarted()
        assertEquals(PassengerFlowActivity::class.java.name, started.component?.className)
        val report = Robolectric.buildActivity(PassengerFlowActivity::class.java, started).setup().get()
        val total = report.findViewById<TextView>(R.id.flow_report_total_tv)
        waitFor { total.text == "In: 168, out: 158" }
        assertEquals("In: 168, out: 158", total.text)
        // The conditions: the day, then each group; the Back door's cross drops it from the report.
        val selections = report.findViewById<RecyclerView>(R.id.flow_selection_rv)
        selections.layout(0, 0, 1080, 1920)
        // Child 2 is the Back door's condition, after the day at position 0 and Shop entrance at
        // position 1.
        selections.getChildAt(2).findViewById<android.view.View>(R.id.iv_delete_selection_group).performClick()
        waitFor { total.text == "In: 128, out: 120" }
        assertEquals("In: 128, out: 120", total.text)
    }
}
