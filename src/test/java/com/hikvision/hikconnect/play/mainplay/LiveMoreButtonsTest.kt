package com.hikvision.hikconnect.play.mainplay

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.play.mainplay.component.custombar.page.CustomButtonsBarLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.intercom.page.MainIntercomLandscapeFragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.BaseItemListAdapter
import unnamed.PlayToolbarSettings
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.ViewIdConstants

/** The landscape bar's "more" button, on a channel with more functions than the bar's grid of nine holds. */
@RunWith(RobolectricTestRunner::class)
class LiveMoreButtonsTest {
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private fun windows(activity: MainPlayActivity): List<PlayView> {
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }
    }

    /** The function keys of the buttons in the landscape bar's list [listId]. */
    private fun listed(activity: MainPlayActivity, listId: Int): List<String?> =
        (activity.findViewById<RecyclerView>(listId)?.adapter as BaseItemListAdapter?)?.items?.map { it?.buttonId }.orEmpty()

    /** The page of [type] that the live page shows, once its view is made. */
    private fun <T : Fragment> page(activity: MainPlayActivity, type: Class<T>): T {
        val live = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        var found: T? = null
        waitFor { found = live.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isAdded }; found?.view != null }
        return found!!
    }

    /** A finger's tap on [view]. */
    private fun touch(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /**
     * Opens the live view of the recorder's channel, which reports siren 18, talk 48, supplement light 49, presets 78,
     * pan/tilt 79, active defence 86, flip 93, remote quiet 130 and fish-eye 132, with no shortcut kept in the bar's
     * column and talk and active defence put last; turns the phone to landscape once it plays, and waits for the grid
     * of nine to end in "more".
     */
    private fun openTurned(): ActivityController<MainPlayActivity> {
        val map = "{\"18\":1,\"48\":1,\"49\":1,\"78\":1,\"79\":1,\"86\":1,\"93\":1,\"130\":1,\"132\":1}"
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "N87654321" }.supportExt = map
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "N87654321" && it.deviceInfo.supportExt == map } }
        PreferenceKeys.playViewShortcutButtonCount.save(0)
        PlayToolbarSettings.LIVE_ORDER.putInt("main_live_intercom", 30)
        PlayToolbarSettings.LIVE_ORDER.putInt("main_live_active_defence", 31)

        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(list, listOf(SimpleDeviceCameraPair("N87654321", 1)), false)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        waitFor { windows(controller.get()).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        turn(controller, "+land")
        waitFor { listed(controller.get(), ViewIdConstants.more_custom_button_list).lastOrNull() == "main_more_buttons" }
        return controller
    }

    private fun turn(controller: ActivityController<MainPlayActivity>, orientation: String) {
        RuntimeEnvironment.setQualifiers(orientation)
        controller.configurationChange()
    }

    @Test
    fun theMoreButtonListsTheButtonsTheGridHasNoRoomForAndATapOnOneDoesItsJob() {
        val activity = openTurned().get()
        // The grid shows eight buttons and, last, "more".
        val grid = listed(activity, ViewIdConstants.more_custom_button_list)
        assertEquals(grid.toString(), "main_more_buttons", grid.lastOrNull())
        assertEquals(9, grid.size)
        val buttons = page(activity, CustomButtonsBarLandscapeFragment::class.java).getButtons().associateBy { it.buttonId }

        val gridList = activity.findViewById<RecyclerView>(ViewIdConstants.more_custom_button_list)
        waitFor { gridList.findViewHolderForAdapterPosition(8) != null }
        gridList.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<View>(R.id.item_button_icon_iv).performClick()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.hikvision.hikconnect.play.mainplay.component.custombar.more.page.MoreButtonsLandscapeFragment") as Class<Fragment>
        val more = page(activity, type)
        val rows = more.requireView().findViewById<RecyclerView>(ViewIdConstants.option_list)
        waitFor { rows.findViewHolderForAdapterPosition(2) != null }

        // It lists the three the grid has no room for, by their labels, in the user's order.
        val row = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(ViewIdConstants.item_option_tv) }
        assertEquals(listOf("main_live_eliminate_warn", "main_live_intercom", "main_live_active_defence").map { activity.getString(buttons[it]!!.getNameRes()) },
            (0 until rows.adapter!!.itemCount).map { row(it).text.toString() })

        // A tap on active defence switches the camera's deterrence on; the list stays and draws the button as on.
        touch(row(2))
        val device = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "N87654321" }
        waitFor { synchronized(session.cloud.state) { device.activeDefence[1] } == true && row(2).currentTextColor == activity.getColor(R.color.c3) }
        assertEquals(true, synchronized(session.cloud.state) { device.activeDefence[1] })
        assertEquals(activity.getColor(R.color.c3), row(2).currentTextColor)
        assertTrue(more.isAdded)

        // A tap on talk (the microphone allowed) closes the list and opens the talk page.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        touch(row(1))
        page(activity, MainIntercomLandscapeFragment::class.java)
        waitFor { !more.isAdded }
        assertFalse(more.isAdded)
    }

    @Test
    fun theMoreButtonGoesOnceTheBarHasRoomAgain() {
        val controller = openTurned()
        // In portrait the user keeps four shortcuts in the bar's column again; turned back, the column holds four and
        // the grid the eight others.
        turn(controller, "+port")
        PreferenceKeys.playViewShortcutButtonCount.save(4)
        turn(controller, "+land")
        waitFor { listed(controller.get(), ViewIdConstants.more_custom_button_list).let { it.size == 8 && "main_more_buttons" !in it } }
        val grid = listed(controller.get(), ViewIdConstants.more_custom_button_list)
        assertEquals(grid.toString(), 8, grid.size)
        assertFalse(grid.toString(), "main_more_buttons" in grid)
    }
}
