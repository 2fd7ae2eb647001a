/*
 * Drives the live page end to end under Robolectric with native graphics: each test opens
 * MainPlayActivity through a route as another page would, waits for its window to play, then taps
 * bars, pages and windows and checks the player, the device state held in cloud.state or a
 * DeviceServer, toasts and started activities. openLive and startPage mount storage, capture the
 * started intent and build the page from it; barButton and customButton wait for a button to be
 * laid out, opening "more" when needed; capabilities and addDevice change what a device reports
 * and reload the device list, so they must run before the page opens.
 */
package com.hikvision.hikconnect.play.mainplay

import android.content.pm.ActivityInfo
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.play.PlayLineChannelListFragment
import com.hikvision.hikconnect.playui.base.page.ScrollMainPlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowDialog
import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.nextStarted
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import com.hc.CASClient.CASClient
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.play.mainplay.component.noisecancelling.page.NoiseCancellingLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.title.page.MainTitlePortraitFragment
import com.hikvision.hikconnect.playui.base.PlayMode
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.playui.base.component.alarm.page.AlarmOutputActivity
import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityFragment
import com.hikvision.hikconnect.playui.base.component.ptz.page.PtzFragment
import com.hikvision.hikconnect.playui.base.component.windowmode.page.WindowModePortraitFragment
import com.ys.devicemgr.DeviceManager
import org.robolectric.shadows.ShadowToast
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import unnamed.AudioAlarmStateStore
import unnamed.WhiteLightAlarmCache
import unnamed.BaseItemListAdapter
import unnamed.ButtonEditDialog
import unnamed.PreferenceKeys
import unnamed.PtzControllerBase
import unnamed.LivePlayPresenter
import unnamed.DeviceConfig
import unnamed.FixedButton
import unnamed.PictureCaptureHandler
import unnamed.PlayerZoomController
import unnamed.RecordController
import unnamed.R
import unnamed.PlaybackController
import com.hikvision.hikconnect.library.view.loopview.LoopView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.MainEventListFragment
import com.hikvision.hikconnect.play.mainplay.component.seekbar.page.MainPlayEventProgressFragment
import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed
import com.hikvision.hikconnect.playui.base.component.speed.page.SpeedFragment
import unnamed.ViewIdConstants
import java.io.File
import java.time.Duration

