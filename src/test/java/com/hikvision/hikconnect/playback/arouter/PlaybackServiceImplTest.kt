/*
 * Drives the playback pages that the routed playback and message services open, on a signed-in
 * session under Robolectric. Each test builds a plain activity as the caller and asks a service to
 * open a page. It takes the intent that was started, builds that page from it, then polls with
 * waitFor until windows, lists or files reach the state it checks. Helpers build alarms of camera
 * C12345678 channel 1, pull the started intent, collect a layout's play windows and start a linked
 * alarm's clip. The session is signed out after every test.
 */
package com.hikvision.hikconnect.playback.arouter

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.playback.download.MediaDownloadManager
import com.hikvision.hikconnect.playback.download.PlaybackDownloadActivity
import com.hikvision.hikconnect.playback.linkagemessage.page.LinkageMessagePlaybackActivity
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import unnamed.AppPreferences
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.DataNormalBean
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.EventPlayBackFragment
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import unnamed.AlarmMessageAdapter
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.AlarmPlaybackSource
import unnamed.R
import android.os.Environment
import android.os.Looper
import android.widget.ImageView
import com.hikvision.hikconnect.playui.common.ComponentKey
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import unnamed.PictureCaptureHandler
import unnamed.RecordController

/** The playback pages that PlaybackService opens, as the message pages call it. */
@RunWith(RobolectricTestRunner::class)
class PlaybackServiceImplTest {
    /**
     * Its cloud state holds the demo account's alarms and read states. Tests look into it under a
     * lock on that state object.
     */
    private val session = SignedIn()

    @After
    fun signOut() = session.signOut()

