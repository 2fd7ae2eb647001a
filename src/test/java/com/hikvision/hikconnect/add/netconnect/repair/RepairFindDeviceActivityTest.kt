/*
 * Opens RepairFindDeviceActivity with a serial in key_device_searialNo and reads its tip. The tip
 * shows the found device's full serial and host:port, or else a countdown and then a none-found
 * message. Main-looper time is advanced with idleFor to run the countdown, while real waits cover
 * the search done off the main thread.
 */
package com.hikvision.hikconnect.add.netconnect.repair

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.netconnect.repair.activity.RepairFindDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.device.DeviceServer
import standin.waitFor
import java.time.Duration

/** The network repair's search: the device on the local network is found, one that isn't there times out. */
@RunWith(RobolectricTestRunner::class)
class RepairFindDeviceActivityTest {
    private fun open(serial: String) = Robolectric.buildActivity(RepairFindDeviceActivity::class.java,
        Intent().putExtra("key_device_searialNo", serial)).setup().get()

    @Test
    fun aDeviceOnTheNetworkIsFoundAnAbsentOneIsNot() {
        val device = DeviceServer.start("R12345678", 0)
        try {
            val page = open("R12345678")
            val tip = page.findViewById<TextView>(R.id.page_tip)
            // Once the device answers, the tip holds fullSerial and host:port split by a newline.
            waitFor("the device is found") { tip.text.toString() == "${device.fullSerial}\n${device.host}:${device.port}" }
            page.finish()
            val absent = open("Q00000000").findViewById<TextView>(R.id.page_tip)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Five seconds in, the count reads 25; 26 more seconds take it past zero, and the
            // none-found message replaces it.
            assertEquals("Searching Q00000000 (25)", absent.text.toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
            assertEquals(absent.context.getString(R.string.add_lan_device_none), absent.text.toString())
        } finally {
            device.stop()
        }
    }

    /** A device that comes onto the network while the search runs is found when the search asks again. */
    @Test
    fun aDeviceThatComesOnTheNetworkDuringTheSearchIsFound() {
        val tip = open("R12345678").findViewById<TextView>(R.id.page_tip)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The device is started only after no thread named sadp-search is alive, so only a later
        // search can find it.
        waitFor("the first search ends") { Thread.getAllStackTraces().keys.none { it.name == "sadp-search" } }
        val device = DeviceServer.start("R12345678", 0)
        try {
            // Ten more seconds of looper time let the page start another search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            waitFor("the device is found") { tip.text.toString() == "${device.fullSerial}\n${device.host}:${device.port}" }
        } finally {
            device.stop()
        }
    }
}
