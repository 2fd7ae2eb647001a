/*
 * Runs MainLivePlayFragment end to end under Robolectric with a signed-in SignedIn session. Each
 * test opens the page inside a PlayActivity, passing a list of channels as the page's arguments.
 * It then polls with waitFor until the windows, views or device servers reach the expected state.
 * Finally it acts through clicks, EventBus posts or the router service, and checks windows,
 * dialogs, started intents, toasts or what a DeviceServer received. Every test calls open, because
 * signOut destroys the controller that open sets. Static state shared across tests is reset after
 * each test: the picture size set on EZMediaPlayer and the ChannelCacheManager's channels.
 */
package com.hikvision.hikconnect.liveplay.mainlive.page

import android.content.DialogInterface
import android.graphics.Color
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.LocalDeviceCameraPair
import com.elvoro.iVMS.entity.channel.LocalChannel
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputAdapter
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputPlayView
import com.hikvision.hikconnect.playui.base.component.noisecancelling.page.NoiseCancellingLevelFragment
import org.robolectric.annotation.Config
import unnamed.AlarmOutputTextColorAdapter
import unnamed.LocalDeviceManager
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ez.player.EZMediaPlayer
import com.hikvision.hikconnect.liveplay.main.component.title.widget.LiveMoreMode
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayActivity
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListFragment
import com.hikvision.hikconnect.cameralist.liveone.line.page.LiveOneLineChannelListFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.ys.devicemgr.DeviceManager
import com.ys.ezplayer.realplay.RealPlayerHelper
import com.ys.ezplayer.voicetalk.VoiceTalkManager
import standin.cloud.SignedIn
import standin.device.DeviceServer
import standin.cloud.SignedIn.Companion.nextStarted
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.BatchDeviceRequest
import unnamed.ChannelCacheManager
import unnamed.DeviceCameraPair2
import unnamed.DeviceInfo2
import unnamed.FixedButton
import unnamed.LivePlayPresenter
import unnamed.PictureCaptureHandler
import unnamed.R
import unnamed.SettingRefreshEvent

/**
 * The older live page, given the channels to show as its arguments in the older live pages' activity
 * (nothing in the tree opens it): the channels of the signed-in account play through the player
 * stand-in, one window each, under the page's title, with the page's components over them.
 */
@RunWith(RobolectricTestRunner::class)
class MainLivePlayFragmentTest {
    /**
     * Created fresh for each test. Several tests edit session.cloud.state (a device's supportExt,
     * an added device, a device's address) before calling open, which shapes what the page loads.
     */
    private lateinit var session: SignedIn
    /**
     * Assigned only in open, and replaced when a test calls open a second time.
     */
    private lateinit var controller: ActivityController<PlayActivity>
    /**
     * Also assigned in open. Tests read its playSources, playStartTime and childFragment directly.
     */
    private lateinit var page: MainLivePlayFragment

    @Before
    fun signIn() {
        session = SignedIn()
    }

    @After
    fun signOut() {
        // Overwrites the picture size that the tall-picture test sets for this serial, so a later
        // test does not inherit it.
        EZMediaPlayer.setPictureSize("C12345678", 0, 0)
        // The page is torn down before the cache is cleared, so anything the page records on its
        // way down is cleared too.
        controller.destroy()
        ChannelCacheManager.getInstance().clearChannels()
        session.signOut()
    }

    /**
     * Each pair becomes one window, in the order given. For example, three pairs fill three
     * windows of a four-window layout, and their order reappears in the channel cache after back.
     */
    private fun open(vararg channels: SimpleDeviceCameraPair) {
        // setup() takes the activity to resumed before the fragment is added.
        controller = Robolectric.buildActivity(PlayActivity::class.java).setup()
        page = MainLivePlayFragment()
        page.arguments = Bundle().apply {
            // Both argument keys are full string literals, and tests that check a started intent's
            // extras use the same channel-list key.
            putParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(*channels))
            putLong("com.hikvision.hikconnect.EXTRA_START_TIME", System.currentTimeMillis())
        }
        // commitNow adds the page synchronously, so the page and its views exist when open returns
        // and helpers can look them up at once.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    }

