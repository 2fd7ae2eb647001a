/*
 * Hosts AttendanceCheckInFragment in an empty FragmentActivity for a signed-in session, then
 * checks its location label and its record list. The test waits for the adapter to hold two items,
 * since the records arrive asynchronously. It then lays out the list so view holders exist before
 * reading the first row's time and device name.
 */
package com.hikvision.hikconnect.entrance.main.attend.checkin

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.R

/** The check-in page against the stand-in cloud: the demo's attendance device is its location, with two check-ins. */
@RunWith(RobolectricTestRunner::class)
class AttendanceCheckInFragmentTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    @Test
    fun theLocationsAndTheCheckInsShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AttendanceCheckInFragment()).commitNow()
        val locations = activity.findViewById<TextView>(R.id.attendance_locations_tv)
        val records = activity.findViewById<RecyclerView>(R.id.attendance_record_rv)
        waitFor { records.adapter!!.itemCount == 2 }
        assertEquals("Check-in locations: Staff entrance", locations.text.toString())
        // Without a layout pass the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition returns null.
        records.layout(0, 0, 1080, 1920)
        val first = records.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2026-12-17T08:55:12Z", first.findViewById<TextView>(R.id.timeTv).text.toString())
        assertEquals("Staff entrance", first.findViewById<TextView>(R.id.deviceTv).text.toString())
    }
}
