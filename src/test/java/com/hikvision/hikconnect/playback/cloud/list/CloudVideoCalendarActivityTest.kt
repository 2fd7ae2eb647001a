/*
 * Opens the cloud recording calendar for camera C12345678 channel 1 with the extras the playback
 * page passes. It checks that the page starts on the latest day with recordings and lists that
 * day's recordings in ascending start order. A long tap and its confirmation delete the last one
 * in the cloud. A tap on a row then finishes the page with that recording's start time.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A camera's cloud recordings, a day at a time, as the playback page's calendar opens them. */
@RunWith(RobolectricTestRunner::class)
class CloudVideoCalendarActivityTest {
    private val session = SignedIn()

    @After
    fun signOut() = session.signOut()

    /** Lays the list out as a phone's screen would, so that its rows can be tapped. */
    private fun layOut(list: RecyclerView) {
        // Without a measure and layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** The latest day with recordings lists them; a long tap deletes one in the cloud, a tap hands its time back. */
    @Test
    fun theLatestDaysRecordingsListAndOneIsDeleted() {
        val recordings = session.cloud.state.findAccount("demo").devices[0].cameras[0].recordings
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The day of the newest recording's start, in the default time zone. expected holds every
        // recording of that day, sorted by start.
        val latestDay = day.format(Date(recordings.maxOf { it.startTime }))
        val expected = recordings.filter { day.format(Date(it.startTime)) == latestDay }.map { it.startTime }.sorted()
        val intent = Intent(RuntimeEnvironment.getApplication(), CloudVideoCalendarActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", "C12345678")
            .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1)
        val page = Robolectric.buildActivity(CloudVideoCalendarActivity::class.java, intent).setup().get()
        val list = page.videoListView.refreshableView
        val adapter = list.adapter as CloudVideoCalendarActivity.HourAdapter
        waitFor { adapter.files.isNotEmpty() }
        assertEquals(latestDay, page.dateSelectView.currentDateString)
        assertEquals(expected, adapter.files.map { it.startTime })

        val last = adapter.files.last()
        layOut(list)
        list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performLongClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion goes through the cloud, so this polls until the list is one shorter. It then
        // checks the order left and that the server's list no longer has the file.
        waitFor { adapter.files.size == expected.size - 1 }
        assertEquals(expected.dropLast(1), adapter.files.map { it.startTime })
        assertFalse(recordings.any { it.fileId == last.fileId })

        // A latest day with one recording leaves nothing to tap, and this part is skipped.
        if (adapter.files.isNotEmpty()) {
            layOut(list)
            // Position 1 is expected to be the row of files[0].
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
            assertEquals(adapter.files[0].startTime,
                shadowOf(page).resultIntent.getLongExtra("com.hikvision.hikconnect.EXTRA_CLOUDFILE_SELECT_TIME", -1))
        }
    }
}
