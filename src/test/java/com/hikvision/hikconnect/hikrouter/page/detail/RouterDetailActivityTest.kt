/*
 * Opens the main tab on its home page, finds the Wi-Fi router's card, and follows it to
 * RouterDetailActivity and then to a terminal's page. A RouterServer on a free port answers the
 * router calls once setUp points RouterApiHolder at it. Every activity built is kept in
 * controllers, so tearDown can pause and destroy it before closing the socket manager and stopping
 * the server. Started intents are taken with SignedIn.nextStarted and built into the next activity
 * by hand.
 */
package com.hikvision.hikconnect.hikrouter.page.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListFragment
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.main.MainTabActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import standin.cloud.SignedIn
import standin.router.RouterServer
import standin.waitFor
import unnamed.R
import unnamed.RouterApiHolder

/** X3: the router's card on the home tab opens the router's page, which shows the router's WAN rates and online terminals. */
@RunWith(RobolectricTestRunner::class)
class RouterDetailActivityTest {
    private lateinit var session: SignedIn
    private lateinit var router: RouterServer
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        session = SignedIn()
        router = RouterServer.start(0)
        RouterApiHolder.setRouterAddress(router.host, router.port)
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().destroy() }
        RouterApiHolder.socketManager.close()
        router.stop()
        session.signOut()
    }

    /**
     * Collects the text of every TextView under a view, depth-first, so the title can be checked
     * without knowing which view holds it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens the fragment tree, listing each fragment before its child fragments, so the card
     * fragment is found at any depth.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theHomeCardOpensTheRoutersPage() {
        val home = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val main = Robolectric.buildActivity(MainTabActivity::class.java, home).setup().also { controllers += it }.get()
        // The demo account's router is this stand-in's.
        val card = {
            all(main.supportFragmentManager).filterIsInstance<HomeCard2ChannelListFragment>().firstOrNull()
                ?.view?.findViewById<PullToRefreshRecyclerView>(R.id.cameralist_rv_card2)?.refreshableView?.run {
                    // measure(0, 0) passes UNSPECIFIED specs in both directions. The layout pass
                    // that follows creates the rows so the card can be searched.
                    measure(0, 0)
                    layout(0, 0, 1000, 4000)
                    (0 until childCount).map { getChildAt(it) }
                        .firstOrNull { it.findViewById<TextView>(R.id.device_name_tv)?.text?.toString() == "Wi-Fi router" }
                        ?.findViewById<View>(R.id.operate_layout)
                }
        }
        // card rebuilds the whole search on each call, since the fragment, its list and its rows
        // appear only after the account loads.
        waitFor("the router's card") { card() != null }
        card()!!.performClick()

        val opened = SignedIn.nextStarted()
        assertEquals(RouterDetailActivity::class.java.name, opened.component?.className)
        // The router's MAC comes from the server, so the card must pass on the address that the
        // router reports.
        assertEquals(router.macAddress, opened.getStringExtra("KEY_MAC_ADDRESS"))
        val page = Robolectric.buildActivity(RouterDetailActivity::class.java, opened).setup().also { controllers += it }.get()
        // Two of the router's three terminals are online; its WAN downlink is 2560 Kbps.
        waitFor("the online terminals") { page.terminalAdapter.itemCount == 2 }
        // A downlink of 2560 Kbps is expected as 2.5, that is 2560 / 1024, with the unit shown in
        // its own view.
        waitFor("the WAN rate") { page.middleDownloadTv.text.toString() == "2.5" }
        assertEquals("Mbps", page.middleSpeedDownloadTv.text.toString())
        assertEquals("850.0", page.middleUploadTv.text.toString())
        // The terminal count label is the string resource, a space, and the count of online
        // terminals, 2.
        assertEquals(page.getString(R.string.hik_router_connection_terminal) + " 2", page.middleNumberTv.text.toString())
        // The page's title is the account's name for the router, kept on the phone under its MAC address.
        assertEquals(true, texts(page.titleBar).contains("Wi-Fi router"))

        // A tap on a terminal opens its page.
        page.recyclerView.run {
            // The list is laid out before the click so that child 0, the first online terminal,
            // exists.
            measure(0, 0)
            layout(0, 0, 1000, 2000)
            getChildAt(0).performClick()
        }
        val terminal = SignedIn.nextStarted()
        assertEquals(RouterTerminalDetailActivity::class.java.name, terminal.component?.className)
        // The terminal's MAC travels under KEY_MAC, while the router's own MAC went under
        // KEY_MAC_ADDRESS.
        assertEquals("a4:83:e7:12:34:56", terminal.getStringExtra("KEY_MAC"))
    }
}
