/*
 * Hosts the landscape playback page: child time components plus an optional cloud/SD-card source
 * switcher in the title. On view creation it adds a timeline child, then a calendar child in
 * calendar mode or a time-label child otherwise, and puts each into its own container. All
 * children are kept in componentFragments so time changes can be fanned out to them and they can
 * be detached when the view goes away. The switcher appears only in calendar mode with a cloud
 * source. Its highlight slides horizontally, mirrored for RTL locales, and each switch stores the
 * chosen mode and updates playbackMode.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import Logger2
import PlaybackComponent
import PreferenceKeys
import TimeLabelListener
import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.utils.Utils
import java.util.Calendar
import java.util.Locale
import unnamed.R

class TabPlaybackMainLandFragment : TabPlaybackMainBaseFragment() {

    /**
     * Holds the most recently created highlight animator; each tab switch replaces it with a new
     * one.
     */
    @JvmField
    var slideAnimator: ObjectAnimator? = null

    @JvmField
    val logTag2 = "TabPlaybackMainLandFragment"

    /**
     * Offset in dp of the highlight when the cloud tab is selected. It is converted with dp2px and
     * negated for RTL, so the highlight sits at -41dp there and at 41dp otherwise.
     */
    @JvmField
    val slideDistance = 41f

    /**
     * Children that receive dispatched time changes. Filled in onViewCreated18 and emptied in
     * onDestroyView, so a recreated view does not get duplicate entries.
     */
    @JvmField
    val componentFragments = ArrayList<PlaybackComponent>()

    override fun onCreateContentView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tab_playback_main_land_page, group, false)
    }

    override fun onViewCreated18(view: View, bundle: Bundle?) {
        super.onViewCreated18(view, bundle)
        val timeLineFragment = PlaybackTimeLineFragment()
        componentFragments.add(timeLineFragment)
        // Since onDestroyView empties the list, only the timeline is in it here; the calendar or
        // label child is attached separately below.
        for (f in componentFragments) {
            if (f is PlaybackTimeComponentFragment) {
                f.attachTo(this@TabPlaybackMainLandFragment)
            }
        }
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.add(requireView().findViewById<FrameLayout>(R.id.time_bar_layout).id, timeLineFragment)
        // Allowing state loss keeps the add from throwing if state was already saved, at the cost
        // that the add may not survive a restore.
        transaction.commitAllowingStateLoss()

        // Calendar mode shows a date picker in place of the time label, so exactly one of the two
        // sits beside the timeline.
        if (isCalendarMode) {
            val simpleCalendarFragment: PlaybackTimeComponentFragment = PlaybackCalendarFragment()
            componentFragments.add(simpleCalendarFragment)
            simpleCalendarFragment.attachTo(this)
            val calendarTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            calendarTransaction.add(
                requireView().findViewById<FrameLayout>(R.id.select_date_layout).id,
                simpleCalendarFragment
            )
            calendarTransaction.commitAllowingStateLoss()
        } else {
            val timeLabelFragment = PlaybackTimeLabelFragment()
            // The listener is given both the label and the timeline, plus this page, to connect
            // them.
            timeLineFragment.setTimeLabelListener(
                TimeLabelListener(timeLabelFragment, timeLineFragment, this)
            )
            componentFragments.add(timeLabelFragment)
            timeLabelFragment.attachTo(this)
            val labelTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            labelTransaction.add(
                requireView().findViewById<FrameLayout>(R.id.time_label_layout).id,
                timeLabelFragment
            )
            labelTransaction.commitAllowingStateLoss()
        }

        // cloud
        if (isCalendarMode && hasCloudPlaySource) {
            // The plain title text is cleared because the tab selector takes its place.
            getTitleBar().title = ""
            this@TabPlaybackMainLandFragment.titleTabSelectLayout.visibility = View.VISIBLE
            val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

            // The initial highlight is set without animation: SD card puts it at offset 0, and any
            // other mode puts it at slideDistance with the cloud tab selected.
            if (playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
                cloudTab.isSelected = false
                sdcardTab.isSelected = true
                selectionBackground.translationX = 0f
            } else {
                val translationX = if (isRtl) -slideDistance else slideDistance
                selectionBackground.translationX = Utils.dp2px(context, translationX)
                cloudTab.isSelected = true
                sdcardTab.isSelected = false
            }
        } else {
            // Without the selector, the camera name is shown and the title comes from cameraInfo,
            // which may be null.
            titleTabSelectLayout.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.camera_name).visibility = View.VISIBLE
            getTitleBar().title = cameraInfo?.playInfo
        }

        // The left container selects SD card (false) and the right one selects cloud (true).
        requireView().findViewById<View>(R.id.tab_left_container).setOnClickListener {
            onLeftTabClick(it)
        }

        requireView().findViewById<View>(R.id.tab_rigiht_container).setOnClickListener {
            onRightTabClick(it)
        }
    }

    override fun getOperationLayout(): OperationLayout? {
        // These nullable lookups return null when no view exists, unlike getTitleBar, which uses
        // requireView.
        return view?.findViewById(R.id.operation_bar)
    }

    override fun getScrollArrow(): ImageView? {
        return view?.findViewById(R.id.operation_bar_arrow)
    }

    override fun getScrollView(): ExtHorizontalScrollView? {
        return view?.findViewById(R.id.operation_bar_layout)
    }

    override fun getTitleBar(): TitleBar {
        return requireView().findViewById(R.id.title_bar)
    }

    /**
     * In calendar mode this leaves through the activity's back handling; otherwise it only
     * requests portrait orientation.
     */
    override fun goBack() {
        if (isCalendarMode) {
            activity?.onBackPressed()
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * A mode change only re-announces the current play time through notifyPlayTimeChanged.
     */
    override fun onPlaybackModeChanged(playbackMode: PlaybackMode) {
        notifyPlayTimeChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Children are detached before the list is cleared so none keeps a link to this page.
        for (f in componentFragments) {
            if (f is PlaybackTimeComponentFragment) {
                f.detachFrom(this)
            }
        }
        componentFragments.clear()
    }

    fun onLeftTabClick(view: View) {
        switchPlaybackTab(false)
    }

    fun onRightTabClick(view: View) {
        switchPlaybackTab(true)
    }

    /**
     * Acts only when the requested source differs from the current mode, so tapping the
     * already-selected tab just logs. The slide starts after 100 ms and the tab selection flips
     * 150 ms after posting, so the highlight moves before the tab states change.
     */
    fun switchPlaybackTab(supportCloudPlayback: Boolean) {
        Logger2.logDebug(logTag2, "supportCloudPlayback clickTab: $supportCloudPlayback")

        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        if (supportCloudPlayback && playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            val translationX = if (isRtl) -slideDistance else slideDistance
            // Slides from 0 to the cloud offset, for example 0 to 41dp, or 0 to -41dp in RTL.
            slideAnimator = ObjectAnimator.ofFloat(
                selectionBackground, "translationX",
                Utils.dp2px(context, 0f),
                Utils.dp2px(context, translationX)
            )
            slideAnimator!!.startDelay = 100L
            slideAnimator?.start()
            handler?.postDelayed({ highlightCloudTab() }, 150L)
            // 切换成云播
            PreferenceKeys.lastPlaybackMode.set(PlaybackMode.PLAY_BACK_FROM_CLOUD.value)
            playbackMode = PlaybackMode.PLAY_BACK_FROM_CLOUD
            playbackSource?.playStatus?.l(-1)

        } else if (!supportCloudPlayback && playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            val translationX = if (isRtl) -slideDistance else slideDistance
            // The reverse slide back from the cloud offset to 0 for the SD-card tab.
            slideAnimator = ObjectAnimator.ofFloat(
                selectionBackground, "translationX",
                Utils.dp2px(context, translationX),
                Utils.dp2px(context, 0f)
            )
            slideAnimator!!.startDelay = 100L
            slideAnimator!!.start()
            handler?.postDelayed({ highlightSdcardTab() }, 150L)
            playbackSource?.playStatus?.l(-1)
            // 切换成sdcard播
            PreferenceKeys.lastPlaybackMode.set(PlaybackMode.PLAY_BACK_FROM_SDCARD.value)
            playbackMode = PlaybackMode.PLAY_BACK_FROM_SDCARD
        }
        Logger2.logDebug(logTag2, "supportCloudPlayback playbackMode: $playbackMode")
    }

    /**
     * Forwards the change to every child except the one that triggered it, so the source does not
     * get its own change back. For example, a change raised by the timeline reaches only the
     * calendar or label child.
     */
    override fun dispatchTimeChange(startTime: Calendar, trigger: Any) {
        super.dispatchTimeChange(startTime, trigger)
        for (f in componentFragments) {
            if (f != trigger) {
                f.dispatchTimeChange(startTime, trigger)
            }
        }
    }

    private fun highlightSdcardTab() {
        cloudTab.isSelected = false
        sdcardTab.isSelected = true
    }

    private fun highlightCloudTab() {
        cloudTab.isSelected = true
        sdcardTab.isSelected = false
    }

    /**
     * These getters look the view up on every access and throw via requireView when no view
     * exists.
     */
    val selectionBackground: View
        get() = requireView().findViewById(R.id.view_sele_bg)

    val cloudTab: View
        get() = requireView().findViewById(R.id.tab_cloud)

    val sdcardTab: View
        get() = requireView().findViewById(R.id.tab_sdcard)

    val titleTabSelectLayout: View
        get() = requireView().findViewById(R.id.title_tab_select_layout)
}
