/*
 * Exercises the live page after it is turned to landscape. openTurned starts live play for the
 * given camera pairs through LivePlayService and waits until a window plays. It then sets the
 * landscape qualifier and applies a configuration change, so the page rebuilds with its landscape
 * bar. listed reads button ids from a bar list's adapter, and tap clicks a button's icon in the
 * shortcut column or the more grid. page waits until a child fragment of MainPlayFragment of a
 * given type is added and has a view. Every step polls with waitFor, because loading, playing and
 * page changes finish asynchronously.
 */
package com.hikvision.hikconnect.play.mainplay

import android.Manifest
import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hc.CASClient.CASClient
import com.hikvision.hikconnect.liveplay.base.component.ptz.page.PtzLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.custombar.page.CustomButtonsBarLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.intercom.page.MainIntercomLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.pageindicator.page.MainPageIndicatorLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.windowmode.page.WindowModeLandscapeFragment
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.widget.ExSwitch
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.BaseFragmentComponent
import unnamed.BaseItemListAdapter
import unnamed.LivePlayPresenter
import unnamed.R
import unnamed.ViewIdConstants

/** The live page turned to landscape: its button bar, the pages the bar's buttons open, and the page indicator. */
@RunWith(RobolectricTestRunner::class)
class LiveLandscapeBarTest {
    /**
     * Created in signIn and closed in signOut, so each test signs in afresh.
     */
    private lateinit var session: SignedIn

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    private fun windows(activity: MainPlayActivity): List<PlayView> {
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // Windows without a play source are left out, so the list holds only the windows showing a
        // camera.
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }
    }

    /** Opens the live view of the channels as the device list does, waits until one plays, and turns the phone to landscape. */
    private fun openTurned(vararg pairs: SimpleDeviceCameraPair = arrayOf(SimpleDeviceCameraPair("C12345678", 1))): MainPlayActivity {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(LivePlayService::class.java).startLivePlayByPairs(list, pairs.toList(), false)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MainPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val activity = page.get()
        waitFor { windows(activity).any { it.playController?.playStatus == PlayStatus.PLAYING } }

        // setQualifiers changes the configuration, and the controller's configurationChange is
        // what makes the running activity apply it.
        RuntimeEnvironment.setQualifiers("+land")
        page.configurationChange()
        // The shortcut list fills asynchronously after the change, so callers get the activity
        // only once that list shows buttons.
        waitFor { listed(activity, ViewIdConstants.shortcut_button_bar_list).isNotEmpty() }
        return activity
    }

    /** The function keys of the buttons a list of the landscape bar shows. */
    private fun listed(activity: MainPlayActivity, listId: Int): List<String?> =
        (activity.findViewById<RecyclerView>(listId)?.adapter as BaseItemListAdapter?)?.items?.map { it?.buttonId }.orEmpty()

    /** Taps the landscape bar's button with the given function key, in its column or its grid. */
    private fun tap(activity: MainPlayActivity, buttonId: String) {
        var icon: View? = null
        waitFor {
            icon = listOf(ViewIdConstants.shortcut_button_bar_list, ViewIdConstants.more_custom_button_list).firstNotNullOfOrNull { id ->
                val list = activity.findViewById<RecyclerView>(id)
                // indexOf gives -1 for a button that is not in this list; no holder exists at -1,
                // so the search moves on to the next list.
                list.findViewHolderForAdapterPosition(listed(activity, id).indexOf(buttonId))?.itemView?.findViewById<View>(R.id.item_button_icon_iv)
            }
            icon != null
        }
        icon!!.performClick()
    }

    /** The page of [type] that the live page shows, once its view is made. */
    private fun <T : Fragment> page(activity: MainPlayActivity, type: Class<T>): T {
        val live = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        var found: T? = null
        // isAdded keeps only pages attached to the live page, and the wait ends only once the
        // found page's view exists.
        waitFor { found = live.childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isAdded }; found?.view != null }
        return found!!
    }

    @Test
    fun turnedToLandscapeThePageShowsItsButtonBarWhoseQualityButtonOpensItsPage() {
        val activity = openTurned()
        // The portrait bar gives way to the landscape one, whose buttons are the same.
        page(activity, CustomButtonsBarLandscapeFragment::class.java)
        // findViewById returns null once the portrait custom list is no longer in the view
        // hierarchy.
        assertNull(activity.findViewById(ViewIdConstants.custom_button_list))
        val shown = listed(activity, ViewIdConstants.shortcut_button_bar_list) + listed(activity, ViewIdConstants.more_custom_button_list)
        assertTrue(shown.containsAll(listOf("main_window_mode", "main_live_quality", "main_noise_cancel")))
        assertEquals(activity.getString(R.string.live_playback), activity.findViewById<TextView>(ViewIdConstants.play_or_replay_btn).text)

        tap(activity, "main_live_quality")
        page(activity, QualityFragment::class.java)

        // Its portrait button turns the phone back.
        activity.findViewById<View>(ViewIdConstants.vertical_screen_btn).performClick()
        // The portrait button does not rotate the view itself; it sets the requested orientation,
        // which is what is checked.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun theLandscapeWindowModePageSplitsThePageAndTheIndicatorFollowsItsPages() {
        // Two cameras open in four windows: one page, no indicator.
        val activity = openTurned(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1))
        val indicator = page(activity, MainPageIndicatorLandscapeFragment::class.java).requireView().findViewById<View>(R.id.indicator_layout)
        // With two cameras in four windows, both fit on one page, so the indicator is hidden.
        assertEquals(View.GONE, indicator.visibility)

        tap(activity, "main_window_mode")
        val list = page(activity, WindowModeLandscapeFragment::class.java).requireView().findViewById<RecyclerView>(ViewIdConstants.option_list)
        // The option rows are bound after the page's list lays out, so the test waits for row 0 to
        // have a holder before clicking it.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first row is one window: a page a camera, the first shown.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // In one-window mode each camera gets its own page, so two pages make the indicator
        // visible; the mode and the visibility both settle asynchronously.
        waitFor { layout.layoutManager!!.windowMode == WindowMode.ONE && indicator.visibility == View.VISIBLE }
        assertEquals(WindowMode.ONE, layout.layoutManager!!.windowMode)
        assertEquals(View.VISIBLE, indicator.visibility)
        // A horizontal bias of 0 places the indicator's mark at the left edge, the position of the
        // first of the two pages.
        assertEquals(0f, (indicator.findViewById<View>(R.id.indicator_view).layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
    }

    @Test
    fun aPageOpenedInLandscapeClosesAfterItsLandscapeDelay() {
        val activity = openTurned()
        val live = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // A window mode page that closes itself three seconds after it opens in landscape, and never in portrait.
        val modes = object : BaseFragmentComponent(live) {
            override fun getLandscapeAutoHideDelay() = 3
        }
        // openPage sets hasOpened, and after the three-second delay the page must close itself,
        // which the wait below detects with no tap.
        modes.openPage()
        page(activity, WindowModeLandscapeFragment::class.java)
        assertTrue(modes.hasOpened)

        waitFor { !modes.hasOpened }
        assertEquals(false, modes.hasOpened)
    }

    @Test
    fun theLandscapeTalkPageTalksWithTheCamera() {
        // The camera talks both ways (48).
        val camera = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        // The capability JSON is written to the cloud's device record; the loader restart and the
        // wait make DeviceManager carry the same string before the page opens.
        camera.supportExt = "{\"48\":1}"
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == camera.supportExt } }
        val activity = openTurned()
        // Read anew on each call; the nullable cast gives null while the presenter has no
        // VoiceTalkManager as its intercom handle.
        val talk = { (windows(activity).single().playController as LivePlayPresenter).livePlayProcessor?.intercomHandle as VoiceTalkManager? }

        // The talk asks for the microphone first.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The intercom button opens the landscape talk page, and the wait ends when the voice talk
        // reaches PLAYING_STAGE.
        tap(activity, "main_live_intercom")
        page(activity, MainIntercomLandscapeFragment::class.java)
        waitFor { talk()?.voiceTalkStage == RealPlayerHelper.PlayStage.PLAYING_STAGE }
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, talk()!!.voiceTalkStage)
    }

    @Test
    fun theLandscapePtzPageSwitchesToItsMorePanelWhoseZoomButtonZoomsWhileHeld() {
        // The camera pans and tilts (79) and zooms (96) but keeps no presets: the menu is the pad and "more".
        val camera = session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        camera.supportExt = "{\"79\":1,\"96\":1}"
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == camera.supportExt } }
        val activity = openTurned()

        tap(activity, "main_live_ptz")
        val ptz = page(activity, PtzLandscapeFragment::class.java)
        val view = ptz.requireView()
        val menu = view.findViewById<ExSwitch>(R.id.ptz_menu_switch)
        // With no presets the ExSwitch holds two children, and the PTZ pad is shown first.
        assertEquals(2, menu.childCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ptz_control_circle).visibility)

        // The menu's second tab is "more" (index 2), whose zoom in button zooms until let go.
        menu.getChildAt(1).performClick()
        // Tapping the switch's child 1 selects index 2, hides the control circle and shows the
        // more panel.
        assertEquals(2, ptz.selectedIndex)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ptz_control_circle).visibility)
        val zoomIn = view.findViewById<View>(R.id.ptz_more_zoom_in)
        // ACTION_DOWN sends one command and ACTION_UP sends a different one; each is read back
        // from CASClient's lastCommand after the event, so the test waits for it.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        waitFor { CASClient.getInstance().lastCommand == "C12345678-1:8/100@5" }
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        waitFor { CASClient.getInstance().lastCommand == "C12345678-1:8/101@5" }
        assertEquals("C12345678-1:8/101@5", CASClient.getInstance().lastCommand)
    }
}
