/*
 * Checks in Robolectric that opening the data statistics page clears stale day and month traffic
 * totals, and that its clear button wipes the history totals and then turns itself off.
 */
package com.elvoro.iVMS.ui.control.config

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.R
import unnamed.TrafficStatsManager

@RunWith(RobolectricTestRunner::class)
class DataStatisticsActivityTest {

    /** Totals counted in an earlier month lose their day and month figures; clearing drops the rest. */
    @Test
    fun oldTotalsRollOverAndClear() {
        TrafficStatsManager.getInstance().apply {
            // A date long past, so the page sees the totals as counted in an earlier month.
            lastDate = "20000115"
            networkTodayFlow = 100
            networkMonthFlow = 2048
            // 3 × 1024 × 1024 bytes, which the page should show as 3.00MB.
            networkHistoryFlow = 3 * 1024 * 1024
            wifiTodayFlow = 10
            wifiMonthFlow = 20
            wifiHistoryFlow = 500
        }
        val page = Robolectric.buildActivity(DataStatisticsActivity::class.java).setup().get()
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

        // The day and month figures read 0B, so both were reset, while the history totals keep
        // their values.
        assertEquals("0B", text(R.id.network_today_flow_textview))
        assertEquals("0B", text(R.id.network_month_flow_textview))
        assertEquals("3.00MB", text(R.id.network_history_flow_textview))
        assertEquals("0B", text(R.id.wifi_month_flow_textview))
        assertEquals("500B", text(R.id.wifi_history_flow_textview))
        // The roll-over stamps lastDate with the current date.
        assertEquals(TrafficStatsManager.getInstance().currentDate, TrafficStatsManager.getInstance().lastDate)
        // With history left over, clearing is offered.
        assertTrue(page.clearDataTextView.isEnabled)

        // After the click both history totals read 0B, and the button turns off.
        page.clearDataTextView.performClick()
        assertEquals("0B", text(R.id.network_history_flow_textview))
        assertEquals("0B", text(R.id.wifi_history_flow_textview))
        assertFalse(page.clearDataTextView.isEnabled)
    }
}
