package com.hikvision.hikconnect.cameralist.home.collect

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer
import unnamed.ChannelItem
import unnamed.ChannelSelectManager
import unnamed.R
import unnamed.UserManager

/** The favourites tab of the home card page, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeCollectionListFragmentTest {
    private lateinit var cloud: CloudServer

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
        DeviceManager.clear()
        UserManager.updateSession(null, null)
        cloud.stop()
    }

    /** With devices and a favourite, the tab shows the favourite's card and no sign-in prompt. */
    @Test
    fun theTabShowsTheFavourites() {
        ChannelSelectManager.getInstance().addFavorite(ChannelItem("Front door", 0))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeCollectionListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_hc_home_collection_unlogin).visibility)
        val adapter = view.findViewById<RecyclerView>(R.id.rv_hc_home_collection).adapter!!
        assertEquals(ChannelSelectManager.getInstance().favoriteList.size, adapter.itemCount)
    }
}
