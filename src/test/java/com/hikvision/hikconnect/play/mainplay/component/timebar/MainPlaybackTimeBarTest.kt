package com.hikvision.hikconnect.play.mainplay.component.timebar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ExpandableListView
import com.elvoro.iVMS.ui.control.playback.quality.PlaybackQualityGroupInfo
import com.hikvision.hikconnect.library.view.loopview.LoopView
import com.hikvision.hikconnect.playui.base.component.playbackquality.PlaybackQualityComponent
import com.hikvision.hikconnect.playui.base.component.playbackquality.page.PlaybackQualityFragment
import com.hikvision.hikconnect.playui.base.component.speed.controller.PlaySpeed
import com.hikvision.hikconnect.playui.base.component.speed.page.SpeedFragment
import org.junit.Assert.assertFalse
import standin.device.DeviceServer
import unnamed.PlaybackController
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.play.mainplay.MainPlayActivity
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment
import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarLandFragment
import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarPortraitFragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.download.PlaybackDownloadActivity
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCalendarFragment
import unnamed.BaseItemListAdapter
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackPortraitOptionFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLineFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.SignedIn
import standin.cloud.SignedIn.Companion.waitFor
import unnamed.DateSelectMenu
import unnamed.FixedButton
import unnamed.R
import unnamed.ZoomController
import com.hikvision.hikconnect.playui.common.ComponentKey
import java.util.Calendar

/** Main playback (mode 2) of the demo camera's memory card, with its time bar page under the window. */
@RunWith(RobolectricTestRunner::class)
class MainPlaybackTimeBarTest {
    private val session = SignedIn()

    @After
    fun signOut() = session.signOut()

    private fun windows(layout: PlayLayout): List<PlayView> =
        (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? PlayView }.filter { it.playSource != null }

    private inline fun <reified T : Fragment> child(parent: Fragment): T? =
        parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** Opens today's playback of camera C12345678/1 as the camera list does; returns its window and play page. */
    private fun openPlayback(): Pair<PlayView, MainPlayFragment> {
        val list = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val device = DeviceManager.getDevice("C12345678").local() as DeviceInfoExt
        val camera = device.getCameraInfoExt(1) as CameraInfoExt
        ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackList(list,
            System.currentTimeMillis() - 300_000L, listOf(camera.cameraInfoEx), 1)
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(list).nextStartedActivity
        val activity = Robolectric.buildActivity(MainPlayActivity::class.java, intent).setup().get()
        val layout = activity.findViewById<PlayLayout>(R.id.play_layout)
        waitFor { windows(layout).any { it.playController?.playStatus == PlayStatus.PLAYING } }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainPlayFragment>().single()
        return windows(layout).single() to page
    }

    /** The days of this month with a recording on the demo card: today, and the day the alarm recording starts, 61 minutes ago. */
    private fun recordDays(): Set<String> {
        val now = System.currentTimeMillis()
        val month = Calendar.getInstance()[Calendar.MONTH]
        return listOf(now - 3_660_000L, now).map { Calendar.getInstance().apply { timeInMillis = it } }
            .filter { it[Calendar.MONTH] == month }.map { it[Calendar.DAY_OF_MONTH].toString() }.toSet()
    }

    /** Opens the calendar popup with [open], waits for its marks and checks them; returns the popup. */
    private fun checkCalendar(open: () -> DateSelectMenu): DateSelectMenu {
        val menu = open()
        val days = (menu.popupWindow.contentView as ViewGroup).getChildAt(1) as GridLayout
        val cells = { (0 until days.childCount).map { days.getChildAt(it) as TextView } }
        waitFor { cells().any { it.tag == "record" } }
        assertEquals(recordDays(), cells().filter { it.tag == "record" }.map { it.text.toString() }.toSet())
        assertTrue(menu.popupWindow.isShowing)
        return menu
    }

