package com.hikvision.hikconnect.axiom2.main

import android.os.Looper
import org.junit.After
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
 * A1/A6: the panel home's Devices tab lists the stand-in panel's zones.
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

    @Test
    fun devicesTabListsThePanelsZones() {
        val activity = Robolectric.buildActivity(Axiom2MainActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.rly_device_tab).performClick()
        val page = activity.homeAdapter!!.fragments[1] as DeviceFragment
        val names = ArrayList<String>()
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val rv = page.recyclerView
            val adapter = rv?.adapter as DeviceListAdapter?
            if (rv != null && adapter != null && adapter.itemCount > 0) {
                rv.measure(0, 0)
                rv.layout(0, 0, 1000, 4000)
                names.clear()
                for (i in 0 until rv.childCount) {
                    val holder = rv.getChildViewHolder(rv.getChildAt(i)) as? DeviceListAdapter.Row ?: continue
                    names.add(holder.name.text.toString())
                }
                if ("Hall" in names) break
            }
            Thread.sleep(10)
        }
        assertTrue(names.toString(), names.containsAll(listOf("Front door", "Hall")))
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
