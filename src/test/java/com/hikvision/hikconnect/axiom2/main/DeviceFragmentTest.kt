/*
 * Exercises the Devices tab of Axiom2MainActivity, the second fragment of homeAdapter, against the
 * panel of a PanelSession. It covers listing zones, opening a card reader's pages, the add menu,
 * and reordering through ExtDevSortActivity. The rows helper is the shared entry point: it clicks
 * the tab, then repeatedly idles the main looper, lays the RecyclerView out by hand and collects
 * its DeviceListAdapter.Row holders until one carries the wanted name. Later steps follow each
 * navigation by taking the Intent from shadowOf(...).nextStartedActivity and building that
 * activity with Robolectric, so the click must come before the intent is read.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Looper
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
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
import unnamed.DeviceListAdapter
import unnamed.R

/**
 * A1/A6: the panel home's Devices tab lists the stand-in panel's zones; A5: a peripheral's settings open from there.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL, online = true)
    }

    @After
    fun tearDown() = session.stop()

    /** The Devices tab's rows, laid out, once the row named [name] is among them. */
    private fun rows(activity: Axiom2MainActivity, name: String): List<DeviceListAdapter.Row> {
        // Clicking the tab first makes the DeviceFragment the shown page before its list is read.
        activity.findViewById<android.view.View>(R.id.rly_device_tab).performClick()
        val page = activity.homeAdapter!!.fragments[1] as DeviceFragment
        val rows = ArrayList<DeviceListAdapter.Row>()
        val end = System.currentTimeMillis() + 10000
        // Polls for up to ten seconds. On timeout it returns the rows of the last layout, possibly
        // none, and the caller's assertion fails on them.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val rv = page.recyclerView
            if (rv != null && (rv.adapter?.itemCount ?: 0) > 0) {
                // The list is not laid out on its own here, so measuring and laying it out into a
                // 1000 by 4000 box makes the adapter bind the rows that fit. Only those bound
                // children are collected.
                rv.measure(0, 0)
                rv.layout(0, 0, 1000, 4000)
                // Cleared on each pass so rows holds only the latest layout's holders instead of
                // piling up duplicates.
                rows.clear()
                // as? skips holders that are not Row, such as the add row at the end of the list.
                for (i in 0 until rv.childCount) (rv.getChildViewHolder(rv.getChildAt(i)) as? DeviceListAdapter.Row)?.let { rows.add(it) }
                if (rows.any { it.name.text.toString() == name }) break
            }
            Thread.sleep(10)
        }
        return rows
    }

    @Test
    fun devicesTabListsThePanelsZones() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        val names = rows(activity, "Hall").map { it.name.text.toString() }
        assertTrue(names.toString(), names.containsAll(listOf("Front door", "Hall")))
    }

    /** A5: a card reader's row opens its devices page, titled by its name, whose Settings button opens the reader's settings. */
    @Test
    fun aCardReadersSettingsOpenFromItsRow() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        rows(activity, "Door reader").first { it.name.text.toString() == "Door reader" }.root.performClick()
        // The reader row's click starts WiredExtDevActivity, and building it from that intent
        // passes it the extras the row set.
        val devices = Robolectric.buildActivity(WiredExtDevActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Door reader", devices.title.toString())
        ((devices.findViewById<android.view.View>(R.id.title_bar).parent as android.view.ViewGroup).getChildAt(1) as android.widget.ListView)
            .getChildAt(0).performClick()
        // Clicking the first item of the list beside the title bar starts the settings activity.
        // The reader's id travels as the card_reader_id extra, and reads as 0 if missing.
        val settings = shadowOf(devices).nextStartedActivity
        assertEquals(CardReaderSettingActivity::class.java.name, settings.component?.className)
        assertEquals(1, settings.getIntExtra("card_reader_id", 0))
    }

    /** A3: the add button, the list's last row, offers the wired and wireless ways to add a peripheral. */
    @Test
    fun theListsAddButtonOffersWaysToAdd() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        rows(activity, "Hall")
        val page = activity.homeAdapter!!.fragments[1] as DeviceFragment
        // Scrolling to the last item and laying out again brings the add row into view, so its
        // footer view is bound before the click.
        page.recyclerView!!.scrollToPosition(page.adapter!!.itemCount - 1)
        page.recyclerView!!.layout(0, 0, 1000, 4000)
        page.footerView!!.findViewById<android.view.View>(R.id.iv_add).performClick()
        // The menu dialog may appear only after posted work runs, so the test waits for it to be
        // showing.
        standin.waitFor("the add menu") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = ArrayList<String>()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
        // Compares with strings resolved from resources, so the check follows the app's own
        // labels.
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.ax2_add_wired), activity.getString(R.string.ax2_add_wireless))))
    }

    /** A5: the sort page's top button puts a peripheral first; saved, the panel's page lists it first. */
    @Test
    fun aPeripheralSortedToTheTopIsListedFirst() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        // The list's last page holds the output: the sort page takes the list as loaded so far.
        rows(activity, "Garage light")
        activity.findViewById<android.view.View>(R.id.iv_sort).performClick()
        val sort = Robolectric.buildActivity(ExtDevSortActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = sort.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_sort)
        // Laid out taller than the Devices list, at 8000, so every sortable row is bound before
        // the search by name.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 8000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_device_name).text == "Door reader" }
            .findViewById<android.view.View>(R.id.iv_top).performClick()
        val buttons = ArrayList<android.widget.Button>()
        fun walk(v: android.view.View) {
            if (v is android.widget.Button) buttons.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(sort.findViewById(R.id.title_bar))
        // The last Button inside the title bar is the one clicked to save the order.
        buttons.last().performClick()
        // Waits until the panel's sequence map gives cardReader:1 position 1 before reopening the
        // main page.
        standin.waitFor("the panel to keep the order") { server.panel(SERIAL).sequence["cardReader:1"] == 1 }
        // The intent started by the sort page reopens Axiom2MainActivity, whose list must now
        // begin with the reader.
        val main = Robolectric.buildActivity(Axiom2MainActivity::class.java, shadowOf(sort).nextStartedActivity).setup().get()
        assertEquals("Door reader", rows(main, "Door reader").first().name.text.toString())
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
