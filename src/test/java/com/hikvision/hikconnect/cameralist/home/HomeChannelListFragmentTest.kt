package com.hikvision.hikconnect.cameralist.home

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.hikvision.hikconnect.cameralist.home.card2.container.HomeCard2ViewPagerFragment
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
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
import standin.cloud.CloudServer
import unnamed.R
import unnamed.UserManager

/** The main tab's home tab, as CameraListService hands it out, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeChannelListFragmentTest {
    private lateinit var cloud: CloudServer
    private var controller: ActivityController<MainTabActivity>? = null

    @Before
    fun signIn() {
        cloud = CloudServer.start(0)
        ServerAddressManager.setServerAddress(cloud.address)
        val ids = cloud.state.openSession(cloud.state.findAccount("demo"))
        UserManager.updateSession(ids[0], ids[1])
        DeviceManager.getListLoader().restart()
        repeat(250) {
            if (DeviceManager.getDevice().isNotEmpty()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun signOut() {
        controller?.destroy()
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /** Tab 0 shows the card list, with a card for each device the account holds, under its name. */
    @Test
    fun theHomeTabShowsTheAccountsDevices() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTabActivity::class.java)
            .putExtra(MainTabActivity.EXTRA_TAB_TYPE, 0)
        val activity = Robolectric.buildActivity(MainTabActivity::class.java, intent).setup().also { controller = it }.get()
        var names = emptyList<String>()
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            val home = activity.supportFragmentManager.findFragmentByTag("tab0") as HomeChannelListFragment
            val pager = home.childFragmentManager.fragments.filterIsInstance<HomeCard2ViewPagerFragment>().firstOrNull()
            // Laid out here, as the test runner gives the list no height of its own.
            val list = pager?.channelListFragment?.pullToRefreshRecyclerView?.refreshableView?.apply {
                measure(0, 0)
                layout(0, 0, 1000, 4000)
            }
            names = (0 until (list?.childCount ?: 0)).mapNotNull {
                list!!.getChildAt(it).findViewById<TextView>(R.id.card2_row_name)?.text?.toString()
            }.distinct()
            if (names.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(listOf("Front door", "Recorder"), names)
    }
}
