package com.hikvision.hikconnect.axiom2.add.device

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OptionListResp
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.IdRes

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
        assertEquals(View.VISIBLE, activity.findViewById<LinearLayout>(IdRes.ly_channel).visibility)

        activity.capList = listOf(cap("localZone", listOf("zone"), emptyList()))
        assertEquals(0, activity.getChannelState())
        activity.capList = listOf(cap("localZone", listOf("zone"), null))
        assertEquals(2, activity.getChannelState())
    }
}
