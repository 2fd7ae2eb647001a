package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.axiom2.PanelSession
import standin.waitFor

/**
 * A2, the alarm receiving centres of a panel without web configuration: the page lists the panel's centres, and a
 * tap on the EHome centre switches it on at the panel together with the panel's EHome access.
 */
@RunWith(RobolectricTestRunner::class)
class ArcConfigActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun anEHomeCentreIsSwitchedOnWithTheEHomeAccess() {
        val panel = session.server.panel(SERIAL)
        val activity = Robolectric.buildActivity(ArcConfigActivity::class.java).setup().get()
        val rows = { (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup }
        val row = { i: Int -> (rows().getChildAt(i) as TextView).text.toString() }
        waitFor("both centres") { rows().childCount == 2 }
        waitFor("the EHome centre, off") { row(1) == "Centre 2: EHome 192.0.2.20:7660, Disabled" }
        rows().getChildAt(1).performClick()
        waitFor("the centre on at the panel") { "\"enabled\":true" in panel.documents["/ISAPI/SecurityCP/Configuration/ARC/2"].toString() }
        waitFor("the EHome access on") { "\"enabled\":true" in panel.documents["/ISAPI/System/Network/Ehome"].toString() }
        waitFor("the row redrawn") { row(1).endsWith("Enabled") }
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
