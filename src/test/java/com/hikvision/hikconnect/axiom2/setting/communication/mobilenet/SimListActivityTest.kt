package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.waitFor
import unnamed.R
import java.time.Duration

/**
 * A10, the mobile network page: while the panel names no SIM card in use the page asks again five
 * seconds later, and marks the card once the panel names it; a card's row opens its network test.
 */
@RunWith(RobolectricTestRunner::class)
class SimListActivityTest {
    private lateinit var session: PanelSession

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun theSimInUseIsMarkedOnceThePanelNamesIt() {
        val panel = session.server.panel(SERIAL)
        synchronized(panel) { panel.connectedSim = null }
        val activity = Robolectric.buildActivity(SimListActivity::class.java).setup().get()
        waitFor("a second query planned") { activity.presenter.handler.hasMessages(0) }
        synchronized(panel) { panel.connectedSim = "SIM2" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor("SIM 2 marked") { activity.findViewById<View>(R.id.sim2MainTv).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sim1MainTv).visibility)
    }

    @Test
    fun aCardsRowOpensItsPageWhoseNetworkTestTellsHowItWent() {
        val list = Robolectric.buildActivity(SimListActivity::class.java).setup().get()
        list.findViewById<View>(R.id.sim2Layout).performClick()
        val opened = shadowOf(list).nextStartedActivity
        val page = Robolectric.buildActivity(DialNetSettingActivity::class.java, opened).setup().get()
        val content = page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        content.getChildAt(1).performClick()
        val result = content.getChildAt(2) as android.widget.TextView
        waitFor("the test ends") { result.text.isNotEmpty() }
        // The panel uses SIM 1, so SIM 2 does not reach the network.
        assertEquals(page.getString(R.string.ax2_net_test_failed, "noSignal"), result.text.toString())
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
