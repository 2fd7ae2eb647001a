package com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/**
 * A10: the wired network page shows the stand-in panel's interface, and a static address saved
 * there is what the panel then holds.
 */
@RunWith(RobolectricTestRunner::class)
class WiredNetworkActivityTest {
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun aStaticAddressReachesThePanel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WiredNetworkActivity::class.java)
            .putExtra("device_serial", SERIAL)
        val activity = Robolectric.buildActivity(WiredNetworkActivity::class.java, intent).setup().get()
        waitFor("the panel's interface shows") { activity.etIpAddress.text.toString() == "192.168.1.64" }
        assertEquals("80", activity.etHttpPort.text.toString())
        assertEquals("44:19:b6:00:00:01", activity.etMac.text.toString())
        // The address field is disabled before the switch, so it can only be edited after
        // iv_switch is tapped.
        assertTrue(!activity.etIpAddress.isEnabled)

        activity.findViewById<ImageView>(R.id.iv_switch).performClick()
        activity.etIpAddress.setText("192.168.1.80")
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        // A lambda, so that each poll looks the document up again instead of reusing one read
        // taken before the save.
        val address = { server.panel(SERIAL).documents["/ISAPI/System/Network/interfaces/1"]!!.asJsonObject.getAsJsonObject("IPAddress") }
        waitFor("the panel takes the static address") { address().get("ipAddress").asString == "192.168.1.80" }
        // Checked only after the wait, since the addressing type is expected to arrive in the same
        // save as the address.
        assertEquals("static", address().get("addressingType").asString)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
