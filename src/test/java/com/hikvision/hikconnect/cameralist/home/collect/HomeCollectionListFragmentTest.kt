package com.hikvision.hikconnect.cameralist.home.collect

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.ChannelItem
import unnamed.ChannelSelectManager
import unnamed.CollectionAdapter2
import unnamed.FavoriteItem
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

    /** Adds the tab to a new page and runs the main looper until it is idle. */
    private fun openTab(): HomeCollectionListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeCollectionListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** The card of [list], among those laid out, whose name shows [name]. */
    private fun card(list: RecyclerView, name: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.collection_name_tv).text == name }

    /** With devices and a favourite, the tab shows the favourite's card and no sign-in prompt. */
    @Test
    fun theTabShowsTheFavourites() {
        ChannelSelectManager.getInstance().addFavorite(ChannelItem("Front door", 0))
        val fragment = openTab()
        val view = fragment.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_hc_home_collection_unlogin).visibility)
        val adapter = view.findViewById<RecyclerView>(R.id.rv_hc_home_collection).adapter!!
        assertEquals(ChannelSelectManager.getInstance().favoriteList.size, adapter.itemCount)
    }

    /**
     * H1: a tap on a favourite's covers plays its channels (the card's covers hold the tap). Favourites stay in memory
     * for the whole run, so the favourite's name is its own.
     */
    @Test
    fun aFavouritesCoversPlayItsChannels() {
        ChannelSelectManager.getInstance().addFavorite(ChannelItem("Yard and porch", 0).apply {
            addFavoriteItem(FavoriteItem(1, "N87654321", 1, 0, 0, 1))
            addFavoriteItem(FavoriteItem(2, "N87654321", 1, 0, 0, 2))
        })
        val fragment = openTab()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_hc_home_collection).apply {
            measure(0, 0)
            layout(0, 0, 1000, 4000)
        }
        val covers = card(list, "Yard and porch").findViewById<View>(R.id.content_layout)
        assertTrue(covers.height > 0)
        covers.performClick()
        var intent: Intent? = null
        waitFor { shadowOf(fragment.requireActivity()).nextStartedActivity?.also { intent = it } != null }
        val pairs = intent!!.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        assertEquals(listOf("N87654321" to 1, "N87654321" to 2), pairs.map { it.deviceSerial to it.channelNo })
    }

    /** A favourite of channel 0 of the recorder, whose channels start at 1, shows its card as empty in place of ending the tab. */
    @Test
    fun aFavouriteOfAChannelTheRecorderLacksShowsAnEmptyCard() {
        ChannelSelectManager.getInstance().addFavorite(ChannelItem("Recorder channel zero", 0).apply {
            addFavoriteItem(FavoriteItem(1, "N87654321", 1, 0, 0, 0))
        })
        val fragment = openTab()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_hc_home_collection)
        list.scrollToPosition((list.adapter as CollectionAdapter2).favorites.indexOfFirst { it.name == "Recorder channel zero" })
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        assertEquals(View.VISIBLE, card(list, "Recorder channel zero").findViewById<View>(R.id.empty_layout).visibility)
    }
}
