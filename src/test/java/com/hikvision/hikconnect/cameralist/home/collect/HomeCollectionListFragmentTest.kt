package com.hikvision.hikconnect.cameralist.home.collect

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import unnamed.ChannelItem
import unnamed.ChannelSelectManager
import unnamed.R

/** The favourites tab of the home card page, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class HomeCollectionListFragmentTest {
    private lateinit var session: SignedIn
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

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
