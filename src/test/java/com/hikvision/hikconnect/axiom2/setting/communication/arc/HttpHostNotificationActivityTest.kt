/*
 * Opens ArcConfigActivity and taps the third child of its content layout, which starts
 * HttpHostNotificationActivity. It builds that page from the captured intent and waits until its
 * row container holds exactly one text row describing the panel's host.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.axiom2.PanelSession
import standin.waitFor

/** The alarm receiving centre page's HTTP notifications row opens the hosts the panel reports to, a row each. */
@RunWith(RobolectricTestRunner::class)
class HttpHostNotificationActivityTest {
    /**
     * Created at construction, so the fresh instance JUnit makes per test gives each test its own
     * session, which tearDown stops.
     */
    private val session = PanelSession("Q12345678")

    @After
    fun tearDown() = session.stop()

    @Test
    fun theHostsThePanelReportsToAreListed() {
        val arc = Robolectric.buildActivity(ArcConfigActivity::class.java).setup().get()
        (arc.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        val intent = shadowOf(arc).nextStartedActivity
        val page = Robolectric.buildActivity(HttpHostNotificationActivity::class.java, intent).setup().get()
        val rows = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
        waitFor("the panel's host") { rows.childCount == 1 && (rows.getChildAt(0) as TextView).text.toString() == "Host 1: HTTP 192.0.2.30:8080 /alarm" }
    }
}
