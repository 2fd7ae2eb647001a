/*
 * Hosts the portrait playback page, which places seven child component fragments into fixed
 * containers of its layout and shows or hides them as the source, playback mode, sub-state and
 * load status change. Each fragment is created once, lazily, inside a ComponentHolder, and the
 * holder getters re-point it at the matching container of whichever content view is current.
 * onContentViewCreated wires listeners, records the fragments in componentFragments, attaches them
 * and adds them to the child fragment manager in one transaction. onSourceChanged and
 * onPlaybackModeChanged decide visibility, and onPlaybackModeChanged ends by replaying the current
 * play status through onIndexChanged.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import java.util.Calendar
import unnamed.LogUtil
import unnamed.PlaybackComponent
import unnamed.PlaybackCloudSegmentListener
import unnamed.PlaybackDateRangeSource
import unnamed.R
import unnamed.TimeLineScrollListener
import unnamed.PlaybackSubStateSource
import unnamed.PlaybackUiModeListener
import unnamed.CloudServiceHelper
import unnamed.ViewIds

class TabPlaybackMainPortraitFragment : TabPlaybackMainBaseFragment() {

    /**
     * Refilled in a fixed order on every onContentViewCreated; it drives attachTo and detachFrom
     * pairing and the calendar fan-out in onCalendarSelected.
     */
    val componentFragments = ArrayList<PlaybackComponent>()

    /**
     * Each holder calls requireView(), so its first use must come after the content view exists.
     * After that the same fragment is kept for the life of this instance, and the getters below
     * look up its container in the current view.
     */
    val timeBarHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.time_bar_layout),
            PlaybackTimeLineFragment.createFor(
                this
            )
        )
    }

    /**
     * The option, record filter and record card fragments receive the guide processor once, when
     * the lazy value is first read, so all three share the one returned at that moment.
     */
    private val optionHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.select_date_layout),
            PlaybackPortraitOptionFragment().apply {
                guideProcessor = getGuideProcessor()
            }
        )
    }

    private val cloudSegmentHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.cloud_segment_bar_layout),
            PlaybackCloudSegmentFragment()
        )
    }

    private val timeLabelHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.time_label_layout),
            PlaybackTimeLabelFragment.createFor(
                this
            )
        )
    }

    private val sdSegmentHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.sd_segment_bar_layout),
            PlaybackSDSegmentFragment()
        )
    }

    private val recordFilterHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.record_filter_layout),
            PlaybackRecordFilterFragment().apply {
                guideProcessor = getGuideProcessor()
            }
        )
    }

    private val recordCardHolder = lazy {
        ComponentHolder(
            requireView().findViewById(ViewIds.record_card_container),
            PlaybackRecordCardListFragment().apply {
                guideProcessor = getGuideProcessor()
            })
    }

    /**
     * Yields 0 whenever there is no component or it isn't a PlaybackSubStateSource, so 0 is the
     * default branch everywhere the sub-state is checked.
     */
    fun getPlaybackSubState() = component?.let {
        if (it is PlaybackSubStateSource) it.getSubState() else null
    } ?: 0

    fun setTimeComponentsVisibility(visibility: Int) {
        LogUtil.logWithException("setSubTimeComponentVisibility", Exception())
        // Sub-state 0 drives the time bar, time label and, in cloud mode only, the cloud segment
        // bar; any other sub-state drives just the record card list. The group not chosen is left
        // as it was, and onPlaybackModeChanged is what hides it.
        if (getPlaybackSubState() == 0) {
            getTimeBarHolder().applyVisibility(visibility)
            if (getPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                getCloudSegmentHolder().applyVisibility(visibility)
            }
            getTimeLabelHolder().applyVisibility(visibility)
        } else {
            getRecordCardHolder().applyVisibility(visibility)
        }
    }

    companion object {

        @JvmStatic
        fun timeLabelHolderOf(tab: TabPlaybackMainPortraitFragment) = tab.getTimeLabelHolder()

        @JvmStatic
        fun refreshPlaybackMode(fragment: TabPlaybackMainPortraitFragment) {
            // With no playback mode known, the SD card layout is applied.
            fragment.onPlaybackModeChanged(fragment.getPlaybackMode() ?: PlaybackMode.PLAY_BACK_FROM_SDCARD)
        }

    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tab_playback_main_portrait_page, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        (getTimeBarHolder().fragment as? PlaybackTimeLineFragment)?.setScrollListener(
            TimeLineScrollListener(this))

        (getCloudSegmentHolder().fragment as? PlaybackCloudSegmentFragment)?.listener =
            PlaybackCloudSegmentListener(
                this
            )

        (getOptionHolder().fragment as? PlaybackPortraitOptionFragment)?.onUiModeChangeCallback =
            PlaybackUiModeListener(this)

        // Clearing first keeps the list at seven entries when the content view is created again
        // for this same instance.
        componentFragments.clear()
        componentFragments.add(getTimeBarHolder().fragment)
        componentFragments.add(getOptionHolder().fragment)
        componentFragments.add(getCloudSegmentHolder().fragment)
        componentFragments.add(getTimeLabelHolder().fragment)
        componentFragments.add(getSdSegmentHolder().fragment)
        componentFragments.add(getRecordFilterHolder().fragment)
        componentFragments.add(getRecordCardHolder().fragment)


        for (component in componentFragments) {
            if (component is PlaybackTimeComponentFragment) {
                component.attachTo(this)
            }
        }

        // The fragments outlive the view because the holders are lazy, so after a view is
        // recreated the time bar fragment is already added and the whole transaction is skipped;
        // this relies on all seven fragments being added together.
        if (getTimeBarHolder().fragment.isAdded) return
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(getTimeBarHolder().container.id, getTimeBarHolder().fragment)
        transaction.add(getOptionHolder().container.id, getOptionHolder().fragment)
        transaction.add(getCloudSegmentHolder().container.id, getCloudSegmentHolder().fragment)
        transaction.add(getTimeLabelHolder().container.id, getTimeLabelHolder().fragment)
        transaction.add(getSdSegmentHolder().container.id, getSdSegmentHolder().fragment)
        transaction.add(getRecordFilterHolder().container.id, getRecordFilterHolder().fragment)
        transaction.add(getRecordCardHolder().container.id, getRecordCardHolder().fragment)

        // Commits even if the state has already been saved, which by Android's rules can drop the
        // change if the host is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun getOperationLayout(): OperationLayout? =
        view?.findViewById(ViewIds.operation_bar)

    override fun getScrollArrow(): ImageView? =
        view?.findViewById(ViewIds.operation_bar_arrow)

    override fun getScrollView(): ExtHorizontalScrollView? =
        view?.findViewById(ViewIds.operation_bar_layout)

    /**
     * Unlike the three getters above, this one uses requireView and throws when no view exists.
     */
    override fun getTitleBar(): TitleBar =
        requireView().findViewById(ViewIds.title_bar)

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // Indexes 0 and anything above 5 fall to the else branch and are shown the same as loaded.
        // For example, index 4 in cloud mode shows the no-record icon with the cloud tip, and in
        // any other mode the same icon with the plain no-record text.
        when (index) {
            // loading
            1 -> {
                requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.VISIBLE
                setTimeComponentsVisibility(View.GONE)
            }
            // loaded
            2,
            3 -> {
                requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.GONE
                setTimeComponentsVisibility(View.VISIBLE)
            }
            // no record
            4 -> {
                requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIds.failure_icon).setImageResource(
                    R.drawable.playback_no_record)
                if (getPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                    requireView().findViewById<TextView>(ViewIds.failure_text).setText(R.string.cloud_null_record_file_time_line_tip)
                } else {
                    requireView().findViewById<TextView>(ViewIds.failure_text).setText(R.string.no_history_record)
                }
                setTimeComponentsVisibility(View.GONE)
            }
            // load failed
            5 -> {
                requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIds.failure_icon).setImageResource(
                    R.drawable.no_sdcard)
                requireView().findViewById<TextView>(ViewIds.failure_text).setText(R.string.history_record_fail)
                setTimeComponentsVisibility(View.GONE)
            }
            else -> {
                requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.GONE
                setTimeComponentsVisibility(View.VISIBLE)
            }
        }
    }

    override fun onSourceChanged(previousSource: PlaySource?, currentSource: PlaySource?) {
        // With no source, the option bar, time components, both status layouts and the camera name
        // are all cleared.
        if (currentSource == null) {
            getOptionHolder().applyVisibility(View.GONE)
            setTimeComponentsVisibility(View.GONE)

            requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.tv_select_camera_name).text = ""

        } else {
            getOptionHolder().applyVisibility(View.VISIBLE)
            setTimeComponentsVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(ViewIds.record_loading_layout).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.record_load_failure_layout).visibility = View.VISIBLE
            // The camera name comes only from a PlaybackDateRangeSource; any other source type
            // shows a blank name.
            requireView().findViewById<TextView>(ViewIds.tv_select_camera_name).text =
                (currentSource as? PlaybackDateRangeSource)?.getPlayInfo()?.getCameraName() ?: ""
            if (PlaybackMode.PLAY_BACK_FROM_CLOUD == (currentSource as? PlaybackSource)?.playbackMode) {
                val deviceInfo = (getPlaySource() as? PlaybackSource)?.getPlayInfo()?.deviceInfoEx
                val channelNo = (getPlaySource() as? PlaybackSource)?.getPlayInfo()
                    ?.cameraInfoEx
                    ?.getChannelNo()
                // The cloud record check runs only when both the device info and the channel
                // number could be read from the play source.
                if (deviceInfo != null && channelNo != null) {
                    CloudServiceHelper.canPlayCloudRecord(deviceInfo, channelNo)
                }
            }
            // onPlaybackModeChanged ends by calling onIndexChanged with the current play status
            // when one exists, which resets the status layouts set just above.
            getPlaybackMode()?.let { onPlaybackModeChanged(it) } ?: onPlaybackModeChanged(PlaybackMode.PLAY_BACK_FROM_SDCARD)
        }

        // The base class is told of the new source only after this page has updated its own views.
        super.onSourceChanged(previousSource, currentSource)
    }

    override fun onPlaybackModeChanged(playbackMode: PlaybackMode) {
        // In cloud mode the SD segment bar and record filter are always hidden, and the sub-state
        // only picks between the time bar group and the record card list.
        if (playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            if (getPlaybackSubState() == 0) {
                getCloudSegmentHolder().applyVisibility(View.VISIBLE)
                getTimeLabelHolder().applyVisibility(View.VISIBLE)
                getTimeBarHolder().applyVisibility(View.VISIBLE)
                getRecordCardHolder().applyVisibility(View.GONE)
            } else {
                getTimeBarHolder().applyVisibility(View.GONE)
                getCloudSegmentHolder().applyVisibility(View.GONE)
                getTimeLabelHolder().applyVisibility(View.GONE)
                getRecordCardHolder().applyVisibility(View.VISIBLE)
            }

            getSdSegmentHolder().applyVisibility(View.GONE)
            getRecordFilterHolder().applyVisibility(View.GONE)

        } else {
            val deviceInfo = component
                ?.currentSource
                ?.getPlayInfo()
                ?.deviceInfoEx

            if (getPlaybackSubState() == 0) {
                getTimeLabelHolder().applyVisibility(View.VISIBLE)
                getTimeBarHolder().applyVisibility(View.VISIBLE)
                getRecordCardHolder().applyVisibility(View.GONE)
            } else {
                getTimeBarHolder().applyVisibility(View.GONE)
                getTimeLabelHolder().applyVisibility(View.GONE)
                getRecordCardHolder().applyVisibility(View.VISIBLE)
            }

            // True when the device serial is null or blank, or when the device add type equals 2.
            val isSingle = deviceInfo?.getDeviceSerial().isNullOrBlank() ||
                    component
                        ?.currentSource
                        ?.getPlayInfo()
                        ?.deviceInfo
                        ?.getDeviceAddType() == 2

            // The SD segment bar is hidden only for a PlaybackSource that is local or single; any
            // other source type, including no source, shows it. For example, a PlaybackSource with
            // isLocal false and a null serial gives isSingle true, so the bar is hidden.
            if (component?.currentSource is PlaybackSource) {
                val isLocal = component
                    ?.currentSource
                    ?.getPlayInfo()
                    ?.isLocal == true

                if (isLocal || isSingle) {
                    getSdSegmentHolder().applyVisibility(View.GONE)
                } else {
                    getSdSegmentHolder().applyVisibility(View.VISIBLE)
                }
            } else {
                getSdSegmentHolder().applyVisibility(View.VISIBLE)
            }

            // The record filter needs device info that supports both seek playback and record
            // filtering; missing either hides it.
            if (deviceInfo == null || !deviceInfo.isSupportSeekPlayback() || !deviceInfo.isSupportRecordFilter()) {
                getRecordFilterHolder().applyVisibility(View.GONE)
            } else {
                getRecordFilterHolder().applyVisibility(View.VISIBLE)
            }

            getCloudSegmentHolder().applyVisibility(View.GONE)
        }

        // Replaying the current play status re-applies the loading and failure layouts and the
        // time component visibility for the new mode.
        getPlaybackSource()?.playStatus?.value?.let { onIndexChanged(it) }
        notifyPlayTimeChanged()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch to landscape dismisses the current guide; portrait changes leave it
        // showing.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            getGuideProcessor().dismissCurrentGuide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with attachTo in onContentViewCreated; the list itself is kept until the next
        // content view clears and refills it.
        for (component in componentFragments) {
            if (component is PlaybackTimeComponentFragment) {
                component.detachFrom(this)
            }
        }
    }

    override fun onCalendarSelected(calendar: Calendar, caller: Any) {
        super.onCalendarSelected(calendar, caller)
        // Every component except the one that raised the selection is told of it, so the caller
        // does not receive its own change back.
        componentFragments.forEach {
            if (it != caller) {
                it.onCalendarSelected(calendar, caller)
            }
        }
    }

    /**
     * Pairs a component fragment with the container view it lives in, so one call toggles both the
     * container's visibility and whether the fragment may load.
     */
    class ComponentHolder(
        val container: ViewGroup,
        val fragment: PlaybackTimeComponentFragment
    ) {
        fun applyVisibility(visibility: Int) {
            // Any value other than VISIBLE, INVISIBLE included, becomes GONE and turns loading
            // off; for example, passing INVISIBLE hides the container completely and stops the
            // fragment loading.
            if (visibility == View.VISIBLE) {
                container.visibility = View.VISIBLE
                fragment.setCanLoad(true)
            } else {
                container.visibility = View.GONE
                fragment.setCanLoad(false)
            }
        }
    }

    /**
     * Each getter reads the lazy holder, which creates the fragment on first use and so needs a
     * view at that point, then rebinds it to the current view.
     */
    fun getRecordCardHolder(): ComponentHolder =
        rebind(recordCardHolder.value)

    fun getCloudSegmentHolder(): ComponentHolder =
        rebind(cloudSegmentHolder.value)

    fun getOptionHolder(): ComponentHolder =
        rebind(optionHolder.value)

    fun getRecordFilterHolder(): ComponentHolder =
        rebind(recordFilterHolder.value)

    fun getSdSegmentHolder(): ComponentHolder =
        rebind(sdSegmentHolder.value)

    fun getTimeLabelHolder(): ComponentHolder =
        rebind(timeLabelHolder.value)

    fun getTimeBarHolder(): ComponentHolder =
        rebind(timeBarHolder.value)

    private fun rebind(holder: ComponentHolder): ComponentHolder {
        // With no view, the cached holder is returned unchanged. When a recreated view holds a new
        // container with the same id, a new holder wrapping the same fragment is returned; it is
        // not stored, so each call on that view builds another wrapper.
        val current = view?.findViewById<ViewGroup>(holder.container.id) ?: return holder
        return if (current === holder.container) holder else ComponentHolder(current, holder.fragment)
    }
}
