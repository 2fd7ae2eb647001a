package com.hikvision.hikconnect.alarmhost.arouter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.cameralist.home.card.page.HomeCardChannelListFragment
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.axiom2.PanelSession
import standin.cloud.SignedIn
import standin.waitFor
import unnamed.CardAxiomModel
import unnamed.DeviceManager2
import unnamed.R
import unnamed.UserManager

/**
 * A17: the panel service (/alarmHost/service) as the home tab's card list calls it: a tap on a panel's card opens the
 * verify dialog, which checks the account on the panel and opens the panel's page.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmHostServiceImplTest {
    private lateinit var session: SignedIn
    private lateinit var panelSession: PanelSession
    private var controller: ActivityController<MainTabActivity>? = null
    private val cardList = Constant.useCardChannelList

    @Before
    fun setUp() {
        session = SignedIn()
        panelSession = PanelSession(SERIAL)
        UserManager.saveUserToDb(2, null, "demo", "Demo1234")
        // The home tab's card list of one card a device, whose panel card opens the panel.
        Constant.useCardChannelList = true
    }

    @After
    fun tearDown() {
        Constant.useCardChannelList = cardList
        controller?.destroy()
        panelSession.stop()
        session.signOut()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The panel's card, scrolled to and laid out (the test runner gives the list no height of its own), if named [name]. */
    private fun card(activity: MainTabActivity, name: String): View? {
        val home = all(activity.supportFragmentManager).filterIsInstance<HomeCardChannelListFragment>().firstOrNull() ?: return null
        val list = home.pullToRefreshRecyclerView?.refreshableView ?: return null
        val position = home.adapter.dataList.indexOfFirst { it is CardAxiomModel }
        if (position < 0) return null
        list.scrollToPosition(position)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)?.itemView
            ?.takeIf { it.findViewById<TextView>(R.id.device_name_tv)?.text?.toString() == name }
    }

    @Test
    fun aTapOnThePanelsCardOpensThePanelsPage() {
        val account = session.cloud.state.findAccount("demo")
        // A panel with a linked camera: the older card list shows only devices that have channels.
        session.cloud.state.addDevice(account, SERIAL, "Home panel", "DS-PWA96-M-WE", "AxPro", 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        DeviceManager.getListLoader().restart()
        waitFor("the panel's card") { card(activity, "Home panel") != null }
        card(activity, "Home panel")!!.performClick()
        var opened = false
        waitFor("the panel's page") {
            opened = opened || generateSequence { shadowOf(activity).nextStartedActivity }
                .any { it.component?.className == Axiom2MainActivity::class.java.name }
            opened
        }
        assertEquals(SERIAL, DeviceManager2.getInstance().deviceId)
        // The user the panel's pages look the account's permissions up by.
        assertEquals("demo", DeviceManager2.getInstance().userName)
    }

    companion object {
        const val SERIAL = "Q12345678"
    }
}
