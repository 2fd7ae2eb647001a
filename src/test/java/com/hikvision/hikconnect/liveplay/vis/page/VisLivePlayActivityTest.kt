/*
 * Starts a signed-in session and a local device server for V11223344, registers that serial on the
 * demo account as a door station with scene and unlock capabilities, and points the cloud at the
 * device server. Each test opens the station's page through LivePlayService.gotoDevicePreview,
 * builds the started intent into an activity and waits for its first window to play. The test then
 * drives the page's controls and checks the effects on the device server, the cloud state, the
 * next started intent or the window's controllers. The activity controller is kept so that tests
 * can step the page's lifecycle themselves.
 */
package com.hikvision.hikconnect.liveplay.vis.page

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZMediaPlayer
import com.google.android.material.tabs.TabLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.liveplay.vis.component.capture.view.VisCapturePlayView
import com.hikvision.hikconnect.liveplay.main.component.title.widget.LiveMoreMode
import com.hikvision.hikconnect.liveplay.visfullscreen.page.VisFullscreenPlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import standin.cloud.CloudState
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.nextStarted
import standin.cloud.SignedIn.Companion.waitFor
import standin.device.DeviceServer
import unnamed.FullscreenController
import unnamed.PictureCaptureHandler
import unnamed.R
import unnamed.RecordController
import java.io.File

/**
 * P5: a door station's own live page, opened as the home list opens a door station's channel
 * (LivePlayService.gotoDevicePreview): its window plays, its scene reads and switches the station's
 * scene, its door button unlocks the door, its menu leads to the channel's playback, and its operate
 * bar records the window (whose cover then shows on it) and opens the full-screen page; under it, the station's calls.
 */
@RunWith(RobolectricTestRunner::class)
class VisLivePlayActivityTest {
    private lateinit var session: SignedIn
    private lateinit var station: DeviceServer
    private lateinit var doorStation: CloudState.Device
    /**
     * Set by open(); the full-screen tests use it to pause, stop, restart and reconfigure the page
     * as the system would.
     */
    private lateinit var page: ActivityController<VisLivePlayActivity>

