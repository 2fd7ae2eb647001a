/*
 * Builds the landscape playback time-bar page. It inflates its layout and adds a time-line child
 * fragment, then either a calendar child or a time-label child, and keeps all of them in
 * childFragments. A time change is then passed to each child except the one that raised it. When
 * the calendar is enabled and a cloud source exists, it shows a cloud/SD-card tab switch whose
 * highlight slides 41 dp (negated for right-to-left locales) and whose clicks change the playback
 * mode. Children attached in onContentViewCreated are detached and the list is cleared in
 * onDestroyView.
 */
package com.hikvision.hikconnect.play.mainplay.component.timebar.page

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCalendarFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeComponentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLabelFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLineFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.utils.Utils
import java.util.Calendar
import java.util.Locale
import unnamed.AppUtils
import unnamed.Logger2
import unnamed.PlaybackComponent
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.TimeBarScrollListener2
import unnamed.ViewIdConstants

class MainPlaybackTimeBarLandFragment : TabPlaybackMainBaseFragment() {

    /**
     * This page supplies no title bar, operation layout, scroll arrow or scroll view, returning
     * null for each of these four hooks.
     */
    override fun getTitleBar(): TitleBar? = null


    override fun getOperationLayout(): OperationLayout? = null


    override fun getScrollArrow(): ImageView? = null