/** Live view of a camera of the stand-in cloud's account, opened as the device list opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainPlayActivityTest {
    /**
     * Rebuilt by signIn before every test and signed out after it, so each test starts with its
     * own account state.
     */
    private lateinit var session: SignedIn
    /**
     * A getter, so it always reads the current test's session.
     */
    private val cloud get() = session.cloud

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() = session.signOut()

    /**
     * Counts only children that are PlayView and have a play source: an empty placeholder window
     * is left out, so a page showing only that gives an empty list.
     */
    private fun windows(layout: ScrollMainPlayLayout): List<PlayView> =
        (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }

    /** Opens the live view of channel 1 of the device (camera C12345678) as the device list does, and waits until it plays. */
    private fun openLive(serial: String = "C12345678", open: (FragmentActivity) -> Unit = {
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .startLivePlayByPairs(it, listOf(SimpleDeviceCameraPair(serial, 1)), false)
    }): MainPlayActivity {
        // The playing wait lives here and not in startPage, so a test that expects nothing to play
        // calls startPage directly.
        val activity = startPage(open)
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // Returns only once at least one window reports PLAYING, so callers can read the player
        // and bars straight away.
        waitFor { windows(layout).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        return activity
    }

    /** The live page as [open] starts it from another page. */
    private fun startPage(open: (FragmentActivity) -> Unit): MainPlayActivity {
        // A phone with its shared storage mounted and room left on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Registers the storage directory with 100000 blocks in total, free and available, so
        // free-space checks before capture or record find room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        open(list)
        // The route may start the page after open returns; peeking leaves the intent in place for
        // nextStartedActivity on the next line.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val intent = shadowOf(list).nextStartedActivity
        // Fails early if the route started some page other than the live page.
        assertEquals(MainPlayActivity::class.java.name, intent.component!!.className)
        // setup() takes the page through create, start and resume with the route's extras.
        return Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePanelsCameraZoneOpensItsChannelsLiveView() {
        // The open parameter lets a test choose the route; here the panel's camera zone route
        // opens channel 1.
        val activity = openLive { ARouter.getInstance().navigation(Axiom2Service::class.java).gotoLiveView(it, "C12345678", 1) }
        // single() fails unless exactly one window has a play source; the !! fail if it has no
        // controller or device.
        val device = windows(activity.findViewById(R.id.play_layout)).single().playController!!.playDevice!!
        // Serial and channel compared as one pair, so a failure shows both values together.
        assertEquals("C12345678" to 1, device.deviceInfo.deviceSerial to device.cameraInfo.channelNo)
    }

    @Test
    fun resumingWithNoRecentChannelOffersAnEmptyWindowThatOpensTheCameraList() {
        // startPage and not openLive, since with no recent channel nothing ever plays and
        // openLive's wait would never end.
        val activity = startPage { ARouter.getInstance().navigation(LivePlayService::class.java).resume(it) }
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // The resume failure is announced by a toast before the page settles.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.recovery_live_fail) }
        // The page is left with one child: an empty window.
        waitFor { layout.childCount == 1 }
        val empty = layout.getChildAt(0).findViewById<View>(ViewIdConstants.icon)
        // The empty window has no play source, so windows() finds none, yet it still shows the
        // icon a user taps.
        assertTrue(windows(layout).isEmpty() && empty != null)

        // The empty window's icon opens the camera list.
        empty.performClick()
        waitFor { activity.findViewById<View>(R.id.camera_list_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camera_list_layout).visibility)
    }

    /** The fixed button bar's cell of the given button, once the bar shows it. */
    private fun barButton(activity: MainPlayActivity, buttonId: String): View {
        // Assigned inside the waitFor lambda, whose result is only the condition, and read
        // afterwards.
        var cell: View? = null
        waitFor {
            // Looked up again on every poll, since the bar may not exist yet when the page has
            // just opened.
            val bar = activity.findViewById<RecyclerView>(ViewIdConstants.fixed_button_bar_list)
            // Matches on the FixedButton kept in each cell's tag, among laid-out children only: a
            // cell scrolled out of view is not found.
            cell = bar?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (it.tag as? FixedButton)?.buttonId == buttonId } }
            cell != null
        }
        return cell!!
    }

    /** The custom button bar's button with the given function key, in the bar's row or under "more". */
    private fun customButton(activity: MainPlayActivity, buttonId: String): View {
        // Assigned inside the waitFor lambda, as in barButton.
        var icon: View? = null
        waitFor {
            // Searches the bar's row first and then the "more" grid; firstNotNullOfOrNull stops at
            // the first list holding a bound holder for the key.
            icon = listOf(ViewIdConstants.custom_button_list, ViewIdConstants.more_custom_button_list).firstNotNullOfOrNull { id ->
                val list = activity.findViewById<RecyclerView>(id) ?: return@firstNotNullOfOrNull null
                // A missing adapter or key gives -1, for which no view holder is found, so that
                // list yields null.
                val index = (list.adapter as BaseItemListAdapter?)?.items?.indexOfFirst { it?.buttonId == buttonId } ?: -1
                // Only holders already bound and laid out count, so the poll goes on until the
                // list has drawn the button.
                list.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<View>(R.id.item_button_icon_iv)
            }
            // One the bar's row has no room for stands under "more".
            val row = activity.findViewById<RecyclerView>(ViewIdConstants.custom_button_list)?.adapter as BaseItemListAdapter?
            if (icon == null && row?.items?.isNotEmpty() == true && activity.findViewById<View>(ViewIdConstants.more_custom_button_list)?.isShown != true) {
                // takeIf skips the tap while the "more" button is hidden, such as before the bar
                // is laid out.
                activity.findViewById<View>(ViewIdConstants.more_buttons_iv)?.takeIf { it.isShown }?.performClick()
            }
            icon != null
        }
        return icon!!
    }

    @Test
    fun theCustomBarSwitchesLiveViewToPlayback() {
        val activity = openLive()
        // In live view the play-mode label offers playback.
        waitFor { activity.findViewById<TextView>(ViewIdConstants.play_mode_tv)?.text == activity.getString(R.string.live_playback) }
        assertEquals(activity.getString(R.string.live_playback), activity.findViewById<TextView>(ViewIdConstants.play_mode_tv).text)

        // Switched with "more" open, its grid is measured with the playback buttons: it asks for no row the list lost.
        activity.findViewById<View>(ViewIdConstants.more_buttons_iv).performClick()
        // Lets the "more" grid open and lay out for a second before the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // System.err is swapped for a buffer so anything printed during the switch can be searched
        // afterwards; the PrintStream flushes on every write.
        val err = System.err
        val log = java.io.ByteArrayOutputStream().also { System.setErr(java.io.PrintStream(it, true)) }
        try {
            // The switch to playback happens with the "more" grid still open.
            activity.findViewById<View>(ViewIdConstants.play_or_replay_layout).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally { System.setErr(err) }
        // The captured log is the failure message, so a failed run shows what was printed.
        assertFalse(log.toString(), "Inconsistency detected" in log.toString())
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // The page's play mode becomes main playback.
        waitFor { page.playModeLiveData.value == PlayMode.PLAY_BACK_MAIN }
        assertEquals(PlayMode.PLAY_BACK_MAIN, page.playModeLiveData.value)
        // After the switch, the same label offers live view again.
        waitFor { activity.findViewById<TextView>(ViewIdConstants.play_mode_tv)?.text == activity.getString(R.string.kLiveView) }
        assertEquals(activity.getString(R.string.kLiveView), activity.findViewById<TextView>(ViewIdConstants.play_mode_tv).text)

        // The bar made for playback reads its buttons once the recording plays: the speed button shows, and its page plays the speed picked.
        customButton(activity, "main_playback_speed").performClick()
        waitFor { page.childFragmentManager.fragments.filterIsInstance<SpeedFragment>().firstOrNull()?.view != null }
        val speedPage = page.childFragmentManager.fragments.filterIsInstance<SpeedFragment>().single()
        val wheel = speedPage.requireView().findViewById<LoopView>(R.id.loop_min)
        // Calls the wheel's listener directly with the index of "2X", as a scroll to that row
        // would; if the list held no "2X" the index would be -1.
        wheel.itemSelectedListener!!.onItemSelected(wheel, PlaySpeed.sdSpeedTextList.indexOf("2X"))
        speedPage.requireView().findViewById<View>(R.id.confirm_btn).performClick()
        // The cast fails if the window still has a live controller, proving the switch replaced
        // the player.
        val player = windows(activity.findViewById(R.id.play_layout)).single().playController as PlaybackController
        // "2X" reaches the player as speed 2.
        waitFor { player.playbackSpeed == 2 }
        assertEquals(2, player.playbackSpeed)
        // Its page closed, the button stays for the window and shows the speed played.
        val buttons = { listOf(ViewIdConstants.custom_button_list, ViewIdConstants.more_custom_button_list)
            .flatMap { (activity.findViewById<RecyclerView>(it).adapter as BaseItemListAdapter).items } }
        // The item's icon changes to the 2x drawable once the speed is applied.
        waitFor { buttons().any { it?.buttonId == "main_playback_speed" && it.icon == R.drawable.ic_osvp_playspeed_2x } }
        assertTrue(buttons().any { it?.buttonId == "main_playback_speed" && it.icon == R.drawable.ic_osvp_playspeed_2x })
    }

    /** A tapped event plays with its progress row, which hides after a while; a tap on the window brings the row back and keeps the event list. */
    @Test
    fun aTapOnTheWindowBringsBackTheEventsProgressRowBesideTheEventList() {
        val activity = openLive()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        val progressRow = { page.childFragmentManager.fragments.filterIsInstance<MainPlayEventProgressFragment>().firstOrNull()?.view }
        val eventList = { page.childFragmentManager.fragments.filterIsInstance<MainEventListFragment>().firstOrNull()?.view }
        // Event rows live in the pull-to-refresh view's inner list; null until the event list page
        // is made.
        val rows = { activity.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.refreshableView }
        // Waits until the event list has at least one row to tap.
        waitFor { (rows()?.childCount ?: 0) > 0 }
        // Tapping the first event plays it in the window.
        rows()!!.getChildAt(0).findViewById<View>(R.id.message_layout).performClick()
        waitFor { progressRow() != null }
        // Event playback is under way once its progress row shows.
        assertEquals(PlayMode.PLAY_BACK_EVENT, page.playModeLiveData.value)
        // Six seconds of idle time let the progress row hide by itself; the next assertion expects
        // it gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(null, progressRow())

        val window = windows(activity.findViewById(R.id.play_layout)).single()
        // A down and an up at the window's centre, with no move, make a tap.
        touch(window, MotionEvent.ACTION_DOWN, window.width / 2f, window.height / 2f)
        touch(window, MotionEvent.ACTION_UP, window.width / 2f, window.height / 2f)
        waitFor { progressRow() != null }
        assertNotNull(progressRow())
        // The event list page stays while the row comes back.
        assertNotNull(eventList())
    }

    /** The title names the selected channel; its edit button opens the camera list, and its back closes the list, then the page. */
    @Test
    fun theTitleNamesTheChannelAndOpensTheCameraList() {
        val activity = openLive()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // The title is expected to show the current source's playInfo text.
        val name = page.componentManager!!.currentPlaySource!!.playInfo!!.playInfo
        waitFor { activity.findViewById<TextView>(ViewIdConstants.left_title_name_tv)?.text == name }
        assertEquals(name, activity.findViewById<TextView>(ViewIdConstants.left_title_name_tv).text)

        activity.findViewById<View>(ViewIdConstants.live_edit).performClick()
        waitFor { activity.findViewById<View>(R.id.camera_list_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.camera_list_layout).visibility)
        // The first back closes the camera list; checked at once with no wait, so the close
        // happens within the click.
        activity.findViewById<View>(ViewIdConstants.back_btn).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.camera_list_layout).visibility)
        assertFalse(activity.isFinishing)
        // With the list closed, back finishes the page.
        activity.findViewById<View>(ViewIdConstants.back_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    /** In landscape the title names the device, and its back turns the page to portrait rather than leaving it. */
    @Test
    @Config(qualifiers = "land")
    fun theLandscapeTitlesBackTurnsThePageToPortrait() {
        val activity = openLive()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // In landscape the title shows the device's name rather than the channel's text.
        val name = page.componentManager!!.currentPlaySource!!.playInfo!!.deviceInfo.deviceName
        waitFor { activity.findViewById<TextView>(ViewIdConstants.device_name_tv)?.text == name }
        assertEquals(name, activity.findViewById<TextView>(ViewIdConstants.device_name_tv).text)

        // The page is set to sensor landscape first, so back has an orientation to change.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity.findViewById<View>(ViewIdConstants.back_btn).performClick()
        // Back requests portrait and leaves the page running.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
    }

    /** The title's "more" menu offers sharing the camera, and its settings open the device's settings. */
    @Test
    fun theTitlesMenuOpensTheDevicesSettings() {
        val activity = openLive()
        // The title's "more" button only shows once the page is ready, so this waits for it before
        // tapping.
        waitFor { activity.findViewById<View>(ViewIdConstants.live_more)?.visibility == View.VISIBLE }
        activity.findViewById<View>(ViewIdConstants.live_more).performClick()
        val title = activity.supportFragmentManager.fragments.single { it is MainPlayFragment }.childFragmentManager.fragments
            .filterIsInstance<MainTitlePortraitFragment>().single()
        // The menu's rows come from the popup window's content view, not from the activity's
        // views.
        val menu = title.menuPopupWindow!!.contentView.findViewById<RecyclerView>(ViewIdConstants.lv_scanlist)
        // Four rows once the menu is laid out.
        waitFor { menu.childCount == 4 }
        val rows = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(ViewIdConstants.tv_pop_item_name) }
        assertEquals(listOf(R.string.live_share, R.string.hc_settings, R.string.add_favorite, R.string.live_instruction).map { activity.getString(it) },
            rows.map { it.text.toString() })

        // Row 1 is settings, by the order checked above.
        menu.getChildAt(1).performClick()
        val settings = nextStarted()
        // The settings page is told which device through the key_device_id extra.
        assertEquals("C12345678", settings.getStringExtra("key_device_id"))
        // Choosing a row also dismisses the menu.
        assertFalse(title.menuPopupWindow!!.isShowing)
    }

    /** The demo camera reports the capabilities of the map {"index":value,...} from now on. */
    private fun capabilities(map: String) {
        // Changes the account's device in cloud.state; it takes effect only for pages opened after
        // the reload below.
        cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = map
        // Restarts the device list loader so the app fetches the device again.
        DeviceManager.getListLoader().restart()
        // Returns only once the app's own copy of the device carries the same map string.
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == map } }
    }

    @Test
    fun theFlipButtonTurnsThePictureOfAPanTiltCameraOver() {
        // The camera reports pan/tilt (79) and a picture it can turn over (93).
        capabilities("{\"79\":1,\"93\":1}")

        val activity = openLive()
        customButton(activity, "main_live_mirror").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.set_ptz_flip_success) }
        // The flip command goes to channel 1 of the camera.
        assertEquals("C12345678-1:flip/CENTER", CASClient.getInstance().lastCommand)
        assertEquals(activity.getString(R.string.set_ptz_flip_success), ShadowToast.getTextOfLatestToast())
    }

    /** Presses (or lets go of) [view] at ([x], [y]). */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down time, event time and meta state are all 0; the view sees only the action and
        // position.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    @Test
    fun thePtzPageTurnsThePanTiltCameraAndGoesToAPreset() {
        // The camera pans and tilts (79) and keeps presets (78).
        capabilities("{\"78\":1,\"79\":1}")
        // The cloud's record of the camera, read later to check presets.
        val camera = cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }
        val activity = openLive()
        customButton(activity, "main_live_ptz").performClick()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        var ptz: PtzFragment? = null
        // ptz is assigned inside the lambda and used once its view exists.
        waitFor { ptz = page.childFragmentManager.fragments.filterIsInstance<PtzFragment>().firstOrNull(); ptz?.view != null }
        val view = ptz!!.requireView()

        // Held on its left, the pad turns the camera left (made-up command 2) until let go.
        val pad = view.findViewById<View>(R.id.ptz_control_circle)
        // x 0 at half the height is the pad's left edge.
        touch(pad, MotionEvent.ACTION_DOWN, 0f, pad.height / 2f)
        waitFor { CASClient.getInstance().lastCommand == "C12345678-1:2/100@5" }
        assertEquals("C12345678-1:2/100@5", CASClient.getInstance().lastCommand)
        // Letting go sends the second command for the same channel, which replaces the held one as
        // the last command.
        touch(pad, MotionEvent.ACTION_UP, 0f, pad.height / 2f)
        waitFor { CASClient.getInstance().lastCommand == "C12345678-1:2/101@5" }
        assertEquals("C12345678-1:2/101@5", CASClient.getInstance().lastCommand)

        // Preset 3 is set on the camera, then gone to.
        view.findViewById<EditText>(R.id.ptz_preset_index).setText("3")
        view.findViewById<View>(R.id.ptz_preset_set).performClick()
        // The presets set on channel 1 become exactly {3}.
        waitFor { synchronized(cloud.state) { camera.presets[1] } == setOf(3) }
        view.findViewById<View>(R.id.ptz_preset_get).performClick()
        // The controller takes one preset command at a time: the next once this one's answer is in.
        val controller = ptz!!.controller as PtzControllerBase
        // Waits for the preset reached and for the controller to be free, so the next preset
        // command below is not sent while one is in progress.
        waitFor { synchronized(cloud.state) { camera.presetAt[1] } == 3 && !controller.mPtzBusy }
        assertEquals(3, synchronized(cloud.state) { camera.presetAt[1] })

        // Going to a preset that isn't set is refused, and the page says so.
        view.findViewById<EditText>(R.id.ptz_preset_index).setText("4")
        view.findViewById<View>(R.id.ptz_preset_get).performClick()
        // The refusal toast is the failure text with the device's error code in brackets.
        val refused = activity.getString(R.string.video_intercom_operation_failed) + " (2009)"
        waitFor { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        // The refused command leaves the camera at preset 3.
        assertEquals(3, synchronized(cloud.state) { camera.presetAt[1] })
    }

    @Test
    fun theTalkButtonTalksWithTheCameraUntilThePageIsClosed() {
        // The camera talks both ways (48).
        capabilities("{\"48\":1}")
        val activity = openLive()
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        // Read fresh on each call, since the talk handle is cleared when talk stops, as checked
        // below.
        val talk = { (window.playController as LivePlayPresenter).livePlayProcessor?.intercomHandle as VoiceTalkManager? }
        // With the microphone already allowed, the tap starts talk without a permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)

        customButton(activity, "main_live_intercom").performClick()
        waitFor { talk()?.voiceTalkStage == RealPlayerHelper.PlayStage.PLAYING_STAGE }
        val manager = talk()!!
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, manager.voiceTalkStage)
        // The talk page's text exists only once the page is shown.
        waitFor { activity.findViewById<TextView>(ViewIdConstants.intercom_text) != null }
        assertEquals(activity.getString(R.string.talking), activity.findViewById<TextView>(ViewIdConstants.intercom_text).text)

        // Closing the talk page stops talk.
        activity.findViewById<View>(ViewIdConstants.close_button).performClick()
        // Waits for both the stopped stage and the page's removal before checking either.
        waitFor { manager.voiceTalkStage == RealPlayerHelper.PlayStage.STOP_STAGE && activity.findViewById<View>(ViewIdConstants.intercom_text) == null }
        assertEquals(RealPlayerHelper.PlayStage.STOP_STAGE, manager.voiceTalkStage)
        // The processor no longer holds the handle after talk stops.
        assertEquals(null, talk())
        assertEquals(null, activity.findViewById<View>(ViewIdConstants.intercom_text))
    }

    /** Talk asks for the microphone first; a camera whose channel talks by itself (6) as well as its device offers the choice. */
    @Test
    fun theTalkButtonAsksForTheMicrophoneAndOffersTheTalkType() {
        capabilities("{\"48\":1,\"6\":1}")
        val activity = openLive()
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        val talk = { (window.playController as LivePlayPresenter).livePlayProcessor?.intercomHandle as VoiceTalkManager? }

        customButton(activity, "main_live_intercom").performClick()
        // Without the permission, the tap requests exactly RECORD_AUDIO.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The denial is delivered by calling the callback directly; talk does not start.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(null, talk())

        // Once the microphone is allowed, the tap offers the talk type instead of asking again.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        customButton(activity, "main_live_intercom").performClick()
        // The choice is the latest AlertDialog, with the channel talk type at index 1.
        val types = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(activity.getString(R.string.talk_type_channel), types.adapter.getItem(1))
        // Picks row 1 (position 1, id 1): talk with the channel.
        types.performItemClick(null, 1, 1)
        waitFor { talk()?.voiceTalkStage == RealPlayerHelper.PlayStage.PLAYING_STAGE }
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, talk()?.voiceTalkStage)
    }

    /** The function keys of the buttons a list of the custom bar shows. */
    private fun listed(activity: MainPlayActivity, listId: Int): List<String?> =
        (activity.findViewById<RecyclerView>(listId).adapter as BaseItemListAdapter).items.map { it?.buttonId }

    @Test
    fun theEditedShortcutsStayInTheBarAndTheRestGoUnderMore() {
        capabilities("{\"48\":1,\"93\":1}")
        val activity = openLive()
        // Zoom is the last of the row's four to appear, so its presence means the row is complete.
        waitFor { (activity.findViewById<RecyclerView>(ViewIdConstants.custom_button_list)?.adapter as BaseItemListAdapter?)?.items?.any { it?.buttonId == "main_live_zoom" } == true }
        // The window mode button comes first; the quality button, pinned first under "more", and the zoom (slot 5)
        // fill the bar's four.
        val shown = listed(activity, ViewIdConstants.custom_button_list)
        // The window mode button is expected first.
        assertEquals("main_window_mode", shown.first())
        // Compared as a set, since the order after the first is not checked.
        assertEquals(setOf("main_window_mode", "main_live_intercom", "main_live_quality", "main_live_zoom"), shown.toSet())

        // The button editor is reached through the "more" grid's adjust button.
        activity.findViewById<View>(ViewIdConstants.more_buttons_iv).performClick()
        activity.findViewById<View>(ViewIdConstants.adjust_button_btn).performClick()
        var dialog: ButtonEditDialog? = null
        // dialog is assigned inside the lambda once its view exists.
        waitFor { dialog = activity.supportFragmentManager.fragments.filterIsInstance<ButtonEditDialog>().firstOrNull(); dialog?.view != null }
        val shortcuts = dialog!!.requireView().findViewById<RecyclerView>(R.id.shortcut_button_list)
        // The editor's shortcut list keeps the row's order, so zoom's index in the row is its
        // position there; its close button removes it from the shortcuts.
        shortcuts.findViewHolderForAdapterPosition(shown.indexOf("main_live_zoom"))!!.itemView.findViewById<View>(R.id.item_close_btn).performClick()
        // Confirming applies the edit to the bar.
        dialog!!.requireView().findViewById<View>(R.id.confirm_btn).performClick()

        waitFor { "main_live_zoom" !in listed(activity, ViewIdConstants.custom_button_list) }
        // The row's first three are the old row without zoom, in the same order.
        assertEquals(shown - "main_live_zoom", listed(activity, ViewIdConstants.custom_button_list).take(3))
        // The removed shortcut moves into the "more" grid.
        assertTrue("main_live_zoom" in listed(activity, ViewIdConstants.more_custom_button_list))
        // The saved shortcut count drops from four to three.
        assertEquals(3, PreferenceKeys.playViewShortcutButtonCount.get())
    }

    /** The button editor, open when the system recreates its page (a process restore), closes with it: its buttons are not handed back. */
    @Test
    fun theButtonEditorClosesWhenItsPageIsRecreated() {
        // A plain activity hosts the editor, which is given empty button lists.
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ButtonEditDialog(mutableListOf(), mutableListOf()).show(page.get().supportFragmentManager, "")
        // Idling lets the fragment transaction that shows the dialog commit.
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds it again from its saved state, as a process
        // restore would.
        val recreated = page.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No editor comes back among the restored fragments.
        assertTrue(recreated.supportFragmentManager.fragments.none { it is ButtonEditDialog })
    }

    /** Adds a one-channel device reporting the capabilities [map] to the demo account, and waits until the app lists it. */
    private fun addDevice(serial: String, name: String, type: String, category: String, map: String): CloudState.Device {
        // Changes to cloud.state are made under its lock, the same lock the tests' reads take.
        val device = synchronized(cloud.state) {
            // One channel; the capability map is set before the app loads the device.
            cloud.state.addDevice(cloud.state.findAccount("demo"), serial, name, type, category, 1).also { it.supportExt = map }
        }
        // Restarts the loader so the app picks up the new device.
        DeviceManager.getListLoader().restart()
        // Returns once the app lists the device by serial.
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == serial } }
        return device
    }

    /** The custom bar's button with the given function key. */
    private fun customItem(activity: MainPlayActivity, buttonId: String): DeviceConfig =
        listOf(ViewIdConstants.custom_button_list, ViewIdConstants.more_custom_button_list)
            .mapNotNull { activity.findViewById<RecyclerView>(it)?.adapter as BaseItemListAdapter? }
            .flatMap { it.items }.first { it?.buttonId == buttonId } as DeviceConfig

    @Test
    fun theNoiseCancellingButtonSetsTheLevelOnTheWindowsPlayer() {
        // A camera with no buttons of its own, so the bar's row has room for this one.
        capabilities("{}")
        val activity = openLive()
        customButton(activity, "main_noise_cancel").performClick()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        var levels: NoiseCancellingLandscapeFragment? = null
        // levels is assigned inside the lambda once its view exists.
        waitFor { levels = page.childFragmentManager.fragments.filterIsInstance<NoiseCancellingLandscapeFragment>().firstOrNull(); levels?.view != null }
        // The list runs from level five down to off: the fourth row is level two.
        val list = levels!!.requireView().findViewById<RecyclerView>(ViewIdConstants.option_list)
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // Taps row 3, which is level two.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        // The item shows checked once a level is set.
        waitFor { customItem(activity, "main_noise_cancel").isChecked }
        // The player's level is kept per serial, and the saved preference under serial and channel
        // ("C12345678_1").
        assertEquals(2, EZMediaPlayer.getANRLevel("C12345678"))
        assertEquals(2, PreferenceKeys.noiseCancellingLevel.getValue("C12345678_1"))
    }

    @Test
    fun theSirenButtonSoundsTheCamerasSirenUntilTappedAgain() {
        // The camera has a siren (capability 18), and the cloud passes its ISAPI requests on to it.
        capabilities("{\"18\":1}")
        // Started on port 0, so the server takes a free port, read back through camera.port.
        val camera = DeviceServer.start("C12345678", 0)
        try {
            // Points the cloud at the server, so the app's device requests reach it.
            cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val activity = openLive()
            customButton(activity, "main_alarm_siren").performClick()
            waitFor { customItem(activity, "main_alarm_siren").isChecked }
            // The siren on channel 1 is started.
            assertEquals("start", synchronized(camera) { camera.sirens[1] })

            customButton(activity, "main_alarm_siren").performClick()
            waitFor { !customItem(activity, "main_alarm_siren").isChecked }
            // A second tap stops it.
            assertEquals("stop", synchronized(camera) { camera.sirens[1] })
        } finally {
            // Stopped in finally, so the server does not outlive a failing test.
            camera.stop()
        }
    }

    @Test
    fun theActiveDefenceButtonSwitchesTheCamerasDeterrenceOnAndOff() {
        // A recorder whose camera deters with light and sound (capability 86).
        val recorder = addDevice("N11223344", "Recorder", "DS-7604NI", "NVR", "{\"86\":1}")
        // Opens channel 1 of the new recorder instead of the default camera.
        val activity = openLive("N11223344")
        customButton(activity, "main_live_active_defence").performClick()
        // The success toast comes before the cloud state is checked.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.alarm_setted_success) }
        // Deterrence on channel 1 is now on.
        assertEquals(true, synchronized(cloud.state) { recorder.activeDefence[1] })

        customButton(activity, "main_live_active_defence").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.alarm_setted_close_success) }
        // The second tap turns it off.
        assertEquals(false, synchronized(cloud.state) { recorder.activeDefence[1] })
    }

    @Test
    fun theAlarmOutputButtonListsTheAlarmBoxsOutputsAndItsPageSwitchesOne() {
        // An alarm box with two alarm outputs (capability 15), the second on, whose ISAPI the cloud passes on.
        addDevice("B11223344", "Alarm box", "DS-PB1", "AlarmBox", "{\"15\":1}")
        // The alarm box's device server, on a free port.
        val box = DeviceServer.start("B11223344", 0)
        try {
            // Output 1 off and output 2 on, set under the server's lock before the app connects.
            synchronized(box) { box.alarmOutputs[1] = false; box.alarmOutputs[2] = true }
            cloud.state.connectDevice("B11223344", "http://${box.host}:${box.port}")
            val activity = openLive("B11223344")
            customButton(activity, "main_alarm_output_new").performClick()
            // The button starts a separate activity rather than a page inside the live page.
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(AlarmOutputActivity::class.java.name, intent.component!!.className)

            // The output page is built from the captured intent.
            val page = Robolectric.buildActivity(AlarmOutputActivity::class.java, intent).setup().get()
            val rows = page.findViewById<ViewGroup>(R.id.alarm_output_list)
            val switches = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CompoundButton>(R.id.alarm_output_switch) }
            // One row per output, in order.
            assertEquals(listOf("Output 1", "Output 2"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.alarm_output_name_tv).text.toString() })
            // The switches match the box's states: off, on.
            assertEquals(listOf(false, true), switches.map { it.isChecked })

            // Switching output 1 on.
            switches[0].performClick()
            waitFor { synchronized(box) { box.alarmOutputs[1] } == true }
            // Both outputs are now on: the second was left as it was.
            assertEquals(mapOf(1 to true, 2 to true), synchronized(box) { box.alarmOutputs.toMap() })
        } finally {
            box.stop()
        }
    }

    @Test
    fun theEliminateWarnButtonSilencesTheDevicesDetectorAlarm() {
        // The camera silences its alarm remotely (capability 130), and the cloud passes its ISAPI requests on to it.
        capabilities("{\"130\":1}")
        val camera = DeviceServer.start("C12345678", 0)
        try {
            cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val activity = openLive()
            customButton(activity, "main_live_eliminate_warn").performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.delete_alarm_send) }
            // The stop request reached the server for channel 1.
            assertEquals("stop/1", synchronized(camera) { camera.detectorAlarms[1] })
        } finally {
            camera.stop()
        }
    }

    @Test
    fun aDoorStationsDoorButtonUnlocksTheDoor() {
        // A door station that reports unlocking (capability 84).
        val doorStation = addDevice("V11223344", "Door station", "DS-KV8113", "VIS", "{\"84\":1}")
        val activity = openLive("V11223344")
        // The door button shows only once the page knows the device unlocks.
        waitFor { activity.findViewById<View>(R.id.vis_full_door1_btn)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vis_full_door1_btn).visibility)

        activity.findViewById<View>(R.id.vis_full_door1_btn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.video_intercom_unlocked) }
        // The cloud records the first door of channel 1 under "1:0" as opened.
        assertEquals("open", synchronized(cloud.state) { doorStation.doors["1:0"] })
    }

    @Test
    fun theCustomBarsDoorLockButtonOpensTheChannelsDoor() {
        // A doorbell that reports unlocking (capability 84), whose channel has one lock.
        val doorbell = addDevice("K11223344", "Porch bell", "DS-KB6003", "Doorbell", "{\"84\":1}")
        // Sets one lock on the app's copy of the channel before the page opens, so the bar makes
        // one lock button.
        DeviceManager.getCamera("K11223344", 1).local()!!.cameraInfoEx.lockNum = 1
        val activity = openLive("K11223344")
        customButton(activity, "main_live_door_lock_1").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.unlock_success) }
        assertEquals(activity.getString(R.string.unlock_success), ShadowToast.getTextOfLatestToast())
        // The first lock of channel 1 is opened.
        assertEquals("open", synchronized(cloud.state) { doorbell.doors["1:0"] })
    }

    @Test
    fun theSecondDoorLockButtonOpensTheChannelsSecondDoor() {
        // A doorbell whose channel has two locks: the bar has a button for each.
        val doorbell = addDevice("K11223344", "Porch bell", "DS-KB6003", "Doorbell", "{\"84\":1}")
        // Two locks give two lock buttons.
        DeviceManager.getCamera("K11223344", 1).local()!!.cameraInfoEx.lockNum = 2
        val activity = openLive("K11223344")
        // The second lock's slot is past the bar's row: it stands under "more".
        waitFor { activity.findViewById<View>(ViewIdConstants.more_buttons_iv)?.isShown == true }
        // Opened here directly, since the second lock's button sits in the grid.
        activity.findViewById<View>(ViewIdConstants.more_buttons_iv).performClick()
        customButton(activity, "main_live_door_lock_2").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.unlock_success) }
        // The second lock is kept under "1:1".
        assertEquals("open", synchronized(cloud.state) { doorbell.doors["1:1"] })
        // The first lock is untouched.
        assertEquals(null, synchronized(cloud.state) { doorbell.doors["1:0"] })
    }

    /** The part of the demo camera's picture that its player shows, as wide as [width] pixels of its 1920. */
    private fun shownWidth(width: Long) = EZMediaPlayer.getDisplayRegion("C12345678")?.let { it[2] - it[0] } == width

    @Test
    fun theCustomBarsZoomEnlargesTheLivePictureTwiceThenFourTimes() {
        val activity = openLive()
        // The window's zoom controller, used to reset it and read its scale.
        val zoom = windows(activity.findViewById(R.id.play_layout)).single().playController!!.getController<PlayerZoomController>(ComponentKey.ZOOM)!!
        // A controller with no view width has nothing to scale against, so the test waits for a
        // width and for the "more" button.
        waitFor { zoom.viewWidth > 0 && activity.findViewById<View>(ViewIdConstants.more_buttons_iv)?.isShown == true }
        // At its whole size first, as another page may have left the camera's player enlarged.
        zoom.resetZoom()
        // The zoom button sits in the "more" grid here.
        activity.findViewById<View>(ViewIdConstants.more_buttons_iv).performClick()
        customButton(activity, "main_live_zoom").performClick()
        // 960 of 1920 pixels: scale 2.
        waitFor { shownWidth(960) }
        assertEquals(2f, zoom.currentScale)
        customButton(activity, "main_live_zoom").performClick()
        // 480 of 1920 pixels: scale 4.
        waitFor { shownWidth(480) }
        assertEquals(4f, zoom.currentScale)
    }

    @Test
    fun whileThePtzPageIsOpenTheFixedBarsZoomStepsThePictureToEightTimesAndBack() {
        // A pan/tilt camera (79): with its PTZ page open the fixed bar keeps capture, record and zoom.
        capabilities("{\"79\":1}")
        val activity = openLive()
        val zoom = windows(activity.findViewById(R.id.play_layout)).single().playController!!.getController<PlayerZoomController>(ComponentKey.ZOOM)!!
        // Waits for the zoom controller to have a width before the PTZ page opens.
        waitFor { zoom.viewWidth > 0 }
        // Opening the PTZ page makes the fixed bar show zoom.
        customButton(activity, "main_live_ptz").performClick()
        // Waits for the bar's zoom button before resetting the zoom.
        barButton(activity, "main_live_zoom")
        zoom.resetZoom()
        // Each tap halves the width shown: 960, 480, 240 of 1920 pixels, that is 2, 4 and 8 times.
        for (width in listOf(960L, 480L, 240L)) {
            barButton(activity, "main_live_zoom").findViewById<View>(R.id.item_button_icon_iv).performClick()
            waitFor { shownWidth(width) }
            assertTrue(shownWidth(width))
        }
        // A fourth tap past eight times returns to the whole picture.
        barButton(activity, "main_live_zoom").findViewById<View>(R.id.item_button_icon_iv).performClick()
        // The player takes its whole picture back on its own thread.
        waitFor { zoom.currentScale == 1f && EZMediaPlayer.getDisplayRegion("C12345678")?.first() == -1L }
        // All four values of the region are -1 once the whole picture is back.
        assertEquals(listOf(-1L, -1L, -1L, -1L), EZMediaPlayer.getDisplayRegion("C12345678")?.toList())
    }

    @Test
    fun aCameraOfTheListPlaysInOneWindow() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // single() fails unless exactly one window holds a source.
        val window = windows(layout).single()
        val device = window.playController!!.playDevice!!
        assertEquals("C12345678", device.deviceInfo.deviceSerial)
        assertEquals(1, device.cameraInfo.channelNo)
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        // One camera plays in the one-window mode.
        assertEquals(WindowMode.ONE, layout.layoutManager!!.windowMode)

        // The status page counts the window's traffic once a second while it plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After three seconds of play the rate text shows a value ending in "k/s".
        assertTrue(activity.findViewById<TextView>(ViewIdConstants.rate_text).text.endsWith("k/s"))
    }

    @Test
    fun theBarsCaptureButtonSavesAPictureAndThePageShowsIt() {
        val activity = openLive()
        // The capture button in the fixed bar's cell.
        barButton(activity, "main_live_capture").findViewById<View>(R.id.item_button_icon_iv).performClick()

        // The page shows the captured picture once it is saved.
        waitFor { activity.findViewById<ImageView>(R.id.capture_image)?.drawable != null }
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        // The file the capture controller wrote must be non-empty.
        val path = window.playController!!.getController<PictureCaptureHandler>(ComponentKey.CAPTURE)!!.captureFilePath!!
        assertTrue(File(path).length() > 0)
        assertNotNull(activity.findViewById<ImageView>(R.id.capture_image).drawable)
    }

    @Test
    fun theBarsRecordButtonRecordsUntilTappedAgain() {
        val activity = openLive()
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        barButton(activity, "main_live_record").findViewById<View>(R.id.item_button_icon_iv).performClick()
        // The record controller reports recording once the tap takes effect.
        waitFor { recorder.recording }
        // The cell's button is drawn selected while recording.
        assertTrue((barButton(activity, "main_live_record").tag as FixedButton).isSelected)

        // Two seconds of recording before stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        barButton(activity, "main_live_record").findViewById<View>(R.id.item_button_icon_iv).performClick()
        // The file is checked only once it has data, which comes after the stop.
        waitFor { File(recorder.recordFilePath!!).length() > 0 }
        assertFalse(recorder.recording)
        assertTrue(File(recorder.recordFilePath!!).length() > 0)
        // The record page shows the recording's cover.
        waitFor { activity.findViewById<ImageView>(R.id.capture_image)?.drawable != null }
    }

    @Test
    fun theQualityPageSwitchesTheWindowToTheSubStreamAndBack() {
        val activity = openLive()
        val window = windows(activity.findViewById(R.id.play_layout)).single()
        // Read fresh on each call, since switching streams may replace the window's controller.
        val player = { window.playController!! }
        // The camera plays in HD, on the main stream.
        assertEquals(1920, player().videoWidth)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // Opens the quality page each time; isAdded skips a page still being removed, then the
        // given row is tapped.
        val choose = { row: Int ->
            customButton(activity, "main_live_quality").performClick()
            var levels: QualityFragment? = null
            waitFor { levels = page.childFragmentManager.fragments.filterIsInstance<QualityFragment>().firstOrNull { it.isAdded }; levels?.view != null }
            val list = levels!!.requireView().findViewById<RecyclerView>(ViewIdConstants.option_list)
            waitFor { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }

        // The list runs from ultra HD down to basic: the last row is basic, on the sub stream.
        choose(3)
        // Basic plays 640 by 360 at video level 0.
        waitFor { player().playStatus == PlayStatus.PLAYING && player().videoWidth == 640 }
        assertEquals(0, player().playDevice!!.cameraInfoEx!!.videoLevel)
        assertEquals(360, player().videoHeight)

        // The second row is HD again, on the main stream.
        choose(1)
        waitFor { player().playStatus == PlayStatus.PLAYING && player().videoWidth == 1920 }
        // HD plays 1920 wide again, at video level 2.
        assertEquals(2, player().playDevice!!.cameraInfoEx!!.videoLevel)
    }

    @Test
    fun theWindowModeButtonSplitsThePageIntoFourWindows() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        // The window mode button in the fixed bar opens its sheet.
        barButton(activity, "main_window_mode").findViewById<View>(R.id.item_button_icon_iv).performClick()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        var sheet: WindowModePortraitFragment? = null
        // sheet is assigned inside the lambda once its view exists.
        waitFor { sheet = page.childFragmentManager.fragments.filterIsInstance<WindowModePortraitFragment>().firstOrNull(); sheet?.view != null }
        sheet!!.requireView().findViewById<View>(R.id.window_mode_option_4).performClick()

        // The layout manager switches to four windows.
        waitFor { layout.layoutManager!!.windowMode == WindowMode.FOUR }
        assertEquals(WindowMode.FOUR, layout.layoutManager!!.windowMode)
        // The page's window mode live data agrees with the layout manager.
        assertEquals(WindowMode.FOUR, page.windowMode.value)
        // The camera keeps playing in the first of the four windows.
        assertEquals("C12345678", windows(layout).single().playController!!.playDevice!!.deviceInfo.deviceSerial)
    }

    /** The Office recorder's first channel added beside the Front door, then the Front door unticked: only that channel stays on the page. */
    @Test
    fun confirmingTheCameraListDropsTheChannelsLeftUnticked() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // Two rounds: first the front door stays ticked with the office channel (two windows),
        // then it is unticked (one window).
        for (ticked in listOf(listOf(SimpleDeviceCameraPair("C12345678", 1)), emptyList())) {
            // Opens the camera list page each round.
            page.showCameraListDefault()
            var list: PlayLineChannelListFragment? = null
            waitFor { list = page.childFragmentManager.fragments.filterIsInstance<PlayLineChannelListFragment>().firstOrNull(); list != null }
            // Calls the list's confirm callback directly with the ticked pairs plus the office
            // channel.
            list!!.cameraListCallback!!.onTimeSelected(ticked + SimpleDeviceCameraPair("N12348765", 1), null)
            // Window count is the ticked count plus one: 2, then 1.
            waitFor { windows(layout).size == ticked.size + 1 }
        }
        // Only the office recorder's channel 1 is left.
        waitFor { windows(layout).map { it.playSource!!.playInfo!!.getDevicePair() } == listOf(SimpleDeviceCameraPair("N12348765", 1)) }
        // The window left is the selected one, so the title and the bars have a channel to show.
        assertEquals(SimpleDeviceCameraPair("N12348765", 1), page.playAdapter.selectedPlaySource?.playInfo?.getDevicePair())
    }

    /** The nine channels of the Office recorder added from the camera list, then nine windows: the page indicator shows the page shown. */
    @Test
    fun theWindowModeSwitchMovesThePageIndicatorToThePageShown() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        // Opens the camera list to add channels.
        page.showCameraListDefault()
        var list: PlayLineChannelListFragment? = null
        waitFor { list = page.childFragmentManager.fragments.filterIsInstance<PlayLineChannelListFragment>().firstOrNull(); list != null }
        // Ten channels (the front door plus nine of the office recorder) switch the page to twelve
        // windows.
        list!!.cameraListCallback!!.onTimeSelected(listOf(SimpleDeviceCameraPair("C12345678", 1)) + (1..9).map { SimpleDeviceCameraPair("N12348765", it) }, null)
        waitFor { layout.layoutManager!!.windowMode == WindowMode.TWELVE }
        // A second of idle time lets the layout settle before the indicator is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val indicator = activity.findViewById<View>(R.id.indicator_layout)
        // Ten windows on one page of twelve: no indicator.
        assertEquals(View.GONE, indicator.visibility)
        // Opens the window mode sheet from the fixed bar.
        barButton(activity, "main_window_mode").findViewById<View>(R.id.item_button_icon_iv).performClick()
        var sheet: WindowModePortraitFragment? = null
        waitFor { sheet = page.childFragmentManager.fragments.filterIsInstance<WindowModePortraitFragment>().firstOrNull(); sheet?.view != null }
        // Nine windows: ten channels need two pages.
        sheet!!.requireView().findViewById<View>(R.id.window_mode_option_9).performClick()
        waitFor { layout.layoutManager!!.windowMode == WindowMode.NINE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two pages of nine, the second shown (its window is the selected one): the indicator stands at its end.
        assertEquals(1, layout.pageIndex)
        assertEquals(View.VISIBLE, indicator.visibility)
        // The indicator's right edge reaching the container's width places it at the end.
        assertEquals(indicator.width, activity.findViewById<View>(R.id.indicator_view).right)
    }

    @Test
    fun aWindowHeldAndDroppedOnTheDeleteAreaLeavesThePage() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        val window = windows(layout).single()
        // Held a moment, the window is picked up and the delete area shows.
        touch(layout, MotionEvent.ACTION_DOWN, window.left + window.width / 2f, window.top + window.height / 2f)
        // Held for a second, the touch counts as a long press and picks the window up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val area = activity.findViewById<View>(R.id.drag_delete_area)
        assertEquals(View.VISIBLE, area.visibility)

        // Moved onto the delete area and let go there.
        val areaOrigin = IntArray(2).also { area.getLocationInWindow(it) }
        val layoutOrigin = IntArray(2).also { layout.getLocationInWindow(it) }
        val x = areaOrigin[0] - layoutOrigin[0] + area.width / 2f
        val y = areaOrigin[1] - layoutOrigin[1] + area.height / 2f
        // Two moves onto the area before letting go.
        touch(layout, MotionEvent.ACTION_MOVE, x, y)
        touch(layout, MotionEvent.ACTION_MOVE, x, y)
        touch(layout, MotionEvent.ACTION_UP, x, y)
        // Dropped on the area, the window's source is removed; the page's list of sources is empty
        // too.
        waitFor { windows(layout).isEmpty() }
        assertEquals(emptyList<String>(), page.playSources.map { it.deviceSerial })
        // The delete area hides after the drop.
        assertEquals(View.GONE, area.visibility)
    }

    @Test
    fun aWindowHeldAndLetGoWithoutMovingIsPutDownAgain() {
        val activity = openLive()
        val layout = activity.findViewById<ScrollMainPlayLayout>(R.id.play_layout)
        val window = windows(layout).single()
        val x = window.left + window.width / 2f
        val y = window.top + window.height / 2f
        // Down at the window's centre, held for a second.
        touch(layout, MotionEvent.ACTION_DOWN, x, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val area = activity.findViewById<View>(R.id.drag_delete_area)
        assertEquals(View.VISIBLE, area.visibility)

        // Let go with no move; checked at once, so the area hides within the touch.
        touch(layout, MotionEvent.ACTION_UP, x, y)
        assertEquals(View.GONE, area.visibility)
        // The camera stays in its window.
        assertEquals(listOf("C12345678"), windows(layout).map { it.playSource?.deviceSerial })
    }

    @Test
    fun theAudioAlarmButtonStartsAndStopsTheCamerasAudioAlarm() {
        // The camera reports an audio alarm trigger; what earlier windows learnt of it is forgotten.
        val forget = { AudioAlarmStateStore.run { listOf(statusByKey, triggerSchedules, retryCounts, actionByKey) }.forEach { it.clear() } }
        // Cleared first, so state left by earlier tests does not decide the button.
        forget()
        // An empty capability map; the button here comes from the device's trigger capability
        // instead.
        capabilities("{}")
        val camera = DeviceServer.start("C12345678", 0)
        try {
            // The device reports that it supports the audio trigger.
            synchronized(camera) { camera.triggersCap.addProperty("isSupportAudioTrigger", true) }
            cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val activity = openLive()
            // Once the window plays, the bar draws the button ready to tap, as a user taps it.
            waitFor { customButton(activity, "main_audio_alarm").isEnabled }
            assertTrue(customButton(activity, "main_audio_alarm").isEnabled)
            customButton(activity, "main_audio_alarm").performClick()
            waitFor { customItem(activity, "main_audio_alarm").isChecked }
            // The audio alarm trigger on the device is started.
            assertEquals("start", synchronized(camera) { camera.triggers["audioAlarm"] })

            // Opened again, the page knows the camera's alarm before the picture starts: the button is ready once it plays.
            val again = openLive()
            waitFor { customButton(again, "main_audio_alarm").isEnabled }
            assertTrue(customButton(again, "main_audio_alarm").isEnabled)
            // The button is checked from the stored state, before any tap.
            assertTrue(customItem(again, "main_audio_alarm").isChecked)
            customButton(again, "main_audio_alarm").performClick()
            waitFor { !customItem(again, "main_audio_alarm").isChecked }
            // The tap on the second page stops the alarm on the device.
            assertEquals("stop", synchronized(camera) { camera.triggers["audioAlarm"] })
        } finally {
            camera.stop()
            // The app keeps what it learnt until it ends; the next test's app starts afresh.
            forget()
        }
    }

    @Test
    fun theWhiteLightButtonStartsAndStopsTheCamerasWhiteLightAlarm() {
        // Clears the four process-wide maps of the white light cache, for the same reason as the
        // audio alarm store.
        val forget = { WhiteLightAlarmCache.run { listOf(statusByKey, triggerSchedules, retryCounts, actionByKey) }.forEach { it.clear() } }
        forget()
        capabilities("{}")
        val camera = DeviceServer.start("C12345678", 0)
        try {
            // The device reports that it supports the white light trigger.
            synchronized(camera) { camera.triggersCap.addProperty("isSupportWhiteLightTrigger", true) }
            cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val activity = openLive()
            waitFor { customButton(activity, "main_white_light").isEnabled }
            customButton(activity, "main_white_light").performClick()
            waitFor { customItem(activity, "main_white_light").isChecked }
            // The white light alarm on the device is started.
            assertEquals("start", synchronized(camera) { camera.triggers["whiteLightAlarm"] })
            customButton(activity, "main_white_light").performClick()
            waitFor { !customItem(activity, "main_white_light").isChecked }
            // A second tap stops it.
            assertEquals("stop", synchronized(camera) { camera.triggers["whiteLightAlarm"] })
        } finally {
            camera.stop()
            forget()
        }
    }

    @Test
    fun theSupplementLightButtonSwitchesTheCamerasLightOff() {
        // A colour camera with a supplement light (capability 49), on at the device.
        capabilities("{\"49\":1}")
        val camera = DeviceServer.start("C12345678", 0)
        try {
            // The device starts with its light status 1, that is on.
            synchronized(camera) { camera.supplementLights[1] = JsonObject().apply { addProperty("lightStatus", 1) } }
            cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            val activity = openLive()
            // Once the window plays, the button reads the light from the device (on), and the bar draws it ready to tap.
            waitFor { customButton(activity, "main_live_supplement_light").isEnabled && customItem(activity, "main_live_supplement_light").isChecked }
            assertTrue(customButton(activity, "main_live_supplement_light").isEnabled)
            assertTrue(customItem(activity, "main_live_supplement_light").isChecked)

            customButton(activity, "main_live_supplement_light").performClick()
            waitFor { !customItem(activity, "main_live_supplement_light").isChecked }
            // The tap sets the device's light status to 0, off.
            assertEquals(0, synchronized(camera) { camera.supplementLights[1]!!.get("lightStatus").asInt })
        } finally {
            camera.stop()
        }
    }
}
