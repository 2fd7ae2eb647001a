package com.hikvision.hikconnect.play.mainplay

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.playui.base.component.windowmode.page.WindowModePortraitFragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.FixedButton
import unnamed.R
import unnamed.ViewIdConstants

/** The live page on a phone held upright: where its pages lie, and that a finger reaches what they show. */
@RunWith(RobolectricTestRunner::class)
class LivePortraitLayoutTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private fun window(activity: MainPlayActivity): PlayView? {
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.firstOrNull { it.playSource != null }
    }

    /** Where [view] lies in the window. */
    private fun onScreen(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    /** Puts a finger down on the middle of [view] and lifts it, through the window's own hit-testing. */
    private fun tap(activity: MainPlayActivity, view: View) {
        val at = onScreen(view)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.exactCenterX(), at.exactCenterY(), 0))
        }
    }

    /** Opens the live page on the stand-in's camera, as the camera list does. */
    private fun open(): MainPlayActivity {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("C12345678", 1)), false)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    /** The fixed bar's cell of the given button, once the bar shows it. */
    private fun cell(activity: MainPlayActivity, buttonId: String): View? =
        activity.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)?.let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.firstOrNull { (it.tag as? FixedButton)?.buttonId == buttonId }
        }

    @Test
    fun theFixedBarLiesBelowTheWindowAndLeavesTheTitlesButtonsToTheFinger() {
        val activity = open()
        val cell = { buttonId: String -> cell(activity, buttonId) }
        waitFor {
            val window = window(activity)
            window?.playController?.playStatus == PlayStatus.PLAYING && cell("main_window_mode") != null &&
                onScreen(activity.findViewById(ViewIdConstants.fixed_button_bar_list)).top >= onScreen(window).bottom
        }
        val bar = onScreen(activity.findViewById(ViewIdConstants.fixed_button_bar_list))
        assertTrue(bar.top >= onScreen(window(activity)!!).bottom)
        for (id in listOf(ViewIdConstants.back_btn, ViewIdConstants.live_edit, ViewIdConstants.live_more_layout)) {
            assertFalse(Rect.intersects(bar, onScreen(activity.findViewById(id))))
        }

        // The finger reaches the title's camera list button, and the bar's window mode button.
        tap(activity, activity.findViewById(ViewIdConstants.live_edit))
        waitFor { activity.findViewById<View>(R.id.camera_list_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camera_list_layout).visibility)
        activity.findViewById<View>(ViewIdConstants.back_btn).performClick()
        // The window mode button shows its icon.
        assertNotNull(cell("main_window_mode")!!.findViewById<ImageView>(R.id.item_button_icon_iv).drawable)
        tap(activity, cell("main_window_mode")!!.findViewById(R.id.item_button_icon_iv))
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        waitFor { page.childFragmentManager.fragments.filterIsInstance<WindowModePortraitFragment>().firstOrNull()?.view != null }
        val sheet = page.childFragmentManager.fragments.filterIsInstance<WindowModePortraitFragment>().first().requireView()
        // Each choice names its count of windows.
        assertEquals("4 windows", sheet.findViewById<TextView>(R.id.window_mode_option_4).text.toString())
    }

    @Test
    fun theEventListLiesUnderTheFixedBarsRowAndBeneathTheCustomBar() {
        val activity = open()
        waitFor {
            val window = window(activity)
            window?.playController?.playStatus == PlayStatus.PLAYING && cell(activity, "main_live_capture") != null &&
                activity.findViewById<View>(ViewIdConstants.more_buttons_iv)?.isShown == true &&
                activity.findViewById<View>(ViewIdConstants.event_list_layout)?.let { onScreen(it).top > onScreen(window).bottom } == true
        }
        val bar = onScreen(activity.findViewById(ViewIdConstants.fixed_button_bar_list))
        val events = onScreen(activity.findViewById(ViewIdConstants.event_list_layout))
        assertTrue(events.top >= bar.bottom)

        // A finger on a fixed button's label reaches the label, not the list.
        val label = cell(activity, "main_live_capture")!!.findViewById<View>(R.id.item_button_title_tv)
        var touched = false
        label.setOnTouchListener { _, _ -> touched = true; false }
        tap(activity, label)
        assertTrue(touched)
        // The custom bar at the foot of the page lies over the list: its "more" button opens the rest of its buttons.
        val more = activity.findViewById<View>(ViewIdConstants.more_buttons_iv)
        val rest = (more.parent as View).findViewById<View>(ViewIdConstants.more_buttons_layout)
        tap(activity, more)
        waitFor { rest.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, rest.visibility)
    }
}
