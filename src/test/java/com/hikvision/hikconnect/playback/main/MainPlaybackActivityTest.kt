package com.hikvision.hikconnect.playback.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import java.io.File
import java.time.Duration
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarPortraitFragment
import com.hikvision.hikconnect.playback.segment.component.main.playview.SegmentPlaybackMainPlayView
import com.hikvision.hikconnect.playback.segment.component.message.page.SegmentPlaybackMessageListFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackSDSegmentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLineFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.PlaybackSDSegmentAdapter
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.component.record.page.ShareRecordFragment
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.AlarmPlaybackSource
import unnamed.CloudServiceHelper
import unnamed.LoginDataSource
import unnamed.LoginRepository
import unnamed.PairUtils
import unnamed.PlaySourceAdapter
import unnamed.PreferenceKeys
import unnamed.PrivacyDialogFragment
import unnamed.R
import unnamed.RecordController
import unnamed.UserManager

/** The playback page that the live page's title opens (`/playback/main`), on the demo camera's memory card. */
@RunWith(RobolectricTestRunner::class)
class MainPlaybackActivityTest {
    private val session = SignedIn()

    @After
    fun signOut() = session.signOut()

    private fun windows(activity: MainPlaybackActivity): List<PlayView> {
        val layout = activity.findViewById<PlayLayout>(R.id.play_layout)
        return (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }
    }

    private fun pair(deviceSerial: String, channelNo: Int): SimpleDeviceCameraPair {
        val device = DeviceManager.getDevice(deviceSerial).local() as DeviceInfoExt
        return PairUtils.createPair((device.getCameraInfoExt(channelNo) as CameraInfoExt).cameraInfoEx)!!
    }

    /** Opens the page as the title does for camera C12345678/1: the channel in its extras. */
    private fun openFromTheTitle(): MainPlaybackActivity {
        val live = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/playback/main")
            .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(pair("C12345678", 1)))
            .navigation(live)
        waitFor { shadowOf(live).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(live).nextStartedActivity
        return Robolectric.buildActivity(MainPlaybackActivity::class.java, intent).setup().get()
    }

