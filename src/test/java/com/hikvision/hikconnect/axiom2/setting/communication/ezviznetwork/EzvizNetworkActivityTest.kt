/*
 * Drives the cloud network activity against a PanelSession for one serial. It waits for the
 * panel's current mode to show, then picks another mode in the dialog that the type row opens. It
 * then toggles the periodic test row, saves, and reads the document the panel then holds. Each
 * test builds a fresh session in setUp and stops it in tearDown, so panel state does not carry
 * from one test to the next.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R

/**
 * A10: the cloud network page shows the stand-in panel's network mode; a mode chosen there and the
 * periodic test switched off are what the panel then holds.
 */
@RunWith(RobolectricTestRunner::class)
class EzvizNetworkActivityTest {
    /**
     * Assigned in setUp before each test; server reads through it on every access, so neither may
     * be used before setUp has run.
     */
    private lateinit var session: PanelSession
    private val server get() = session.server

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null when no
     * view in the tree matches; it finds an option inside the dialog without knowing the option's
     * id.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    @Test
    fun aChosenModeReachesThePanel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EzvizNetworkActivity::class.java)
            .putExtra("device_serial", SERIAL)
        val activity = Robolectric.buildActivity(EzvizNetworkActivity::class.java, intent).setup().get()
        val type = activity.findViewById<TextView>(R.id.tv_ezviz_network_type)
        waitFor("the panel's mode shows") { type.text.toString() == activity.getString(R.string.ax2_wired_wifi_network_first) }

        activity.findViewById<View>(R.id.ll_ezviz_network_type).performClick()
        // The sheet opened by the click is taken as the latest dialog, so no other dialog may open
        // between the click and this line.
        val sheet = ShadowDialog.getLatestDialog()
        findText(sheet.window!!.decorView, activity.getString(R.string.ax2_wired_wifi_network))!!.performClick()
        assertEquals(activity.getString(R.string.ax2_wired_wifi_network), type.text.toString())
        activity.findViewById<View>(R.id.ly_polling_enable).performClick()
        activity.findViewById<View>(R.id.tv_save).performClick()

        // The page finishing is the sign that the save is done, so the panel document is read only
        // after isFinishing turns true.
        waitFor("the page closes once saved") { activity.isFinishing }
        val saved = server.panel(SERIAL).documents["/ISAPI/System/Network/EZVIZ"]!!.asJsonObject
        assertEquals(2, saved.get("netWork").asInt)
        assertEquals(false, saved.get("periodicTestEnabled").asBoolean)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
