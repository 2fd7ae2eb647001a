package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.R

/**
 * A13: the peripheral upgrade page lists the stand-in panel's keypad, which has a new version, and
 * upgrading it brings the keypad to that version, after which it is no longer listed.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceUpgradeActivityTest {
    private lateinit var session: PanelSession
    private val panel get() = session.server.panel(SERIAL)

    @Before
    fun setUp() {
        session = PanelSession(SERIAL)
    }

    @After
    fun tearDown() = session.stop()

    @Test
    fun upgradingAPeripheralBringsItToTheNewVersion() {
        // As the settings page opens it, with the user's id on the panel.
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceUpgradeActivity::class.java).putExtra("user_id_key", 1)
        val activity = Robolectric.buildActivity(DeviceUpgradeActivity::class.java, intent).setup().get()
        val list = (activity.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).refreshableView as RecyclerView)
        // Laid out at each look, as Robolectric draws no frame of its own.
        fun laidOut() = list.apply {
            measure(0, 0)
            layout(0, 0, 1000, 2000)
        }
        waitFor("the keypad listed") { laidOut().findViewById<View>(R.id.tv_upgrade)?.visibility == View.VISIBLE }
        laidOut().findViewById<View>(R.id.tv_upgrade).performClick()
        // The page asks after the upgrade every two seconds of looper time.
        SignedIn.waitFor { panel.upgrades[0].status == "success" }
        assertEquals("V1.1.0", panel.upgrades[0].version)
        waitFor("the upgrade shown as done") {
            (laidOut().findViewById<android.widget.TextView>(R.id.tv_status)?.text?.toString()) == activity.getString(R.string.upgraded_success)
        }
        // Opened again, the page lists only the siren, which still has a new version.
        val again = Robolectric.buildActivity(DeviceUpgradeActivity::class.java, intent).setup().get()
        waitFor("the siren alone listed") { again.presenter.upgradeDevices.map { it.moduleName } == listOf("Siren 1") }
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