    private inline fun <reified T : Fragment> child(parent: Fragment): T? =
        parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** The title's channel plays today's records of its memory card, which the time bar under the window shows. */
    @Test
    fun theTitlesChannelPlaysItsRecords() {
        val activity = openFromTheTitle()
        waitFor { windows(activity).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        val window = windows(activity).single()
        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        val source = window.playSource as PlaybackSource
        assertEquals("C12345678", source.playInfo!!.deviceInfo.deviceSerial)
        assertEquals(1, source.playInfo!!.cameraInfo.channelNo)
        assertTrue(source.remoteFileSearch != null)
        // The window names its camera.
        waitFor { window.findViewById<TextView>(R.id.camera_name)?.text?.isNotEmpty() == true }
        assertEquals(source.playInfo!!.playInfo, window.findViewById<TextView>(R.id.camera_name).text.toString())

        val page = activity.timeBarPlaybackFragment
        waitFor { child<MainPlaybackTimeBarPortraitFragment>(page)?.let { child<PlaybackTimeLineFragment>(it)?.view } != null }
        val timeLine = child<PlaybackTimeLineFragment>(child<MainPlaybackTimeBarPortraitFragment>(page)!!)!!
        waitFor { timeLine.timeBar.fileMap?.values?.any { it.isNotEmpty() } == true }
        assertTrue(timeLine.timeBar.fileMap!!.values.flatten().isNotEmpty())
    }

    /** Hidden (as under the segment page), the time-bar page stops its windows, and a refresh posted before starts none. */
    @Test
    fun theHiddenTimeBarPageStartsNoWindow() {
        val activity = openFromTheTitle()
        waitFor { windows(activity).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        val page = activity.timeBarPlaybackFragment
        activity.supportFragmentManager.beginTransaction().hide(page).commitNow()
        waitFor { windows(activity).all { it.playController?.playStatus == PlayStatus.STOP } }

        page.refreshPlayViews()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(PlayStatus.STOP), windows(activity).map { it.playController?.playStatus })
    }

    /** Channels picked in the channel list (its result, request 101) join the page: the windows split in four. */
    @Test
    fun channelsPickedInTheChannelListJoinThePage() {
        val activity = openFromTheTitle()
        waitFor { windows(activity).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        val picked = Intent().putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(pair("N87654321", 1)))
            .putExtra("com.hikvision.hikconnect.EXTRA_START_TIME", System.currentTimeMillis() - 300_000L)
        activity.onActivityResult(101, Activity.RESULT_OK, picked)
        waitFor { windows(activity).size == 2 }

        assertEquals(listOf("C12345678", "N87654321"), windows(activity).map { it.playSource!!.playInfo!!.deviceInfo.deviceSerial })
        assertEquals(WindowMode.FOUR, activity.timeBarPlaybackFragment.windowMode.value)
    }

    /**
     * A channel that can play cloud records (the account's cloud service is on, as asked after the sign-in) asks for
     * the cloud privacy statement first; refused, its memory card plays.
     */
    @Test
    fun refusingTheCloudPrivacyStatementPlaysTheMemoryCard() {
        LoginDataSource(LoginRepository.getInstance()).runPostLoginTasks(false)
        waitFor { CloudServiceHelper.isCloudAvailable() }
        // The user and the answer are kept past this test: both go back afterwards.
        try {
            val activity = openFromTheTitle()
            waitFor { activity.supportFragmentManager.findFragmentByTag("dialogFragment") != null }
            val statement = activity.supportFragmentManager.findFragmentByTag("dialogFragment") as PrivacyDialogFragment
            // The windows wait for the answer.
            assertTrue(windows(activity).isEmpty())

            (statement.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            waitFor { windows(activity).any { it.playController?.playStatus == PlayStatus.PLAYING } }
            assertEquals(PlaybackMode.PLAY_BACK_FROM_SDCARD, (windows(activity).single().playSource as PlaybackSource).playbackMode)
            assertEquals(false, PreferenceKeys.CLOUD_PRIVACY_AGREED.get())
        } finally {
            UserManager.saveUserInfo(UserManager.getCurrentUser().apply { isCloudAvailable = false })
            PreferenceKeys.CLOUD_PRIVACY_AGREED.remove()
        }
    }

    /**
     * The SD segment strip under the time bar lists the camera's alarms of the last seven days; a tap opens the
     * segment page over the day's alarms, and the alarm tapped there plays its clip in the page's window.
     */
    @Test
    fun theSdSegmentStripOpensTheSegmentPageWhoseAlarmPlays() {
        val activity = openFromTheTitle()
        val panel = { child<MainPlaybackTimeBarPortraitFragment>(activity.timeBarPlaybackFragment) }
        waitFor { panel()?.let { child<PlaybackSDSegmentFragment>(it)?.view } != null }
        val strip = child<PlaybackSDSegmentFragment>(panel()!!)!!
        val cells = strip.requireView().findViewById<RecyclerView>(R.id.segment_list).adapter as PlaybackSDSegmentAdapter
        waitFor { cells.items.any { it.alarm != null } }
        assertEquals(setOf("A1", "A2", "K1"), cells.items.mapNotNull { it.alarm?.alarmLogId }.toSet())

        strip.requireView().findViewById<View>(R.id.container).performClick()
        waitFor { activity.segmentPlaybackFragment?.let { child<SegmentPlaybackMessageListFragment>(it)?.messages?.isNotEmpty() } == true }
        val segment = activity.segmentPlaybackFragment!!
        val messages = child<SegmentPlaybackMessageListFragment>(segment)!!
        val list = messages.requireView().findViewById<FrameLayout>(R.id.message_list_container).getChildAt(0)
        val rows = (list as com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase<*>).refreshableView as ListView
        val alarm = messages.messages[1]
        rows.performItemClick(null, 1, 1L)

        val layout = segment.getPlayLayout()!!
        val window = { (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.singleOrNull { it.playSource != null } }
        waitFor { window()?.playController?.playStatus == PlayStatus.PLAYING }
        assertEquals(alarm.alarmLogId, (window()!!.playSource as AlarmPlaybackSource).alarmInfo.alarmLogId)
        // The window's bar (play, progress, capture, record) is on it.
        val bar = { (0 until window()!!.referenceLayout.childCount).map { window()!!.referenceLayout.getChildAt(it) }.filterIsInstance<SegmentPlaybackMainPlayView>().singleOrNull() }
        // It hears the window play: its capture button shows.
        waitFor { bar()?.captureButton?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bar()!!.captureButton!!.visibility)
        assertEquals(1, alarm.checkState)
    }
    /** An unread alarm tapped in the segment page is marked read in the cloud as well. */
    @Test
    fun anUnreadAlarmTappedInTheSegmentPageIsReadInTheCloud() {
        val activity = openFromTheTitle()
        val panel = { child<MainPlaybackTimeBarPortraitFragment>(activity.timeBarPlaybackFragment) }
        waitFor { panel()?.let { child<PlaybackSDSegmentFragment>(it)?.view } != null }
        val strip = child<PlaybackSDSegmentFragment>(panel()!!)!!
        val cells = strip.requireView().findViewById<RecyclerView>(R.id.segment_list).adapter as PlaybackSDSegmentAdapter
        waitFor { cells.items.any { it.alarm != null } }
        strip.requireView().findViewById<View>(R.id.container).performClick()
        waitFor { activity.segmentPlaybackFragment?.let { child<SegmentPlaybackMessageListFragment>(it)?.messages?.isNotEmpty() } == true }
        val messages = child<SegmentPlaybackMessageListFragment>(activity.segmentPlaybackFragment!!)!!
        val list = messages.requireView().findViewById<FrameLayout>(R.id.message_list_container).getChildAt(0)
        val rows = (list as com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase<*>).refreshableView as ListView
        val position = messages.messages.indexOfFirst { it.alarmLogId == "A2" }
        assertEquals(0, messages.messages[position].checkState)
        val kept = session.cloud.state.findAccount("demo").alarms.single { it.msgId == "A2" }
        rows.performItemClick(null, position, position.toLong())

        waitFor { synchronized(session.cloud.state) { kept.state } == 1 }
        assertEquals(1, synchronized(session.cloud.state) { kept.state })
    }

    /**
     * The record button over the window records it; tapped again it saves the recording, and the saved page opens over
     * the window with the recording's files. Robolectric's default graphics decode no file through `ImageDecoder` (its
     * decoder is null), which the page's cover asks for, so the cover is taken away first: the page then shows without
     * it, as when the player wrote none.
     */
    @Test
    fun theRecordButtonSavesTheRecordingAndOpensItsPage() {
        val activity = openFromTheTitle()
        waitFor { activity.findViewById<View>(R.id.record_btn)?.isEnabled == true }
        val window = windows(activity).single()
        activity.findViewById<View>(R.id.record_btn).performClick()
        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        waitFor { recorder.isRecording }
        assertTrue(activity.findViewById<View>(R.id.record_btn).isSelected)
        assertTrue(File(recorder.thumbnailFilePath!!).delete())

        activity.findViewById<View>(R.id.record_btn).performClick()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val page = { all(activity.supportFragmentManager.fragments).filterIsInstance<ShareRecordFragment>().firstOrNull { it.view != null } }
        waitFor { page() != null }
        assertEquals(recorder.recordFilePath, page()!!.requireArguments().getString("com.hikvision.hikconnect.EXTRA_RECORD_FILE_PATH"))
        assertTrue(File(recorder.recordFilePath!!).length() > 0)
        assertTrue(page()!!.requireView().findViewById<TextView>(R.id.tv_tip).text.isNotEmpty())
        assertTrue(!activity.findViewById<View>(R.id.record_btn).isSelected)
    }

    /** The saved recording's share offers it to other apps by a content address. */
    @Test
    fun theSavedRecordingIsSharedByAContentAddress() {
        val activity = openFromTheTitle()
        waitFor { activity.findViewById<View>(R.id.record_btn)?.isEnabled == true }
        val window = windows(activity).single()
        activity.findViewById<View>(R.id.record_btn).performClick()
        val recorder = window.playController!!.getController<RecordController>(ComponentKey.RECORD)!!
        waitFor { recorder.isRecording }
        assertTrue(File(recorder.thumbnailFilePath!!).delete())
        activity.findViewById<View>(R.id.record_btn).performClick()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val page = { all(activity.supportFragmentManager.fragments).filterIsInstance<ShareRecordFragment>().firstOrNull { it.view != null } }
        waitFor { page() != null }

        page()!!.requireView().findViewById<View>(R.id.ll_share).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    /** A window dropped on the delete area and kept (the question cancelled), then held and let go in place, is asked nothing. */
    @Test
    fun aWindowKeptFromTheDeleteAreaIsNotAskedAgainWhenLetGoInPlace() {
        val activity = openFromTheTitle()
        waitFor { windows(activity).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        val page = activity.timeBarPlaybackFragment
        val layout = activity.findViewById<PlayLayout>(R.id.play_layout)
        val holder = layout.getChildViewHolder(windows(activity).single()) as PlaySourceAdapter.PlayViewHolder
        page.onDragStarted(holder)
        page.onDragMoved(holder, 0, -100, 0, 0)
        page.onDragEnded(holder, null)
        val asked = ShadowAlertDialog.getLatestAlertDialog()
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        page.onDragStarted(holder)
        page.onDragEnded(holder, null)
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(1, windows(activity).size)
    }
}
