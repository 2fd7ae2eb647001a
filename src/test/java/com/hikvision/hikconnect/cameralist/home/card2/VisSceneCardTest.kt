package com.hikvision.hikconnect.cameralist.home.card2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sun.net.httpserver.HttpServer
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import standin.cloud.SignedIn
import standin.device.DeviceServer
import standin.waitFor
import unnamed.R
import java.net.InetSocketAddress

/** H4: a door station's card on the home tab switches the station's scene. */
@RunWith(RobolectricTestRunner::class)
class VisSceneCardTest {
    private lateinit var session: SignedIn
    private lateinit var station: DeviceServer
    private var controller: ActivityController<MainTabActivity>? = null

    @Before
    fun setUp() {
        session = SignedIn()
        station = DeviceServer.start(SERIAL, 0)
    }

    @After
    fun tearDown() {
        controller?.destroy()
        station.stop()
        session.signOut()
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Opens the home tab and returns the station card's away button, once it shows. */
    private fun awayButton(): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        // The demo account's door station switches scenes (capability 71); the cloud passes its requests on to it.
        session.cloud.state.connectDevice(SERIAL, "http://${station.host}:${station.port}")
        val away = {
            all(activity.supportFragmentManager).filterIsInstance<HomeCard2ChannelListFragment>().firstOrNull()
                ?.view?.findViewById<PullToRefreshRecyclerView>(R.id.cameralist_rv_card2)?.refreshableView?.run {
                    // Laid out here, as the test runner gives the list no height of its own.
                    measure(0, 0)
                    layout(0, 0, 1000, 4000)
                    findViewById<View>(R.id.iv_away_mode)
                }
        }
        waitFor("the card's scene row") { away()?.visibility == View.VISIBLE }
        return away()!!
    }

    @Test
    fun theCardSwitchesTheStationsScene() {
        awayButton().performClick()
        waitFor("the station in the away scene") { station.sceneId == 2 }
    }

    @Test
    fun aSwitchTheStationAnswersWithAnEmptyReplyIsToldDone() {
        val away = awayButton()
        // The station takes the switch and answers with no body.
        val quiet = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        try {
            session.cloud.state.connectDevice(SERIAL, "http://127.0.0.1:${quiet.address.port}")
            away.performClick()
            val done = RuntimeEnvironment.getApplication().getString(R.string.vis_scene_switch_success)
            waitFor("the switch told done") { ShadowToast.showedToast(done) }
        } finally {
            quiet.stop(0)
        }
    }

    companion object {
        const val SERIAL = "V87654321"
    }
}