    /** An alarm of the demo camera at the given time, which its memory card has recorded. */
    private fun alarm(id: String, time: Long) = AlarmLogInfoEx().apply {
        alarmLogId = id
        deviceSerial = "C12345678"
        channelNo = 1
        // The format keeps whole seconds only, in the default time zone. Callers therefore pass
        // times already cut down to a second, so a start time parsed back from this string
        // compares exactly.
        alarmStartTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(time))
    }

    private fun startedActivity(from: FragmentActivity): Intent {
        // The service may start the page after its call returns, so this waits until Robolectric
        // has recorded a started activity. nextStartedActivity then takes that intent off the
        // queue.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /**
     * The safe cast keeps only the children that are PlayView, in layout order, and drops any
     * other view in the layout.
     */
    private fun windows(layout: PlayLayout): List<PlayView> =
        (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }

    /** The first window of the playback page that the message page opens for an alarm linked to two others at [time]. */
    private fun linkedAlarmWindow(time: Long): PlayView {
        val messages = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The parent alarm carries two linked alarms of the same camera: a1 at time and a2 an hour
        // earlier. The first window is expected to hold a1.
        val alarm = AlarmLogInfo().apply { relationAlarms = listOf(alarm("a1", time), alarm("a2", time - 3_600_000L)) }
        ARouter.getInstance().navigation(PlaybackService::class.java).openAlarmPlayback(messages, alarm)
        val intent = startedActivity(messages)
        // An alarm with linked alarms opens the linkage playback page, which is then built from
        // this same intent so that it gets the service's extras.
        assertEquals(LinkageMessagePlaybackActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(LinkageMessagePlaybackActivity::class.java, intent).setup().get()
        val layout = page.findViewById<PlayLayout>(R.id.play_layout)
        // Windows appear only after the page has loaded its alarms, so this waits for at least
        // one.
        waitFor { windows(layout).isNotEmpty() }
        return windows(layout).first()
    }

    /** Plays the window's clip with its start button. */
    private fun play(window: PlayView) {
        // The start button is looked up inside the window and may only be added once the window is
        // bound, hence the wait before the click.
        waitFor { window.findViewById<View>(R.id.linkage_start_play_btn) != null }
        window.findViewById<View>(R.id.linkage_start_play_btn).performClick()
        waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
    }

    /** A linked alarm's playback page lists the alarm's linked alarms and plays one through its components. */
    @Test
    fun aLinkedAlarmsClipPlaysOnItsPlaybackPage() {
        // A minute ago, cut down to whole seconds. For example, 125_678 ms minus 60_000 gives
        // 65_678, and dividing then multiplying by 1000 gives 65_000.
        val time = (System.currentTimeMillis() - 60_000L) / 1000 * 1000
        val window = linkedAlarmWindow(time)
        // The window's source is the linked alarm's own source, so its alarm id and clip start are
        // read from it.
        val source = window.playSource as AlarmPlaybackSource
        assertEquals("a1", source.alarmInfo.alarmLogId)
        // The clip runs from ten seconds before the alarm.
        assertEquals(time - 10_000L, source.startTime.timeInMillis)

        // The window carries the linked alarm's own controls: the start button plays the clip, the bar's button pauses it.
        play(window)
        // This button on the window's bar, unlike the start button, toggles the running clip to
        // PAUSE.
        window.findViewById<View>(R.id.linkage_play_btn).performClick()
        waitFor { window.playController?.playStatus == PlayStatus.PAUSE }
        assertEquals(PlayStatus.PAUSE, window.playController!!.playStatus)
    }

    /** The bar of a linked alarm's window captures a picture and records the clip; each shows on the window once saved. */
    @Test
    fun aLinkedAlarmsWindowCapturesAndRecordsItsClip() {
        val window = linkedAlarmWindow((System.currentTimeMillis() - 60_000L) / 1000 * 1000)
        play(window)
        // A phone with its shared storage mounted and room left on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        // The capture component is fetched before the tap so that the file path it saved to can be
        // read afterwards.
        val capture = window.playController!!.getController<PictureCaptureHandler>(ComponentKey.CAPTURE)!!
        window.findViewById<View>(R.id.linkage_capture_btn).performClick()
        waitFor { window.findViewById<ImageView>(R.id.capture_image)?.drawable != null }
        assertTrue(File(capture.captureFilePath!!).length() > 0)
        // The thumbnail goes after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(window.findViewById<View>(R.id.capture_image))

        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        // The record layout toggles recording. The first tap starts it and shows the recording
        // mark, and the second tap below stops it.
        window.findViewById<View>(R.id.linkage_record_layout).performClick()
        waitFor { recorder.recording }
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.linkage_recording_btn).visibility)
        // Two seconds on the main looper give the recording some length before it is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        window.findViewById<View>(R.id.linkage_record_layout).performClick()
        // The file is written after the stop tap returns, so the wait is on a non-empty file
        // rather than on the recording flag.
        waitFor { File(recorder.recordFilePath!!).length() > 0 }
        assertFalse(recorder.recording)
        // The recording's cover shows on the window, with the record mark.
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.record_icon).visibility)
        assertNotNull(window.findViewById<ImageView>(R.id.capture_image).drawable)
    }

    /** A message's alarm opens the main play page in event playback: the camera's events under the window, a tapped one plays. */
    @Test
    fun anAlarmsEventPlaybackListsTheCamerasEventsAndPlaysTheTappedOne() {
        val messages = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Maps each of the demo account's alarm ids to its time, so that A2 is opened at the time
        // the server holds for it.
        val times = synchronized(session.cloud.state) { session.cloud.state.findAccount("demo").alarms.associate { it.msgId to it.time } }
        // openAlarmDetail goes through the message API with camera C12345678 channel 1. Here it
        // opens the main play page, not the linkage page.
        ARouter.getInstance().navigation(IMsgTempApi::class.java).openAlarmDetail(messages, alarm("A2", times["A2"]!!), "C12345678", 1)
        val intent = SignedIn.nextStarted()
        assertEquals(MainPlayActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
        val layout = page.findViewById<PlayLayout>(R.id.play_layout)
        // True when some window's alarm source has the given id and is PLAYING. It serves both for
        // A2 at opening and for A1 after the tap.
        val playing = { id: String -> windows(layout).any { (it.playSource as? AlarmPlaybackSource)?.alarmInfo?.alarmLogId == id && it.playController?.playStatus == PlayStatus.PLAYING } }
        waitFor { playing("A2") }
        // The camera's two alarms, newest first (its call is no event).
        val list = page.findViewById<PullToRefreshRecyclerView>(R.id.message_list).refreshableView as RecyclerView
        // Items that aren't DataNormalBean map to null rather than being dropped, so the compare
        // below also requires that the list holds no other rows.
        val rows = { ((list.adapter as AlarmMessageAdapter?)?.items ?: emptyList()).map { (it as? DataNormalBean)?.alarmLogInfo?.alarmLogId } }
        waitFor { rows() == listOf("A2", "A1") }
        assertEquals(listOf("A2", "A1"), rows())
        // The camera's unread count stands over the list; reading an event lowers it.
        val unread = page.findViewById<TextView>(R.id.unread_event_message_tv)
        // The label is the message_un_read string and the count inside parentheses, so it reads
        // with 2 before the tap and 1 after.
        val label = { n: Int -> "(" + page.getString(R.string.message_un_read) + ":$n)" }
        waitFor { unread.text.toString() == label(2) }
        assertEquals(label(2), unread.text.toString())

        // The older event's row, as the list shows it, is tapped.
        val adapter = list.adapter as AlarmMessageAdapter
        // No layout pass has run, so row 1, the older A1, is created and bound by hand from the
        // adapter before its layout is tapped.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        row.itemView.findViewById<View>(R.id.message_layout).performClick()
        waitFor { playing("A1") }
        assertTrue(playing("A1"))
        // The tapped event is read now.
        val read = { synchronized(session.cloud.state) { session.cloud.state.findAccount("demo").alarms.first { it.msgId == "A1" }.state } }
        waitFor { read() == 1 }
        assertEquals(1, read())
        waitFor { unread.text.toString() == label(1) }
        assertEquals(label(1), unread.text.toString())
    }

    /** The event that starts playing is marked in the list as the one playing. */
    @Test
    fun theEventThatStartsPlayingIsMarkedPlayingInTheList() {
        val messages = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val times = synchronized(session.cloud.state) { session.cloud.state.findAccount("demo").alarms.associate { it.msgId to it.time } }
        ARouter.getInstance().navigation(IMsgTempApi::class.java).openAlarmDetail(messages, alarm("A2", times["A2"]!!), "C12345678", 1)
        val page = Robolectric.buildActivity(MainPlayActivity::class.java, SignedIn.nextStarted()).setup().get()
        waitFor { page.findViewById<View>(R.id.message_list) != null }
        val list = page.findViewById<PullToRefreshRecyclerView>(R.id.message_list).refreshableView as RecyclerView
        val rows = { ((list.adapter as AlarmMessageAdapter?)?.items ?: emptyList()).mapNotNull { (it as? DataNormalBean)?.alarmLogInfo } }
        waitFor { rows().map { it.alarmLogId } == listOf("A2", "A1") }
        // single() fails unless there is exactly one MainPlayFragment and, among its children,
        // exactly one EventPlayBackFragment.
        val events = page.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single().childFragmentManager.fragments
            .filterIsInstance<EventPlayBackFragment>().single()

        // Setting the playing alarm id and calling the start callback directly marks the rows:
        // playState 1 for A2 and 0 for A1.
        events.alarmLogId = "A2"
        events.onPlayStarted()
        assertEquals(listOf(1, 0), rows().map { it.playState })
    }

    /** An alarm of a device the account doesn't list (a panel's), opened with its linked camera, plays on that camera. */
    @Test
    fun anAlarmOfAnUnlistedDeviceOpensOnItsLinkedCamera() {
        val messages = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The alarm's device serial is one the account doesn't list. The camera to play on is
        // passed to openAlarmDetail as its own arguments.
        val panelAlarm = alarm("H1", (System.currentTimeMillis() - 60_000L) / 1000 * 1000).apply { deviceSerial = "Z00000001" }
        ARouter.getInstance().navigation(IMsgTempApi::class.java).openAlarmDetail(messages, panelAlarm, "C12345678", 1)
        val intent = SignedIn.nextStarted()
        assertEquals(MainPlayActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
        val layout = page.findViewById<PlayLayout>(R.id.play_layout)
        // Finds the window holding alarm H1; its play info must name the linked camera, not the
        // alarm's device.
        val source = { windows(layout).mapNotNull { it.playSource as? AlarmPlaybackSource }.firstOrNull { it.alarmInfo.alarmLogId == "H1" } }
        waitFor { source() != null }
        assertEquals("C12345678", source()!!.playInfo!!.deviceInfo.deviceSerial)
    }

    /** An alarm with no linked alarms opens the page empty, with the tip about linked recording, until it is dismissed. */
    @Test
    fun anAlarmWithoutLinkedAlarmsShowsTheLinkageTip() {
        val messages = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // An empty AlarmLogInfo has no linked alarms, so the page shows its no-data layout and tip
        // and adds no window.
        ARouter.getInstance().navigation(PlaybackService::class.java).openAlarmPlayback(messages, AlarmLogInfo())
        val page = Robolectric.buildActivity(LinkageMessagePlaybackActivity::class.java, startedActivity(messages)).setup().get()
        waitFor { page.findViewById<View>(R.id.no_data_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_data_tips).visibility)
        assertEquals(0, windows(page.findViewById(R.id.play_layout)).size)

        // The tip hides at once on the tap, with no wait needed.
        page.findViewById<View>(R.id.i_know_btn).performClick()
        assertEquals(View.GONE, page.findViewById<View>(R.id.no_data_tips).visibility)
    }

    /** A camera's clip download page plays the chosen stretch through the player, then downloads it. */
    @Test
    fun theDownloadPagePlaysAndDownloadsTheCamerasRecording() {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // local() gives the account's cached device, cast to the extended type whose channel 1
        // camera is passed to the service.
        val device = DeviceManager.getDevice("C12345678").local() as DeviceInfoExt
        val camera = device.getCameraInfoExt(1) as CameraInfoExt
        val time = System.currentTimeMillis() - 3600_000L
        // With this preference off, the download page opens without its guide tip.
        AppPreferences.showDownloadGuideTip.set(false)
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackWithCamera(list,
            device.deviceInfoEx, camera.cameraInfoEx, time, RemoteFileSearch.create("C12345678", 1, Date(time)))
        val intent = startedActivity(list)
        assertEquals(PlaybackDownloadActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(PlaybackDownloadActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.play_btn).performClick()
        waitFor { page.playbackPresenter?.playState == 3 }
        assertEquals(3, page.playbackPresenter!!.playState)

        val storage = RuntimeEnvironment.getApplication().filesDir.path
        // Free space is registered on the app's files directory before the download is tapped.
        ShadowStatFs.registerStats(storage, 100_000, 100_000, 100_000)
        page.findViewById<View>(R.id.download_btn).performClick()
        waitFor { page.findViewById<View>(R.id.tv_download_success).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_download_success).visibility)
        // The download manager's task parameters name the saved file, which must not be empty.
        assertTrue(File(MediaDownloadManager.taskParams!!.filePath!!).length() > 0)
    }

    /** The downloaded clip's share, on the tip that follows the download, offers it to other apps by a content address. */
    @Test
    fun theDownloadedClipIsSharedByAContentAddress() {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val device = DeviceManager.getDevice("C12345678").local() as DeviceInfoExt
        val camera = device.getCameraInfoExt(1) as CameraInfoExt
        val time = System.currentTimeMillis() - 3600_000L
        AppPreferences.showDownloadGuideTip.set(false)
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackWithCamera(list,
            device.deviceInfoEx, camera.cameraInfoEx, time, RemoteFileSearch.create("C12345678", 1, Date(time)))
        val page = Robolectric.buildActivity(PlaybackDownloadActivity::class.java, startedActivity(list)).setup().get()
        // A short file in the app's files directory serves as the finished clip. onCaptureReady
        // hands its path to the page with an empty second argument.
        val clip = File(RuntimeEnvironment.getApplication().filesDir, "clip.mp4").apply { writeText("clip") }

        page.onCaptureReady(clip.path, "")
        // Two seconds of idling let the page's tip, with its share control, come up after the clip
        // is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.ll_share).performClick()
        // The share must start a SEND intent whose stream is a content Uri rather than a file
        // path.
        val sent = shadowOf(page).nextStartedActivity
        assertEquals("android.intent.action.SEND", sent.action)
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    /** The camera list's playback opens the main play page in playback mode, playing the camera's recording. */
    @Test
    fun aCamerasPlaybackPlaysOnTheMainPlayPage() {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val device = DeviceManager.getDevice("C12345678").local() as DeviceInfoExt
        val camera = device.getCameraInfoExt(1) as CameraInfoExt
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackList(list,
            System.currentTimeMillis() - 3600_000L, listOf(camera.cameraInfoEx), 1)
        val intent = startedActivity(list)
        assertEquals(MainPlayActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
        val layout = page.findViewById<PlayLayout>(R.id.play_layout)
        waitFor { windows(layout).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        // single() fails unless exactly one window has a source.
        val window = windows(layout).single { it.playSource != null }
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        assertEquals("C12345678", (window.playSource as PlaybackSource).deviceSerial)
    }
}