    /**
     * Rebuilt from the layout on each call, so it always reflects the current windows.
     */
    private fun windows(): List<PlayView> {
        val layout = controller.get().findViewById<PlayLayout>(R.id.play_layout)
        // Only PlayView children holding a playSource count. Empty windows are skipped, so two
        // channels in a four-window layout give a list of size 2.
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }
    }

    @Test
    fun threeChannelsPlayInFourWindowsAndBackKeepsThemAsTheRecentOnes() {
        open(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1), SimpleDeviceCameraPair("N87654321", 2))
        // Waits until every window has a player in PLAYING, not just until the windows exist.
        waitFor { windows().size == 3 && windows().all { it.playController?.playStatus == PlayStatus.PLAYING } }
        assertEquals(listOf(PlayStatus.PLAYING, PlayStatus.PLAYING, PlayStatus.PLAYING), windows().map { it.playController?.playStatus })
        val layoutManager = controller.get().findViewById<PlayLayout>(R.id.play_layout).layoutManager as WindowModeLayoutManager
        // Three channels need more than one window, and the layout manager settles on FOUR.
        assertEquals(WindowMode.FOUR, layoutManager.windowMode)
        // The first picture's time is reported once, and every played channel is noted.
        assertEquals(-1L, page.playStartTime)

        // A true result means the page consumed the back press itself.
        assertTrue(page.onBackPressed())
        // The cache keeps the order the channels were opened in, and keeps N87654321 twice because
        // its channels 1 and 2 are separate entries.
        assertEquals(listOf("C12345678", "N87654321", "N87654321"), ChannelCacheManager.getInstance().cachedChannels.map { it.deviceSerialNo })
        assertEquals(listOf(1, 1, 2), ChannelCacheManager.getInstance().cachedChannels.map { it.channelNo })
    }

    /** P11: the home list's float hands the page another choice of channels; no window plays one of the old. */
    @Test
    fun anotherChoiceOfChannelsLeavesNoWindowPlayingAnOldOne() {
        open(SimpleDeviceCameraPair("N87654321", 1), SimpleDeviceCameraPair("N87654321", 2))
        waitFor { windows().size == 2 && windows().all { it.playController?.playStatus == PlayStatus.PLAYING } }
        // Looks up LivePlayService through ARouter and hands it the page with a new choice of one
        // channel.
        ARouter.getInstance().navigation(LivePlayService::class.java).getChoseCameras(page, arrayListOf(SimpleDeviceCameraPair("C12345678", 1)))
        waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        // The windows' players restart a moment after the change (the page's applyPlayViewSettings).
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        val layout = controller.get().findViewById<PlayLayout>(R.id.play_layout)
        // Unlike windows(), this reads the player of every PlayView, including those without a
        // playSource. A window still holding an old channel would therefore show up here.
        val players = (0 until layout.childCount).mapNotNull { (layout.getChildAt(it) as? PlayView)?.playController }
        // getDevicePair() renders as serial-dash-channel. Serial C12345678 with channel 1 gives
        // "C12345678-1".
        assertEquals(listOf("C12345678-1"), players.map { it.getDeviceCamera()?.getDevicePair().toString() })
        // The window mode is sized from the new choice, not from the channels the page opened with.
        assertEquals(WindowMode.ONE, (layout.layoutManager as WindowModeLayoutManager).windowMode)
    }

    @Test
    fun aDeletedDeviceLeavesTheWindows() {
        open(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1))
        waitFor { windows().size == 2 }
        // A SettingRefreshEvent carrying a device's serial makes the page drop every window of
        // that device.
        EventBus.getDefault().post(SettingRefreshEvent("N87654321"))
        waitFor { windows().size == 1 }
        // playSources keeps the remaining channel, in its original order.
        assertEquals(listOf("C12345678"), page.playSources.map { it.deviceSerial })
    }

    @Test
    fun aDisabledDeviceStopsThePageAtOnceOrWhenItIsShownAgain() {
        open(SimpleDeviceCameraPair("C12345678", 1))
        waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        // Kept as a reference so later checks read the same window's player.
        val window = windows().first()
        // The selected window's operation bar shows.
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.operation_bar_layout).visibility)

        // Another device's change, or an enabled one, leaves the page playing.
        EventBus.getDefault().post(BatchDeviceRequest(false, listOf("C99999999")))
        EventBus.getDefault().post(BatchDeviceRequest(true, listOf("C12345678")))
        // Neither event produced an alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)

        // In the background the page only remembers the device, and tells of it when shown again.
        controller.pause()
        // Posted while paused, the disabling event creates no dialog yet.
        EventBus.getDefault().post(BatchDeviceRequest(false, listOf("C12345678")))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Resuming is what brings up the dialog and stops the window.
        controller.resume()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(PlayStatus.STOP, window.playController?.playStatus)
        // The activity keeps running while the dialog is open. Only its positive button finishes
        // the page.
        assertFalse(controller.get().isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work queued by the click before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }

    /** The title names the selected window's channel, and its back button leaves the page. */
    @Test
    fun theTitleNamesTheChannelAndItsBackLeavesThePage() {
        open(SimpleDeviceCameraPair("C12345678", 1))
        // The title bar is looked up as well, since it may appear after the window starts playing.
        waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING && controller.get().findViewById<View>(R.id.portrait_title_bar) != null }
        // The channel's display name is read from the window's own playSource, so the test does
        // not depend on a fixed name.
        val name = windows().first().playSource!!.playInfo!!.playInfo
        val title = controller.get().findViewById<TitleBar>(R.id.portrait_title_bar)
        // The title bar is searched through its direct children for a TextView showing that text,
        // not through a fixed id.
        assertTrue((0 until title.childCount).map { title.getChildAt(it) }.any { it is TextView && it.text == name })
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.live_more_layout).visibility)

        // The back button is taken as the first child of the title bar's leftLayout.
        title.leftLayout.getChildAt(0).performClick()
        assertTrue(controller.get().isFinishing)
    }

    /** The title's edit button opens the camera list over the windows; a channel unticked there leaves the page. */
    @Test
    fun aChannelUntickedInTheCameraListLeavesThePage() {
        open(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1))
        waitFor { windows().size == 2 && controller.get().findViewById<View>(R.id.live_edit) != null }
        controller.get().findViewById<View>(R.id.live_edit).performClick()
        // childFragment is the channel-list fragment that the edit tap put over the windows.
        val list = page.childFragment as LiveLineChannelListFragment
        var group = -1
        var child = -1
        // Group and child are recomputed on every poll because the list fills asynchronously.
        // While the device is missing, group is -1, the range is 0 until 0, and child stays -1.
        waitFor {
            group = list.adapter.items.indexOfFirst { it is DeviceInfo2 && it.deviceSerial == "N87654321" }
            child = (0 until if (group < 0) 0 else list.adapter.getChildrenCount(group))
                .firstOrNull { (list.adapter.getChild(group, it) as DeviceCameraPair2).cameraInfo.let { c -> c.channelNo == 1 && list.isChecked(c) } } ?: -1
            child >= 0
        }
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.camera_list_layout).visibility)
        // getChildView builds the row for that position, and clicking it toggles the channel's
        // tick.
        list.adapter.getChildView(group, child, false, null, list.expandableListView!!).performClick()
        // certain_tv confirms the choice, and only then does the page apply it.
        list.requireView().findViewById<View>(R.id.certain_tv).performClick()

        waitFor { windows().size == 1 }
        assertEquals(listOf("C12345678"), page.playSources.map { it.deviceSerial })
        // Confirming the choice also hides the list's container.
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.camera_list_layout).visibility)
    }

    /** A tap on an empty window opens the camera list beside the windows; the channel picked plays in that window. */
    @Test
    fun anEmptyWindowsTapOpensTheCameraListAndThePickedChannelPlaysThere() {
        open(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1))
        waitFor { windows().size == 2 }
        // A tap in the third window's picture area reaches the window's click listeners.
        val empty = controller.get().findViewById<PlayLayout>(R.id.play_layout).getChildAt(2) as PlayView
        // The listeners are copied into a list before being called, so a listener that changes the
        // set does not disturb the loop.
        empty.clickListeners.toList().forEach { it.onClick(empty) }
        // An empty window's tap opens the one-line list, not the LiveLineChannelListFragment that
        // the title's edit button opens.
        val list = page.childFragment as LiveOneLineChannelListFragment
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.camera_list_layout).visibility)
        var group = -1
        var child = -1
        waitFor {
            group = list.adapter.items.indexOfFirst { it is DeviceInfo2 && it.deviceSerial == "N87654321" }
            child = (0 until if (group < 0) 0 else list.adapter.getChildrenCount(group))
                .firstOrNull { (list.adapter.getChild(group, it) as DeviceCameraPair2).cameraInfo.channelNo == 2 } ?: -1
            child >= 0
        }
        list.adapter.getChildView(group, child, false, null, list.expandableListView!!).performClick()

        waitFor { windows().size == 3 }
        // The picked channel is added after the two already playing, giving channels 1, 1, 2.
        assertEquals(listOf(1, 1, 2), page.playSources.map { it.channelNo })
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.camera_list_layout).visibility)
    }

    /** The title's "more" menu leads to the selected channel's recordings. */
    @Test
    fun theMenusPlaybackOpensTheChannelsRecordings() {
        open(SimpleDeviceCameraPair("C12345678", 1))
        // The more button exists only once its layout is visible.
        waitFor { controller.get().findViewById<View>(R.id.live_more_layout)?.visibility == View.VISIBLE }
        controller.get().findViewById<View>(R.id.live_more).performClick()
        // The menu is the latest dialog, and its playback entry is found by its tag LIVE_PLAYBACK.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>(LiveMoreMode.LIVE_PLAYBACK).performClick()
        // nextStarted returns the next intent the app starts.
        val playback = nextStarted()
        assertNotNull(playback.component)
        // The recordings page gets the selected channel as a one-item list under the same key the
        // page itself was opened with.
        val channels = playback.getParcelableArrayListExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST")!!
        assertEquals(listOf(SimpleDeviceCameraPair("C12345678", 1)), channels)
    }

    /** Each window shows its channel's name. */
    @Test
    fun eachWindowShowsItsChannelsName() {
        open(SimpleDeviceCameraPair("C12345678", 1), SimpleDeviceCameraPair("N87654321", 1))
        // Names are bound after the windows appear, so the wait lasts until every window shows a
        // non-empty name.
        waitFor { windows().size == 2 && windows().all { it.findViewById<TextView>(R.id.camera_name)?.text?.isNotEmpty() == true } }
        assertEquals(windows().map { it.playSource!!.playInfo!!.playInfo }, windows().map { it.findViewById<TextView>(R.id.camera_name).text.toString() })
    }

    /** The operation bar's capture button saves the selected window's picture and shows it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theBarsCaptureButtonSavesThePicture() {
        // A phone with its shared storage mounted and room left on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        open(SimpleDeviceCameraPair("C12345678", 1))
        waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        // The capture handler is fetched from the window's player by ComponentKey.CAPTURE, so the
        // test can read the saved path directly.
        val capture = windows().first().playController!!.getController<PictureCaptureHandler>(ComponentKey.CAPTURE)!!
        val bar = controller.get().findViewById<OperationLayout>(R.id.operation_bar)
        // findViewById returns the first icon in the bar. Per the button order checked in the talk
        // test, that is the capture button.
        waitFor { bar.findViewById<View>(R.id.item_button_icon_iv)?.isEnabled == true }
        bar.findViewById<View>(R.id.item_button_icon_iv).performClick()
        // captureFilePath stays null until a picture has been saved.
        waitFor { capture.captureFilePath != null }
        // A non-empty file shows that picture data was written, not just that a path was chosen.
        assertTrue(File(capture.captureFilePath!!).length() > 0)
        // capture_image shows the taken picture once its drawable is set.
        waitFor { controller.get().findViewById<ImageView>(R.id.capture_image)?.drawable != null }
        assertNotNull(controller.get().findViewById<ImageView>(R.id.capture_image).drawable)
    }

    /** The bar's talk button talks with a camera that can, through the window's player, until the talk page is closed. */
    @Test
    fun theBarsTalkButtonTalksWithTheCameraUntilThePageIsClosed() {
        // The camera talks both ways (48).
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = "{\"48\":1}"
        // Restarting the list loader makes DeviceManager reload the device data just edited in the
        // cloud state, and the wait below lasts until that change is visible.
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == "{\"48\":1}" } }
        open(SimpleDeviceCameraPair("C12345678", 1))
        waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        // This is a lambda, so each call re-reads the processor's intercomHandle. After the talk
        // page closes, the handle reads null.
        val talk = { (windows().first().playController as LivePlayPresenter).livePlayProcessor?.intercomHandle as VoiceTalkManager? }
        val bar = controller.get().findViewById<OperationLayout>(R.id.operation_bar)
        val buttons = { (0 until bar.childCount).mapNotNull { (bar.getChildAt(it).tag as? FixedButton)?.buttonId } }
        // The bar's buttons are identified by the FixedButton in each child's tag, and they must
        // appear in exactly this order.
        assertEquals(listOf("main_live_capture", "main_live_intercom", "main_live_fish_eye"), buttons())
        // single fails unless exactly one child carries the intercom id.
        val button = (0 until bar.childCount).map { bar.getChildAt(it) }.single { (it.tag as? FixedButton)?.buttonId == "main_live_intercom" }
        waitFor { button.findViewById<View>(R.id.item_button_icon_iv).isEnabled }
        button.findViewById<View>(R.id.item_button_icon_iv).performClick()

        // Talk counts as started once the manager reaches PLAYING_STAGE and the talk page's text
        // view exists.
        waitFor { talk()?.voiceTalkStage == RealPlayerHelper.PlayStage.PLAYING_STAGE && controller.get().findViewById<TextView>(R.id.intercom_text) != null }
        // The manager is kept so its stage can still be checked after the processor drops it.
        val manager = talk()!!
        assertEquals(RealPlayerHelper.PlayStage.PLAYING_STAGE, manager.voiceTalkStage)
        assertEquals(controller.get().getString(R.string.talking), controller.get().findViewById<TextView>(R.id.intercom_text).text)

        // The talk page's close button ends the talk.
        controller.get().findViewById<View>(R.id.close_button).performClick()
        // Ending the talk also removes the talk page's view.
        waitFor { manager.voiceTalkStage == RealPlayerHelper.PlayStage.STOP_STAGE && controller.get().findViewById<View>(R.id.intercom_text) == null }
        assertEquals(RealPlayerHelper.PlayStage.STOP_STAGE, manager.voiceTalkStage)
        assertEquals(null, talk())
    }

    /**
     * The bar's window buttons of the older core: for a camera with a siren (18) and an alarm lamp
     * (20), the siren button sounds the camera's siren and the lamp button lights its strobe, each
     * drawn on once the camera has it.
     */
    @Test
    fun theBarsSirenAndAlarmLampButtonsSwitchTheCamerasSirenAndLamp() {
        // The edited supportExt string is then waited for verbatim in DeviceManager, as in the
        // talk test.
        session.cloud.state.findAccount("demo").devices.first { it.deviceSerial == "C12345678" }.supportExt = "{\"18\":1,\"20\":1}"
        DeviceManager.getListLoader().restart()
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "C12345678" && it.deviceInfo.supportExt == "{\"18\":1,\"20\":1}" } }
        // A DeviceServer answers as this serial. The finally block always stops it, even when an
        // assertion fails.
        val camera = DeviceServer.start("C12345678", 0)
        try {
            // Points the cloud's record of the device at the server's host and port, so the page's
            // requests reach it.
            session.cloud.state.connectDevice("C12345678", "http://${camera.host}:${camera.port}")
            open(SimpleDeviceCameraPair("C12345678", 1))
            waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
            val siren = controller.get().findViewById<View>(R.id.main_live_alarm_sire_operation_id)
            waitFor { siren.visibility == View.VISIBLE && siren.isEnabled }
            siren.performClick()
            waitFor { siren.isActivated }
            // The server keys sirens by channel. The map is read under the server's monitor, which
            // the test also uses when writing the server's maps.
            assertEquals("start", synchronized(camera) { camera.sirens[1] })

            val lamp = controller.get().findViewById<View>(R.id.main_live_alarm_lamp_operation_id)
            waitFor { lamp.visibility == View.VISIBLE && lamp.isEnabled }
            lamp.performClick()
            waitFor { lamp.isActivated }
            // The lamp's strobe state is stored in the same way, under channel 1.
            assertEquals("open", synchronized(camera) { camera.strobes[1] })
        } finally {
            camera.stop()
        }
    }

    /** A window whose picture is taller than wide gets the full-screen button, which opens the full-screen page. */
    @Test
    fun aTallPicturesFullScreenButtonOpensTheFullScreenPage() {
        // 1080 wide by 1920 high makes the picture taller than wide.
        EZMediaPlayer.setPictureSize("C12345678", 1080, 1920)
        open(SimpleDeviceCameraPair("C12345678", 1))
        waitFor { controller.get().findViewById<View>(R.id.fullscreen_button)?.visibility == View.VISIBLE }
        controller.get().findViewById<View>(R.id.fullscreen_button).performClick()
        val intent = nextStarted()
        assertEquals(FullScreenLivePlayActivity::class.java.name, intent.component?.className)
        // Unlike the playback page's list, the full-screen page gets the single pair as a
        // parcelable extra under the same key.
        assertEquals(SimpleDeviceCameraPair("C12345678", 1), intent.getParcelableExtra<SimpleDeviceCameraPair>("com.hikvision.hikconnect.EXTRA_CAMERA_LIST"))
    }

    /** The alarm box of the demo account with two outputs (capability 15), the second on, its ISAPI passed on by the cloud. */
    private fun alarmBox(): DeviceServer {
        // The cloud state is edited under its own lock.
        synchronized(session.cloud.state) {
            // The new device joins the demo account, and supportExt is set on the returned device.
            session.cloud.state.addDevice(session.cloud.state.findAccount("demo"), "B11223344", "Alarm box", "DS-PB1", "AlarmBox", 1)
                .supportExt = "{\"15\":1}"
        }
        DeviceManager.getListLoader().restart()
        // This waits until the reloaded device list includes the box, before its server is
        // started.
        waitFor { DeviceManager.getDevice().any { it.deviceSerial == "B11223344" } }
        val box = DeviceServer.start("B11223344", 0)
        // Output 1 starts off and output 2 on. The first test expects the rows to show exactly
        // this.
        synchronized(box) { box.alarmOutputs[1] = false; box.alarmOutputs[2] = true }
        session.cloud.state.connectDevice("B11223344", "http://${box.host}:${box.port}")
        return box
    }

    /** Taps the alarm box's button on the bar and returns the list of outputs it lays over the window. */
    private fun tapAlarmBoxButton(): AlarmOutputAdapter {
        open(SimpleDeviceCameraPair("B11223344", 1))
        val button = controller.get().findViewById<View>(R.id.main_live_alarm_output_operation_id)
        waitFor { button.visibility == View.VISIBLE && button.isEnabled }
        assertTrue(button.visibility == View.VISIBLE && button.isEnabled)
        button.performClick()
        lateinit var list: AlarmOutputPlayView
        waitFor {
            // The list is found among the children of the first window's referenceLayout, not by
            // id.
            val view = windows().first().referenceLayout.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                .filterIsInstance<AlarmOutputPlayView>().firstOrNull()
            // The run block stores the view only once its RecyclerView (the view's first child)
            // has rows, then returns true to end the wait.
            view != null && (view.getChildAt(0) as RecyclerView).adapter!!.itemCount > 0 && run { list = view; true }
        }
        // The lateinit list is assigned by the time waitFor returns.
        return (list.getChildAt(0) as RecyclerView).adapter as AlarmOutputAdapter
    }

    /**
     * Each call creates a new holder and binds the given position, so every call reflects the
     * adapter's current data. A FrameLayout serves only as the parent for inflation, and view type
     * 0 is passed.
     */
    private fun row(adapter: AlarmOutputAdapter, position: Int): AlarmOutputAdapter.ViewHolder =
        adapter.onCreateViewHolder(FrameLayout(controller.get()), 0).also { adapter.onBindViewHolder(it, position) }

    /** The alarm box's button reads the box's outputs and lists them over its window; a row's switch turns its output on. */
    @Test
    fun theAlarmBoxButtonListsTheBoxsOutputsOverItsWindowAndASwitchTurnsOneOn() {
        val box = alarmBox()
        try {
            val adapter = tapAlarmBoxButton()
            // Row names follow the box's output numbers, for example output 1 gives "Output 1".
            assertEquals(listOf("Output 1", "Output 2"), (0..1).map { row(adapter, it).alarmOutputNameTv.text.toString() })
            assertEquals(listOf(false, true), (0..1).map { row(adapter, it).switch.isChecked })

            // The click goes to a holder bound for the test. The box's state changes through that
            // click.
            row(adapter, 0).switch.performClick()
            waitFor { synchronized(box) { box.alarmOutputs[1] } == true }
            // Turning output 1 on leaves output 2 as it was, so both are on.
            assertEquals(mapOf(1 to true, 2 to true), synchronized(box) { box.alarmOutputs.toMap() })
            // The row keeps the new state once the box's answer is back on the main thread.
            waitFor { row(adapter, 0).switch.isChecked }
            assertTrue(row(adapter, 0).switch.isChecked)
        } finally {
            box.stop()
        }
    }

    /** In landscape the outputs are a white list over the picture, without switches. */
    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheAlarmBoxsOutputsAreAWhiteListWithoutSwitches() {
        val box = alarmBox()
        try {
            val adapter = tapAlarmBoxButton()
            // In landscape the button's list uses the AlarmOutputTextColorAdapter subclass.
            assertTrue(adapter is AlarmOutputTextColorAdapter)
            val row = row(adapter, 1)
            assertEquals("Output 2", row.alarmOutputNameTv.text.toString())
            assertEquals(Color.WHITE, row.alarmOutputNameTv.currentTextColor)
            // The row's action view, which holds the switch, is hidden.
            assertEquals(View.GONE, row.getActionView().visibility)
        } finally {
            box.stop()
        }
    }

    /** A box that reports no outputs gets the toast saying so, and no list over its window. */
    @Test
    fun anAlarmBoxWithoutOutputsSaysSoAndListsNothing() {
        val box = alarmBox()
        try {
            // The outputs are cleared after alarmBox set them, but before the page reads them.
            synchronized(box) { box.alarmOutputs.clear() }
            open(SimpleDeviceCameraPair("B11223344", 1))
            val button = controller.get().findViewById<View>(R.id.main_live_alarm_output_operation_id)
            waitFor { button.visibility == View.VISIBLE && button.isEnabled }
            button.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == controller.get().getString(R.string.kZeroAlarmOutput) }
            assertEquals(controller.get().getString(R.string.kZeroAlarmOutput), ShadowToast.getTextOfLatestToast())
            val layout = windows().first().referenceLayout
            // No AlarmOutputPlayView is added over the window when there are no outputs.
            assertTrue((0 until layout.childCount).none { layout.getChildAt(it) is AlarmOutputPlayView })
        } finally {
            box.stop()
        }
    }

    /**
     * A camera of a device on the local network gets the noise cancelling button, which opens the
     * level page; a camera of the account (added in the cloud) gets none.
     */
    @Test
    fun aLocalCamerasNoiseCancellingButtonOpensTheLevelPage() {
        open(SimpleDeviceCameraPair("C12345678", 1))
        // A camera from the cloud account has its noise cancelling button GONE.
        waitFor { windows().isNotEmpty() && controller.get().findViewById<View>(R.id.main_noise_cancelling_operation_id).visibility == View.GONE }
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.main_noise_cancelling_operation_id).visibility)
        // The first page is destroyed before open replaces the controller; signOut destroys the
        // second one.
        controller.destroy()

        val device = LocalDevice().apply { setDeviceName("Hall NVR") }
        // The device is saved with the local device manager before its channel is added to it.
        LocalDeviceManager.getInstance().saveDevice(device, true)
        device.channels.add(LocalChannel(device.localId, 1, 0, "Door"))
        // Opens on the local device's channel 1, by its localId.
        open(LocalDeviceCameraPair(device.localId, 1, 0))
        val button = controller.get().findViewById<View>(R.id.main_noise_cancelling_operation_id)
        waitFor { button.visibility == View.VISIBLE && button.isEnabled }
        assertTrue(button.visibility == View.VISIBLE && button.isEnabled)
        button.performClick()
        // The level page is looked for in both the page's child fragments and the activity's
        // fragments.
        val levelPageShown = {
            (page.childFragmentManager.fragments + controller.get().supportFragmentManager.fragments).any { it is NoiseCancellingLevelFragment }
        }
        waitFor(levelPageShown)
        assertTrue(levelPageShown())
    }

    /** The bar's play button stops the selected window, shows play, and plays the window again. */
    @Test
    fun theBarsPlayButtonStopsTheWindowAndPlaysItAgain() {
        open(SimpleDeviceCameraPair("C12345678", 1))
        waitFor { windows().firstOrNull()?.playController?.playStatus == PlayStatus.PLAYING }
        val window = windows().first()
        val button = controller.get().findViewById<ImageView>(R.id.main_live_play_operation_id)
        // Reads the resource id the button's current drawable was created from, so the pause and
        // play icons can be told apart.
        val icon = { shadowOf(button.drawable).createdFromResId }
        waitFor { button.isEnabled && icon() == R.drawable.pause_button_selector }
        assertEquals(R.drawable.pause_button_selector, icon())
        // The page restarts its stopped windows a moment after it lays them out.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }

        // A tap on pause stops the window and switches the icon to play.
        button.performClick()
        waitFor { window.playController?.playStatus == PlayStatus.STOP && icon() == R.drawable.play_button_selector }
        assertEquals(PlayStatus.STOP, window.playController?.playStatus)
        assertEquals(R.drawable.play_button_selector, icon())

        // A second tap plays the same window again and switches the icon back to pause.
        button.performClick()
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING && icon() == R.drawable.pause_button_selector }
        assertEquals(PlayStatus.PLAYING, window.playController?.playStatus)
        assertEquals(R.drawable.pause_button_selector, icon())
    }
}
