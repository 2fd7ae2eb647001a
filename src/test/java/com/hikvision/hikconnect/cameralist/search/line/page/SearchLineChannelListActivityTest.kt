/*
 * Runs the channel search page under Robolectric with a session opened before each test and signed
 * out after it. The first test types part of a name into the search box, lays the result list out
 * by hand until the "Recorder 2" row appears, taps it, and reads the device serial and channel
 * from the intent the page starts. The second test skips the page's UI and calls the presenter's
 * toAsciiText directly.
 */
package com.hikvision.hikconnect.cameralist.search.line.page

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** H5: the channel search, signed in against the stand-in cloud. */
@RunWith(RobolectricTestRunner::class)
class SearchLineChannelListActivityTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /** A part of a name lists the channels holding it in the channel row, and a tap on one plays it. */
    @Test
    fun aFoundChannelPlays() {
        val activity = Robolectric.buildActivity(SearchLineChannelListActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.search_et).setText("rec")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchLineChannelListFragment>().single()
        val list = fragment.pullToRefreshRecyclerView!!.refreshableView
        // Each call measures the list and lays it out in a fixed 1000 by 4000 box so its children
        // match the adapter's latest data, then returns the child whose name_tv reads "Recorder
        // 2", or null while none does.
        val row = {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name_tv)?.text == "Recorder 2" }
        }
        waitFor { row() != null }
        // The tap goes to the row's line_adapter_base_layout view, found inside the matched row,
        // rather than to the row's root view.
        row()!!.findViewById<android.view.View>(R.id.line_adapter_base_layout).performClick()
        var intent: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the intent is kept
        // in the variable at the moment it is seen; a later read would give null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        val pairs = intent!!.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        // Exactly one pair is expected, serial N87654321 on channel 2.
        assertEquals(listOf("N87654321" to 2), pairs.map { it.deviceSerial to it.channelNo })
    }

    /** A Vietnamese name is looked up by its plain letters: "chính" reads as "chinh". */
    @Test
    fun aMarkedIMatchesThePlainI() {
        val activity = Robolectric.buildActivity(SearchLineChannelListActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SearchLineChannelListFragment>().single()
        // The presenter is cast to SearchLineChannelListPresenter to reach toAsciiText, which
        // should lowercase the name and drop its marks, so "Cửa chính" becomes "cua chinh".
        assertEquals("cua chinh", (fragment.getPresenter() as SearchLineChannelListPresenter).toAsciiText("Cửa chính"))
    }
}
