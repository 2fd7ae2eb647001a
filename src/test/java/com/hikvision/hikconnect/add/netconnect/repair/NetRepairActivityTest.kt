/*
 * Covers two repair pages, with a signed-in session set up and ended around each test.
 * NetRepairActivity gets a serial, add mode and verify code. Its step list and tip are read once
 * it reports it is done, along with the cloud account. ManualSetIpActivity gets a DeviceServer's
 * host:port and password, and the address the server stores shows what the page sent. Waits use
 * SignedIn's waitFor.
 */
package com.hikvision.hikconnect.add.netconnect.repair

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.add.R
import com.hikvision.hikconnect.add.netconnect.dhcpconfig.ManualSetIpActivity
import com.hikvision.hikconnect.add.netconnect.repair.activity.NetRepairActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer

/** The network repair's steps (a device found on the network and not yet added is found on the server and added with its verify code), and an address set by hand. */
@RunWith(RobolectricTestRunner::class)
class NetRepairActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun aNewDeviceIsFoundOnTheServerAndAdded() {
        // Serial, add mode flag and verify code all go in as extras; the test expects the device
        // in the account afterwards.
        val page = Robolectric.buildActivity(NetRepairActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NetRepairActivity::class.java)
            .putExtra("key_device_searialNo", "D12345678").putExtra("key_add_mode", true).putExtra("key_verify_code", "ABCDEF")).setup().get()
        val tip = page.findViewById<TextView>(R.id.page_tip)
        waitFor { tip.text.toString() == page.getString(R.string.net_repair_done) }
        assertEquals(true, session.cloud.state.findAccount("demo").devices.any { it.deviceSerial == "D12345678" })
        val steps = page.findViewById<ListView>(R.id.page_list).adapter
        // The list must hold exactly these two steps in this order, each item compared through
        // toString.
        assertEquals(listOf(page.getString(R.string.add_device_server_connect_success), page.getString(R.string.add_device_success)),
            (0 until steps.count).map { steps.getItem(it).toString() })
    }

    /** A device's address set by hand: a gateway outside the address's network is refused, a good one is sent to the device. */
    @Test
    fun aDevicesAddressIsSetByHand() {
        // Port 0 lets the server take a free port; its password matches the one passed to the
        // page.
        val device = DeviceServer.start("C12345678", 0).apply { password = "Demo1234" }
        try {
            val page = Robolectric.buildActivity(ManualSetIpActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ManualSetIpActivity::class.java)
                .putExtra("key_device_address", "${device.host}:${device.port}").putExtra("key_device_password", "Demo1234")).setup().get()
            page.findViewById<EditText>(R.id.ip_address_et).setText("192.168.1.70")
            page.findViewById<EditText>(R.id.ip_mask_et).setText("255.255.255.0")
            page.findViewById<EditText>(R.id.ip_gateway_et).setText("192.168.2.1")
            page.findViewById<View>(R.id.ensure_btn).performClick()
            // Waiting for any toast and then checking its text lets a wrong message fail the
            // assertion, not the wait.
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(page.getString(R.string.hc_add_ip_gateway_not_same_net_error), ShadowToast.getTextOfLatestToast())

            page.findViewById<EditText>(R.id.ip_gateway_et).setText("192.168.1.1")
            page.findViewById<View>(R.id.ensure_btn).performClick()
            waitFor { page.isFinishing }
            // The server records address, mask and gateway joined by '/'.
            assertEquals("192.168.1.70/255.255.255.0/192.168.1.1", device.ipAddress)
        } finally {
            // Stopped in finally, so a failed assertion still frees the server.
            device.stop()
        }
    }
}
