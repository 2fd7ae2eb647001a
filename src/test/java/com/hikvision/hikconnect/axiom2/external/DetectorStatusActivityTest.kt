/*
 * A Robolectric test that follows a zone from the Devices tab to its status page, then to its
 * settings page through the title bar. There it turns bypass on. It checks that the panel's zone 1
 * becomes bypassed and that the status page, still open, changes its bypassed row and extDevInfo.
 * bypassRow() finds that row by its label resource and returns null until the status rows have
 * loaded.
 */
package com.hikvision.hikconnect.axiom2.external

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.DeviceFragment
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.DeviceListAdapter
import unnamed.R

/**
 * A6: a zone of the Devices tab opens its status page, which shows the stand-in panel's zone;
 * bypassing it on the settings page the status page opens reaches the panel and the status page.
 */
@RunWith(RobolectricTestRunner::class)
class DetectorStatusActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    private fun bypassRow(page: DetectorStatusActivity) =
        page.statusList.firstOrNull { it.nameResId == R.string.ax2_status_label_bypassed }

    @Test
    fun zoneOpensItsStatusAndBypassReachesThePanel() {
        val main = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.rly_device_tab).performClick()
        // The Devices tab's fragment is the second entry of the main adapter's fragments.
        val devices = main.homeAdapter!!.fragments[1] as DeviceFragment
        var row: DeviceListAdapter.Row? = null
        waitFor("the zone's row") {
            val rv = devices.recyclerView
            // Measured and laid out on each poll, so rows bound after the data arrives can be
            // found.
            rv?.measure(0, 0)
            rv?.layout(0, 0, 1000, 4000)
            row = (0 until (rv?.childCount ?: 0)).map { rv!!.getChildViewHolder(rv.getChildAt(it)) }
                .filterIsInstance<DeviceListAdapter.Row>().firstOrNull { it.name.text.toString() == "Front door" }
            row != null
        }
        row!!.root.performClick()
        val opened = shadowOf(main).nextStartedActivity
        // A zone's row must open DetectorStatusActivity.
        assertEquals(DetectorStatusActivity::class.java.name, opened.component?.className)

        val status = Robolectric.buildActivity(DetectorStatusActivity::class.java, opened).setup().get()
        waitFor("the zone's status rows") { bypassRow(status) != null }
        // Before any change the bypassed row shows the "no" status text.
        assertEquals(status.getString(R.string.detector_status_no), bypassRow(status)!!.statusDesc)

        // The settings page opens from the first view in the title bar's right layout.
        status.findViewById<TitleBar>(R.id.title_bar).rightLayout.getChildAt(0).performClick()
        val settingsIntent = shadowOf(status).nextStartedActivity
        assertEquals(DefendZoneSettingListActivity::class.java.name, settingsIntent.component?.className)
        val settings = Robolectric.buildActivity(DefendZoneSettingListActivity::class.java, settingsIntent).setup().get()
        // Waits for the option with id 13, which the test treats as the bypass switch.
        waitFor("the bypass switch") { settings.getOptionList().any { it.id == 13 } }
        val rv = settings.findViewById<RecyclerView>(R.id.zoneOptionRv)
        rv.measure(0, 0)
        // The 10000 height lets the bypass row be laid out so its holder can be found.
        rv.layout(0, 0, 1000, 10000)
        // The adapter position is the option's list index plus one; an option at index 4 sits at
        // position 5.
        val position = settings.getOptionList().indexOfFirst { it.id == 13 } + 1
        (rv.findViewHolderForAdapterPosition(position) as BaseViewHolder).getView<View>(R.id.valueIv).performClick()

        // The panel's zone 1 must become bypassed.
        waitFor("the panel's zone bypassed") { session.server.panel(SERIAL).zone(1).bypassed }
        // The status page, left open underneath, must show the new state as "yes" without being
        // reopened.
        waitFor("the status page's bypass row") { bypassRow(status)!!.statusDesc == status.getString(R.string.ax2_yes) }
        assertTrue(status.extDevInfo.bypass == true)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
