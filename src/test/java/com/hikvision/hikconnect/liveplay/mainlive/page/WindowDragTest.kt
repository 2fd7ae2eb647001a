/*
 * Opens MainLivePlayFragment in a plain FragmentActivity with two channels. It drives a long-press
 * drag by dispatching raw MotionEvents straight to the PlayLayout. A down held for a second picks
 * a window up and shows the delete area. Moves to the area's centre and an up there remove that
 * window. All coordinates are in the layout's frame. After the test, the controller is destroyed
 * and the channel cache and session are cleared.
 */
package com.hikvision.hikconnect.liveplay.mainlive.page

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.ChannelCacheManager
import unnamed.R
import java.time.Duration

/** The older live page's window drag: a window held and dropped on the delete area leaves the windows. */
@RunWith(RobolectricTestRunner::class)
class WindowDragTest {
    private lateinit var session: SignedIn
    private lateinit var controller: ActivityController<FragmentActivity>

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        controller.destroy()
        ChannelCacheManager.getInstance().clearChannels()
        session.signOut()
    }

    /**
     * Every event of one gesture shares the gesture's downTime, while its event time is the
     * current uptime. The event is recycled once dispatched.
     */
    private fun touch(layout: PlayLayout, action: Int, x: Float, y: Float, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        layout.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aWindowDroppedOnTheDeleteAreaLeavesTheWindows() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = MainLivePlayFragment()
        page.arguments = Bundle().apply {
            putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST",
                arrayListOf(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1)))
            putLong("com.hikvision.hikconnect.EXTRA_START_TIME", System.currentTimeMillis())
        }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val layout = controller.get().findViewById<PlayLayout>(R.id.play_layout)
        // This is a lambda, so each call re-reads the layout. Only windows holding a playSource
        // count.
        val windows = { (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null } }
        waitFor { windows().size == 2 }

        // Held a moment, the first window is picked up and the delete area shows.
        val first = windows().first { it.playSource?.deviceSerial == "C12345678" }
        val down = SystemClock.uptimeMillis()
        // A view's left and top are relative to its parent, so this is the window's centre in the
        // layout's frame.
        touch(layout, MotionEvent.ACTION_DOWN, first.left + first.width / 2f, first.top + first.height / 2f, down)
        // Idling the main looper for a second lets the long-press delay pass with the finger still
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val area = controller.get().findViewById<View>(R.id.drag_delete_area)
        assertEquals(View.VISIBLE, area.visibility)

        // Moved onto the delete area and let go there.
        val areaOrigin = IntArray(2).also { area.getLocationInWindow(it) }
        val layoutOrigin = IntArray(2).also { layout.getLocationInWindow(it) }
        // Window locations are subtracted to get the area's centre in the layout's frame. For
        // example, with the area at (0, 1500), the layout at (0, 200) and the area 1080 by 200, x
        // is 540 and y is 1400.
        val x = areaOrigin[0] - layoutOrigin[0] + area.width / 2f
        val y = areaOrigin[1] - layoutOrigin[1] + area.height / 2f
        touch(layout, MotionEvent.ACTION_MOVE, x, y, down)
        touch(layout, MotionEvent.ACTION_MOVE, x, y, down)
        touch(layout, MotionEvent.ACTION_UP, x, y, down)
        waitFor { windows().size == 1 }
        // The window left in place is N87654321's, so the dropped one was the window picked up.
        assertEquals(listOf("N87654321"), page.playSources.map { it.deviceSerial })
        // The delete area hides again once the window is dropped.
        assertEquals(View.GONE, area.visibility)
    }
}