    /** Playback opens with the time bar, which shows the day's recordings; a time picked on it is played from. */
    @Test
    fun playbackOpensWithTheTimeBarAndPlaysFromATimePickedOnIt() {
        val (window, page) = openPlayback()
        waitFor { child<MainPlaybackTimeBarPortraitFragment>(page)?.let { child<PlaybackTimeLineFragment>(it)?.view } != null }
        val timeLine = child<PlaybackTimeLineFragment>(child<MainPlaybackTimeBarPortraitFragment>(page)!!)!!
        waitFor { timeLine.timeBar.fileMap?.values?.any { it.isNotEmpty() } == true }
        // The card holds the alarm's clip (an hour ago) and the last ten minutes.
        val files = timeLine.timeBar.fileMap!!.values.flatten().sortedBy { it.startTime.timeInMillis }
        assertTrue(files.isNotEmpty())

        // A drag on the bar that ends a minute into the day's first clip.
        val picked = files.first().startTime.timeInMillis + 60_000L
        val source = window.playSource as PlaybackSource
        val scrollView = timeLine.timeBarScrollView
        val x = source.remoteFileSearch!!.calcOffsetInDay(picked, timeLine.timeBar.viewWidth.toInt(), timeLine.timeBar.screenWidth)
        scrollView.scrollListener.onScrollStart(scrollView)
        scrollView.scrollTo(x.toInt(), 0)
        scrollView.scrollListener.onScrollStopped(scrollView)
        waitFor { source.seekTime != null && window.playController?.playStatus == PlayStatus.PLAYING }

        assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        assertTrue(Math.abs(source.getCurrentPlayTime().timeInMillis - picked) < 60_000L)
        // The label under the bar shows the time played, read from the picture.
        val label = child<MainPlaybackTimeBarPortraitFragment>(page)!!.requireView().findViewById<TextView>(R.id.time_bar_text)
        val shown = { label.text.split(":").map { it.toInt() }.let { (h, m, s) -> ((h % 24) * 60 + m) * 60 + s } }
        val day = Calendar.getInstance().apply { timeInMillis = picked; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        waitFor { label.text.length == 8 && Math.abs(day.timeInMillis + shown() * 1000L - picked) < 60_000L }
        assertTrue(Math.abs(day.timeInMillis + shown() * 1000L - picked) < 60_000L)
    }

    /** The custom bar's button with the given function key, in the bar's row or under "more". */
    private fun customButton(page: MainPlayFragment, buttonId: String): View {
        var icon: View? = null
        waitFor {
            icon = listOf(R.id.custom_button_list, R.id.more_custom_button_list).firstNotNullOfOrNull { id ->
                val list = page.view?.findViewById<RecyclerView>(id) ?: return@firstNotNullOfOrNull null
                val index = (list.adapter as BaseItemListAdapter?)?.items?.indexOfFirst { it?.buttonId == buttonId } ?: -1
                list.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<View>(R.id.item_button_icon_iv)
            }
            icon != null
        }
        return icon!!
    }

    /** The custom bar's download button opens the clip download page on the window's channel at the time played. */
    @Test
    fun theDownloadButtonOpensTheClipDownloadPageAtTheTimePlayed() {
        val (window, page) = openPlayback()
        customButton(page, "main_playback_download").performClick()
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(PlaybackDownloadActivity::class.java.name, started.component!!.className)
        assertEquals("C12345678", PlaybackDownloadActivity.deviceInfo!!.deviceSerial)
        val played = (window.playSource as PlaybackSource).getCurrentPlayTime().timeInMillis
        assertTrue(Math.abs(PlaybackDownloadActivity.playbackTimeMillis - played) < 5_000L)
    }

    /** The custom bar's speed button opens the speed page; the speed confirmed there is the window's player's. */
    @Test
    fun theSpeedButtonPlaysTheWindowAtTheSpeedPicked() {
        val (window, page) = openPlayback()
        customButton(page, "main_playback_speed").performClick()
        waitFor { child<SpeedFragment>(page)?.view != null }
        val speedPage = child<SpeedFragment>(page)!!
        val wheel = speedPage.requireView().findViewById<LoopView>(R.id.loop_min)
        wheel.itemSelectedListener!!.onItemSelected(wheel, PlaySpeed.sdSpeedTextList.indexOf("2X"))
        speedPage.requireView().findViewById<View>(R.id.confirm_btn).performClick()

        val player = window.playController as PlaybackController
        waitFor { player.playbackSpeed == 2 }
        assertEquals(2, player.playbackSpeed)
    }

    /** The fixed bar under the window offers the digital zoom in playback once the window plays; a tap enlarges it twice. */
    @Test
    fun theFixedBarsZoomEnlargesThePlaybackWindow() {
        val (window, page) = openPlayback()
        val bar = page.requireView().findViewById<RecyclerView>(R.id.fixed_button_bar_list)
        val zoom = { (0 until bar.childCount).map { bar.getChildAt(it) }.firstOrNull { (it.tag as? FixedButton)?.buttonId == "main_live_zoom" } }
        waitFor { zoom()?.findViewById<View>(R.id.item_button_icon_iv)?.isEnabled == true }
        zoom()!!.findViewById<View>(R.id.item_button_icon_iv).performClick()
        assertEquals(2f, window.playController!!.getController<ZoomController>(ComponentKey.ZOOM)!!.zoomRatio)
    }

    /**
     * The playback quality button acts only for a window played over the local network SDK (play type 7), which the
     * demo camera's is not; its page, opened, lists what the device can transcode to, and a pick plays the window so.
     */
    @Test
    fun thePlaybackQualityPageListsTheDevicesTranscodingAndPlaysThePick() {
        val device = DeviceServer.start("C12345678", 0)
        try {
            session.cloud.state.connectDevice("C12345678", "http://${device.host}:${device.port}")
            val (window, page) = openPlayback()
            // The button sits under "more".
            val button = { listOf(R.id.custom_button_list, R.id.more_custom_button_list).mapNotNull { page.view?.findViewById<RecyclerView>(it)?.adapter as BaseItemListAdapter? }
                .flatMap { it.items }.firstOrNull { it?.buttonId == "main_playback_quality" } }
            waitFor { button() != null }
            assertFalse(button()!!.isActionEnabled())
            // So the page is opened as its button would.
            page.componentManager!!.components.filterIsInstance<PlaybackQualityComponent>().single().showPage()
            waitFor { child<PlaybackQualityFragment>(page)?.view?.findViewById<View>(R.id.quality_list)?.visibility == View.VISIBLE }
            val list = child<PlaybackQualityFragment>(page)!!.requireView().findViewById<ExpandableListView>(R.id.quality_list)
            // Resolution, frame rate and bit rate, each at what the device's stream uses now.
            assertEquals(listOf("1920*1080", "25 fps", "2048 Kbps"), (0 until 3).map { (list.expandableListAdapter.getGroup(it) as PlaybackQualityGroupInfo).content })

            list.expandGroup(0)
            list.performItemClick(null, 3, 0L)
            val para = (window.playSource as PlaybackSource).playInfo!!.cameraInfoEx!!.cameraAbility.streamPara!!
            assertEquals(listOf(2, 2, 3), listOf(para.resolutionIndex, para.frameRateIndex, para.bitrateIndex))
            waitFor { window.playController?.playStatus == PlayStatus.PLAYING }
            assertEquals(PlayStatus.PLAYING, window.playController!!.playStatus)
        } finally {
            device.stop()
        }
    }

    /** The option bar's calendar marks the days with recordings; the day picked in it is played, or its lack of recordings told. */
    @Test
    fun theCalendarMarksTheDaysWithRecordingsAndPlaysThePickedDay() {
        val (window, page) = openPlayback()
        waitFor { child<MainPlaybackTimeBarPortraitFragment>(page)?.let { child<PlaybackPortraitOptionFragment>(it)?.view } != null }
        val options = child<PlaybackPortraitOptionFragment>(child<MainPlaybackTimeBarPortraitFragment>(page)!!)!!
        val menu = checkCalendar {
            options.view!!.findViewById<View>(R.id.select_date).performClick()
            options.popupHolder!!
        }

        // Picking another day of the month plays that day.
        val today = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val other = if (today == 1) 2 else 1
        val days = (menu.popupWindow.contentView as ViewGroup).getChildAt(1) as GridLayout
        (0 until days.childCount).map { days.getChildAt(it) as TextView }.single { it.text == other.toString() }.performClick()
        val source = window.playSource as PlaybackSource
        waitFor { source.startTime[Calendar.DAY_OF_MONTH] == other }
        assertEquals(other, source.startTime[Calendar.DAY_OF_MONTH])
        // The card recorded nothing that day: the page says so in place of the time bar.
        if (other.toString() !in recordDays()) {
            val timeBarPage = child<MainPlaybackTimeBarPortraitFragment>(page)!!.requireView()
            val tip = timeBarPage.findViewById<TextView>(R.id.failure_text)
            waitFor { tip.text == tip.context.getString(R.string.playback_no_record_tip) }
            assertEquals(tip.context.getString(R.string.playback_no_record_tip), tip.text)
            assertEquals(View.VISIBLE, timeBarPage.findViewById<View>(R.id.record_load_failure_layout).visibility)
            assertEquals(View.GONE, timeBarPage.findViewById<View>(R.id.time_bar_layout).visibility)
        }
    }

    /** The calendar opened on an earlier day's playback at a later hour than the clock's still lets today be picked. */
    @Test
    fun theCalendarOpenedOnAnEarlierDaysLateHourLetsTodayBePicked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menu = DateSelectMenu(activity, 0L)
        val now = Calendar.getInstance()
        // Yesterday, a millisecond before midnight.
        val played = (now.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, -1)
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
        }
        menu.show(activity.window.decorView, played)
        val content = menu.popupWindow.contentView as ViewGroup
        // On the 1st the calendar opens on last month; its ">" pages on to this one.
        if (played[Calendar.MONTH] != now[Calendar.MONTH]) (content.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        val days = content.getChildAt(1) as GridLayout
        val today = (0 until days.childCount).map { days.getChildAt(it) as TextView }.single { it.text == now[Calendar.DAY_OF_MONTH].toString() }
        assertTrue(today.isEnabled)
    }

    /** Turned to landscape, the page keeps the time bar and offers the calendar, which marks the days with recordings. */
    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheTimeBarPageOffersTheCalendar() {
        val (_, page) = openPlayback()
        waitFor { child<MainPlaybackTimeBarLandFragment>(page)?.let { child<PlaybackCalendarFragment>(it)?.view } != null }
        val land = child<MainPlaybackTimeBarLandFragment>(page)!!
        val timeLine = child<PlaybackTimeLineFragment>(land)!!
        waitFor { timeLine.timeBar.fileMap?.values?.any { it.isNotEmpty() } == true }
        val calendar = child<PlaybackCalendarFragment>(land)!!
        checkCalendar {
            calendar.dateTextView!!.performClick()
            calendar.dateSelectMenu!!
        }
    }
}
