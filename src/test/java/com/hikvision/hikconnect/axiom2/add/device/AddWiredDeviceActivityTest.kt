package com.hikvision.hikconnect.axiom2.add.device

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.OptionListResp
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.AreaPictureCache
import unnamed.R

/**
 * Adding a wired device: the module's capability decides the default type and whether a channel
 * must be chosen.
 */
@RunWith(RobolectricTestRunner::class)
class AddWiredDeviceActivityTest {

    private fun cap(module: String, types: List<String>, zones: List<Int>?) = AddWiredExtDevCapResp().apply {
        accessModuleType = module
        type = OptionListResp().apply { opt = types }
        zoneChannelID = zones?.let { OptionNumberListResp().apply { opt = it } }
    }

    @Test
    fun zoneIsTheDefaultTypeAndItsFreeChannelsDecideTheChannelRow() {
        val activity = Robolectric.buildActivity(AddWiredDeviceActivity::class.java).setup().get()

        activity.showWiredDevice(listOf(cap("localZone", listOf("relay", "zone"), listOf(3, 4))))
        assertEquals("zone", activity.deviceType)
        assertEquals("localZone", activity.accessModuleType)
        assertEquals(1, activity.getChannelState())
        assertEquals(View.VISIBLE, activity.findViewById<LinearLayout>(R.id.ly_channel).visibility)

        activity.capList = listOf(cap("localZone", listOf("zone"), emptyList()))
        assertEquals(0, activity.getChannelState())
        activity.capList = listOf(cap("localZone", listOf("zone"), null))
        assertEquals(2, activity.getChannelState())
    }

    /** With no module to ask for its capability, the page is not left behind a waiting dialog. */
    @Test
    fun withNoModuleToAskThePageIsNotLeftWaiting() {
        AreaPictureCache.isapiDataCache.remove(AlarmHostCap::class.java.name)
        Robolectric.buildActivity(AddWiredDeviceActivity::class.java).setup()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /** A4: a wired detector on the panel's third free zone input becomes a zone of the stand-in panel. */
    @Test
    fun aWiredZoneOnAFreeInputBecomesAZoneOfThePanel() {
        val session = PanelSession("Q12345678", online = true)
        try {
            // The panel's capability, as its home page reads it before the add menu opens.
            Axiom2HttpUtil.getAlarmHostCap("Q12345678").blockingFirst()
            val activity = Robolectric.buildActivity(AddWiredDeviceActivity::class.java).setup().get()
            waitFor("the free inputs") { activity.getChannelState() == 1 }
            activity.onChannelClick(activity.findViewById(R.id.ly_channel))
            activity.onChannelSelected(2, 0, 0, null)
            activity.findViewById<Button>(R.id.btn_add).performClick()
            waitFor("the zone on the panel") { session.server.panel("Q12345678").zones.any { it.name == "Wired zone 3" } }
            waitFor("the add page closed") { activity.isFinishing }
        } finally {
            AreaPictureCache.isapiDataCache.remove(AlarmHostCap::class.java.name)
            session.stop()
        }
    }
}
