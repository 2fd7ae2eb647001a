/*
 * Checks the PoE switch page end to end. Setup adds switch S55667788 to the demo account of the
 * test cloud and waits for the device list to load it. It then starts a device server for the
 * switch and links it through the cloud. The test fills two ports on that server, opens the page
 * through SwitchService and reads the rows built from them.
 */
package com.hikvision.hikconnect.pm.arouter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.hikvision.hikconnect.pm.business.switches.view.SwitchDetailActivity
import com.hikvision.hikconnect.sdk.arouter.SwitchService
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.R

/** A PoE switch's page as the home list's switch card opens it through the switch service: its ports, read from the switch through the cloud. */
@RunWith(RobolectricTestRunner::class)
class SwitchServiceImplTest {
    private lateinit var session: SignedIn
    private lateinit var switch: DeviceServer

    @Before
    fun start() {
        session = SignedIn()
        // Holds the cloud state's lock while adding, so other code locking the same object never
        // sees a half-added device.
        synchronized(session.cloud.state) {
            session.cloud.state.addDevice(session.cloud.state.findAccount("demo"), "S55667788", "Office switch", "DS-3E1510P", "NetSwitch", 1)
        }
        DeviceManager.getListLoader().restart()
        // The list loads asynchronously; the switch must be known before it is connected and
        // opened.
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "S55667788" } }
        // Port 0 lets the server take any free port, read back through host and port.
        switch = DeviceServer.start("S55667788", 0)
        session.cloud.state.connectDevice("S55667788", "http://${switch.host}:${switch.port}")
    }

    @After
    fun stop() {
        // Stops the server before sign-out, the reverse of setup.
        switch.stop()
        session.signOut()
    }

    @Test
    fun theSwitchPageListsItsPortsAndPower() {
        switch.switchPorts[1] = JsonParser.parseString("""{"name":"Camera hall","linkState":"up","portRunType":"poe","power":6.5}""").asJsonObject
        switch.switchPorts[2] = JsonParser.parseString("""{"name":"Uplink","linkState":"down","portRunType":"uplink"}""").asJsonObject
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(SwitchService::class.java).openSwitchPage(home, "S55667788")
        // The service only starts an activity; the test builds the page itself from the recorded
        // intent.
        val intent = SignedIn.nextStarted()
        assertEquals(SwitchDetailActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(SwitchDetailActivity::class.java, intent).setup().get()

        val panel = page.binding.panelView
        // Rows arrive after the cloud round trip, one child per port.
        waitFor { panel.childCount == 2 }
        assertEquals(View.VISIBLE, panel.visibility)
        // Each row joins name, link state and run type with two spaces; a port without power still
        // gets a row.
        assertEquals("Camera hall  up  poe", (panel.getChildAt(0) as TextView).text.toString())
        assertEquals("Uplink  down  uplink", (panel.getChildAt(1) as TextView).text.toString())
        // The power line takes port 1's 6.5 as its first argument.
        assertEquals(page.getString(R.string.switch_poe_power, 6.5f, 60f), page.binding.poePower.text.toString())
    }
}