    @Before
    fun setUp() {
        session = SignedIn()
        station = DeviceServer.start(SERIAL, 0)
        // In this class, each change or read of the cloud state is made while holding the state's
        // lock.
        synchronized(session.cloud.state) {
            // Scene switching (capability 71) and unlocking (84).
            doorStation = session.cloud.state.addDevice(session.cloud.state.findAccount("demo"), SERIAL, "Door station", "DS-KV8113", "VIS", 1)
            doorStation.supportExt = "{\"71\":1,\"84\":1}"
        }
        // Links the serial to the device server's address, so the cloud can reach the station.
        session.cloud.state.connectDevice(SERIAL, "http://${station.host}:${station.port}")
        DeviceManager.getListLoader().restart()
        // open() needs the station in the reloaded list, so setUp waits until it appears.
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == SERIAL } }
    }

    @After
    fun tearDown() {
        // Undoes any picture size that a test forced for the station, so the next test starts
        // without it.
        EZMediaPlayer.setPictureSize(SERIAL, 0, 0)
        station.stop()
        session.signOut()
    }

    private fun open(): VisLivePlayActivity {
        // Opens the page the way the home list does; nextStarted() then returns the intent that
        // this call started.
        ARouter.getInstance().navigation(LivePlayService::class.java)
            .gotoDevicePreview(RuntimeEnvironment.getApplication(), SERIAL, 1)
        val intent = nextStarted()
        assertEquals(VisLivePlayActivity::class.java.name, intent.component?.className)
        page = Robolectric.buildActivity(VisLivePlayActivity::class.java, intent).setup()
        val activity = page.get()
        // A lambda rather than a value: the window is looked up again on each poll, and it yields
        // null while the layout has no child yet.
        val window = { activity.findViewById<PlayLayout>(R.id.play_layout)?.getChildAt(0) as? PlayView }
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(SERIAL, window()?.playSource?.deviceSerial)
        assertEquals(PlayStatus.PLAYING, window()?.playController?.playStatus)
        return activity
    }

    @Test
    fun theSceneShowsAndSwitchesTheStationsScene() {
        // Set before open(), so that the page reads 3 when it loads; the label then shows the
        // sleep scene.
        station.sceneId = 3
        val activity = open()
        val scene = { activity.findViewById<TextView>(R.id.vis_scene_mode_textview) }
        waitFor { scene()?.text == activity.getString(R.string.vis_scene_mode_sleep) }
        assertEquals(activity.getString(R.string.vis_scene_mode_sleep), scene().text)

        scene().performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Searches the dialog's views depth-first for its first RecyclerView.
        val list = { findList(dialog.window!!.decorView) }
        // Waits for all 4 rows; a click before they exist would find no child. Row index 1 sets
        // the station's scene to 2, which the label then shows as leave.
        waitFor { (list()?.childCount ?: 0) == 4 }
        list()!!.getChildAt(1).performClick()
        waitFor { station.sceneId == 2 }
        assertEquals(2, station.sceneId)
        waitFor { scene().text == activity.getString(R.string.vis_scene_mode_leave) }
        assertEquals(activity.getString(R.string.vis_scene_mode_leave), scene().text)
    }

    @Test
    fun theDoorButtonUnlocksTheDoor() {
        val activity = open()
        // The door button appears only after the page has read the station's capabilities, so the
        // test waits for it before clicking.
        waitFor { activity.findViewById<View>(R.id.vis_full_door1_btn)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.vis_full_door1_btn).performClick()
        // The unlock is recorded in the station's door map under the key 1:0; the read is locked
        // like every other access to the cloud state.
        waitFor { synchronized(session.cloud.state) { doorStation.doors["1:0"] } != null }
        assertEquals("open", synchronized(session.cloud.state) { doorStation.doors["1:0"] })
    }

    @Test
    fun theMenusPlaybackOpensTheChannelsRecordings() {
        val activity = open()
        waitFor { activity.findViewById<View>(R.id.live_more) != null }
        activity.findViewById<View>(R.id.live_more).performClick()
        // The menu item is found by its tag in the dialog that the more button opens.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>(LiveMoreMode.LIVE_PLAYBACK).performClick()
        val playback = nextStarted()
        // The default of 0 makes a missing extra fail the check, as 2 is expected.
        assertEquals(2, playback.getIntExtra("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 0))
        val channels = playback.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        // A single channel is expected, and the pair's toString gives serial-1.
        assertEquals(listOf("$SERIAL-1"), channels.map { it.toString() })
    }

    @Test
    fun theBarsRecordButtonRecordsUntilTappedAgain() {
        val activity = open()
        val window = activity.findViewById<PlayLayout>(R.id.play_layout).getChildAt(0) as PlayView
        // The controller is taken before the first tap, so that its recording flag and file path
        // can be polled.
        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        waitFor { activity.findViewById<View>(R.id.record_button_layout)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.record_button_layout).performClick()
        waitFor { recorder.recording }
        assertTrue(recorder.recording)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recording_btn).visibility)

        activity.findViewById<View>(R.id.record_button_layout).performClick()
        // After the second tap the test waits for the file to have content, not only for the flag
        // to drop.
        waitFor { File(recorder.recordFilePath!!).length() > 0 }
        assertFalse(recorder.recording)
        assertTrue(File(recorder.recordFilePath!!).length() > 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.record_btn).visibility)
        // The recording's cover shows on the window.
        waitFor { window.findViewById<View>(R.id.capture_layout)?.visibility == View.VISIBLE }
        // The cover shows both the capture layout and the record icon.
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.record_icon).visibility)
    }

    /** Opens the station's page on a picture taller than wide and taps its bar's full-screen button, which shows on it. */
    private fun tapFullScreen(): VisLivePlayActivity {
        // A 1080×1920 picture is taller than wide, so the full-screen button opens a separate page
        // rather than turning this one.
        EZMediaPlayer.setPictureSize(SERIAL, 1080, 1920)
        val activity = open()
        waitFor { activity.findViewById<View>(R.id.fullscreen_btn)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.fullscreen_btn).performClick()
        return activity
    }

    /** The station's picture is taller than wide: full screen opens the full-screen page at its ratio. */
    @Test
    fun theBarsFullScreenButtonOpensTheFullScreenPage() {
        val activity = tapFullScreen()
        val fullscreen = nextStarted()
        assertEquals(VisFullscreenPlayActivity::class.java.name, fullscreen.component?.className)
        // The expected ratio is height over width: 1920 / 1080f, about 1.778.
        assertEquals(1920 / 1080f, fullscreen.getFloatExtra("com.hikvision.hikconnect.EXTRA_RATIO", 0f))
        assertEquals("$SERIAL-1", fullscreen.getParcelableExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST").toString())
    }

    /** P3, P5: back from the full-screen page the station's window takes its player back and plays again. */
    @Test
    fun backFromTheFullScreenPageTheWindowPlaysAgain() {
        val activity = tapFullScreen()
        // As the system does: the page pauses, the full-screen page comes, the page stops; and back, which on a
        // phone closes the full-screen page through its finish().
        page.pause()
        val full = Robolectric.buildActivity(VisFullscreenPlayActivity::class.java, nextStarted()).setup()
        page.stop()
        // Takes the activity as a parameter, so that the same lookup works on both pages.
        val window = { a: android.app.Activity -> a.findViewById<PlayLayout>(R.id.play_layout)?.getChildAt(0) as? PlayView }
        waitFor { window(full.get())?.playController?.playStatus == PlayStatus.PLAYING }
        // finish() comes before the full page's pause, as on back; the station page is then
        // restarted, started and resumed before the full page stops and is destroyed, which is the
        // order the system uses.
        full.get().finish()
        full.pause()
        page.restart().start().resume()
        full.stop().destroy()

        // The station window plays again only after it has taken the player back, so the test
        // polls for PLAYING.
        waitFor { window(activity)?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window(activity)?.playController?.playStatus)
    }

    /** A picture wider than tall turns the page to landscape in full screen instead; the page takes the turn itself. */
    @Test
    fun aWidePictureGoesFullScreenInLandscape() {
        // No picture size is forced here, so the station's default picture is used.
        val activity = open()
        val window = activity.findViewById<PlayLayout>(R.id.play_layout).getChildAt(0) as PlayView
        waitFor { activity.findViewById<View>(R.id.fullscreen_btn)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.fullscreen_btn).performClick()
        // The orientation request and the full-screen flag are checked right after the click,
        // without waiting.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertTrue(window.playController!!.getController<FullscreenController>(ComponentKey.FULLSCREEN)!!.isFullscreen)
        // Robolectric recreates an activity on a configuration change unless the activity handles
        // that change itself, so getting the same instance back shows that the page took the turn.
        page.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(activity, page.get())
    }

    /** The bar's capture saves the window's picture, which then shows on the window (the station's own capture view). */
    @Test
    fun theBarsCaptureShowsThePictureOnTheWindow() {
        val activity = open()
        val window = activity.findViewById<PlayLayout>(R.id.play_layout).getChildAt(0) as PlayView
        val capture = window.playController!!.getController<PictureCaptureHandler>(ComponentKey.CAPTURE)!!
        // A phone with its shared storage mounted and room left on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Registers 100,000 blocks, all free and available, for the storage directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        waitFor { activity.findViewById<View>(R.id.capture_btn)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.capture_btn).performClick()
        // Polls until the window's capture view holds a drawable; the file and layout checks
        // follow only after that.
        waitFor { findCaptureView(window)?.findViewById<ImageView>(R.id.capture_image)?.drawable != null }
        assertTrue(File(capture.captureFilePath!!).length() > 0)
        assertEquals(View.VISIBLE, findCaptureView(window)!!.findViewById<View>(R.id.capture_layout).visibility)
    }

    /**
     * Depth-first search that returns the first VisCapturePlayView under the view, or null if
     * there is none.
     */
    private fun findCaptureView(view: View): VisCapturePlayView? = when (view) {
        is VisCapturePlayView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCaptureView(view.getChildAt(it)) }
        else -> null
    }

    /** Under the window, the station's own calls from the cloud; its Alarms tab has none. */
    @Test
    fun theStationsCallsShowUnderItsWindow() {
        synchronized(session.cloud.state) {
            // Added before open(), so that the page's first load of its list finds this one record
            // with msgType 27.
            session.cloud.state.findAccount("demo").alarms.add(
                CloudState.Alarm("K9", SERIAL, 1, 0, "Call", System.currentTimeMillis()).apply { msgType = 27 })
        }
        val activity = open()
        val rows = { activity.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.refreshableView }
        // Exactly one row is expected, and its text ends with the station's name.
        waitFor { (rows()?.childCount ?: 0) == 1 }
        assertTrue((rows()!!.getChildAt(0) as TextView).text.endsWith("Door station"))

        val tabs = activity.findViewById<TabLayout>(R.id.message_tabs)
        // Tab index 1 is the Alarms tab; after it is selected, the empty text shows and the
        // adapter holds no items.
        tabs.getTabAt(1)!!.select()
        waitFor { activity.findViewById<View>(R.id.empty_text).visibility == View.VISIBLE }
        assertEquals(0, rows()!!.adapter!!.itemCount)
    }

    /**
     * Depth-first search that returns the first RecyclerView under the view, or null if there is
     * none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        /**
         * Used for the device server, the cloud registration and the expected channel strings such
         * as V11223344-1.
         */
        const val SERIAL = "V11223344"
    }
}