    override fun getScrollView(): ExtHorizontalScrollView? = null
    /**
     * Log tag used only by the debug lines in switchPlaybackMode.
     */
    private val tag: String = "TabPlaybackMainLandFragment"
    /**
     * Tab highlight travel in dp, turned into pixels with Utils.dp2px before use; its sign is
     * flipped when the default locale is right-to-left.
     */
    private val slideDistance: Float = 41.0f
    /**
     * Holds the most recent tab-slide animation; each mode switch replaces it with a new one.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Ordered list of child components: the time line first, then either the calendar or the
     * label. Cleared in onDestroyView so a recreated view does not attach duplicates.
     */
    private val childFragments: ArrayList<PlaybackComponent> = ArrayList()

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_playback_land_page, container, false)
    }

    override fun onContentViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onContentViewCreated(view, savedInstanceState)
        // time bar layout
        val timeLineFragment = PlaybackTimeLineFragment()
        childFragments += timeLineFragment
        // Only children that are PlaybackTimeComponentFragment get attachTo(this); at this point
        // the list normally holds just the time line.
        for (child in childFragments) {
            if (child is PlaybackTimeComponentFragment) {
                child.attachTo(this)
            }
        }

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(requireView().findViewById<FrameLayout>(ViewIdConstants.time_bar_layout).id, timeLineFragment)
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the addition not being restored with that saved state.
        transaction.commitAllowingStateLoss()
        // The calendar branch places the calendar in select_date_layout and never installs a
        // scroll callback on the time line; only the else branch creates a label and a
        // TimeBarScrollListener2.
        if (isCalendarEnabled) {
            val calendarFragment = PlaybackCalendarFragment()
            childFragments += calendarFragment
            calendarFragment.attachTo(this)

            val calendarTransaction = childFragmentManager.beginTransaction()
            calendarTransaction.add(
                requireView().findViewById<FrameLayout>(ViewIdConstants.select_date_layout).id,
                calendarFragment
            )
            calendarTransaction.commitAllowingStateLoss()
        } else {
            // time label layout
            val labelFragment = PlaybackTimeLabelFragment()
            // The scroll listener is given both the label and the time line, so dragging the time
            // line can drive the label.
            timeLineFragment.setCallback(TimeBarScrollListener2(labelFragment, timeLineFragment, this))

            childFragments += labelFragment
            labelFragment.attachTo(this)

            val labelTransaction = childFragmentManager.beginTransaction()
            labelTransaction.add(
                requireView().findViewById<FrameLayout>(ViewIdConstants.time_label_layout).id,
                labelFragment
            )
            labelTransaction.commitAllowingStateLoss()
        }
        // The tab switch appears only when both conditions hold; otherwise the camera name is
        // shown in its place.
        if (isCalendarEnabled && hasCloudPlaySource()) {
            titleTabSelectLayout.visibility = View.VISIBLE

            // Direction comes from the default locale, not from the view's resolved layout
            // direction.
            val isRtl = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                true
            } else {
                false
            }

            // In SD-card mode the highlight rests at 0; otherwise it sits at the cloud position,
            // for example dp2px(41) in left-to-right or dp2px(-41) in right-to-left.
            if (getCurrentPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
                cloudTab.isSelected = false
                sdcardTab.isSelected = true
                selectBg.translationX = 0.0f
            } else {
                val offset = if (isRtl) {
                    -slideDistance.toFloat()
                } else {
                    slideDistance.toFloat()
                }
                selectBg.translationX = Utils.dp2px(context, offset).toFloat()
                cloudTab.isSelected = true
                sdcardTab.isSelected = false
            }
        } else {
            titleTabSelectLayout.visibility = View.GONE
            requireView().findViewById<TextView>(ViewIdConstants.camera_name).visibility = View.VISIBLE
        }

        // Left container selects SD-card playback (false), right container selects cloud (true).
        requireView().findViewById<View>(ViewIdConstants.tab_left_container).setOnClickListener {
            switchPlaybackMode(false)
        }

        requireView().findViewById<View>(ViewIdConstants.tab_rigiht_container).setOnClickListener {
            switchPlaybackMode(true)
        }

        // True only when playSources is non-null and empty; a null component, fragment or list
        // leaves the main layout visible.
        val noPlaySource = component?.fragment?.playSources?.isEmpty() == true
        if (noPlaySource) {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.VISIBLE
        }
    }

    override fun goBack() {
        // With the calendar enabled, back is delegated to the activity; otherwise back only forces
        // portrait orientation. A null activity makes either call a no-op.
        val isCalendarEnabled = isCalendarEnabled
        if (isCalendarEnabled) {
            activity?.onBackPressed()
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onSourceChanged(firstSource: PlaySource?, secondSource: PlaySource?) {
        super.onSourceChanged(firstSource, secondSource)

        // Hides the main layout only for the case "first source present, second absent"; every
        // other combination, including both null, shows it.
        val firstNotNull = AppUtils.isNotNull(firstSource)
        val secondNull = AppUtils.isNull(secondSource)
        if (firstNotNull && secondNull) {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.VISIBLE
        }
    }

    override fun onPlaybackModeChanged(mode: PlaybackMode) {
        // A mode change only re-publishes the current play time to listeners.
        notifyPlayTimeChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (child in childFragments) {
            if (child is PlaybackTimeComponentFragment) {
                child.detachFrom(this)
            }
        }
        childFragments.clear()
    }

    /**
     * Fan-out skips the child that raised the change, compared with !=, so a change from the label
     * reaches the time line but is not echoed back to the label.
     */
    override fun onTimeChanged(startTime: Calendar, trigger: Any) {
        super.onTimeChanged(startTime, trigger)
        for (child in childFragments) {
            if (child != trigger) {
                child.onTimeChanged(startTime, trigger)
            }
        }
    }

    /**
     * Acts only when the click asks for the other mode. Clicking the already active tab leaves
     * everything unchanged and just logs. The highlight animates between 0 and the offset after a
     * 100 ms delay, and the tab selection flags change 150 ms later through the handler.
     */
    fun switchPlaybackMode(toCloud: Boolean) {
        Logger2.logDebug(tag, "supportCloudPlayback clickTab: $toCloud")
        val currentMode = getCurrentPlaybackMode()
        val isRtl = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            true
        } else {
            false
        }

        if (toCloud && currentMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            val offset = if (isRtl) {
                -slideDistance.toFloat()
            } else {
                slideDistance.toFloat()
            }
            animator = ObjectAnimator.ofFloat(
                selectBg,
                "translationX",
                Utils.dp2px(context, 0.0f).toFloat(),
                Utils.dp2px(context, offset).toFloat()
            )
            animator?.let {
                it.startDelay = 100
                it.start()
            }
            getHandler().postDelayed({
                cloudTab.isSelected = true
                sdcardTab.isSelected = false
            }, 150)
            // Going to cloud stores the preference and sets the mode before resetting playStatus
            // to -1; the SD-card path below resets playStatus first.
            PreferenceKeys.lastPlaybackMode.set(PlaybackMode.PLAY_BACK_FROM_CLOUD.value)
            setPlaybackMode(PlaybackMode.PLAY_BACK_FROM_CLOUD)
            getPlaybackSource()?.playStatus?.value = -1
        } else {
            if (!toCloud && currentMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                val offset = if (isRtl) {
                    -slideDistance.toFloat()
                } else {
                    slideDistance.toFloat()
                }
                animator = ObjectAnimator.ofFloat(
                    selectBg,
                    "translationX",
                    Utils.dp2px(context, offset).toFloat(),
                    Utils.dp2px(context, 0.0f).toFloat()
                )
                animator?.let {
                    it.startDelay = 100
                    it.start()
                }
                getHandler().postDelayed({
                    cloudTab.isSelected = false
                    sdcardTab.isSelected = true
                }, 150)

                getPlaybackSource()?.playStatus?.value = -1
                PreferenceKeys.lastPlaybackMode.set(PlaybackMode.PLAY_BACK_FROM_SDCARD.value)
                setPlaybackMode(PlaybackMode.PLAY_BACK_FROM_SDCARD)
            }
        }
        Logger2.logDebug(tag, "supportCloudPlayback playbackMode: ${getCurrentPlaybackMode()}")
    }

    /**
     * Each of these getters looks the view up again on every access and throws through requireView
     * if the fragment has no view.
     */
    val cloudTab: View
        get() = requireView().findViewById<View>(ViewIdConstants.tab_cloud)

    val sdcardTab: View
        get() = requireView().findViewById<View>(ViewIdConstants.tab_sdcard)

    val selectBg: View
        get() = requireView().findViewById<View>(ViewIdConstants.view_sele_bg)

    val titleTabSelectLayout: View
        get() = requireView().findViewById<View>(ViewIdConstants.title_tab_select_layout)

    companion object {
        // Re-schedules message 1 on the fragment's handler after the given delay
        @JvmStatic
        fun postDelayedMessage(
            fragment: MainPlaybackTimeBarLandFragment,
            delay: Long
        ) {
            fragment.scheduleTick(delay)
        }

        // Does nothing but cancel the fragment's tick through cancelTick.
        @JvmStatic
        fun refreshPlayback(fragment: MainPlaybackTimeBarLandFragment) {
            fragment.cancelTick()
        }
    }
}
