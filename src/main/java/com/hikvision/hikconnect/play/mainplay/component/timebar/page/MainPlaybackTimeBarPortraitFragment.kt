/*
 * Builds the portrait playback page that holds the time bar. The page stacks seven child panels
 * (timeline, date options, cloud segments, time labels, SD segments, record filter and record
 * cards) and chooses which ones to show from the UI mode, the playback mode, the play status index
 * and the source's online state. Each panel is wrapped in a ComponentHolder, which keeps the
 * panel's visibility and its loading flag in step. The panels are created and added in
 * onContentViewCreated and detached in onDestroyView. Time changes from any panel are passed on to
 * the other registered panels.
 */
package com.hikvision.hikconnect.play.mainplay.component.timebar.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.extlayout.ExtHorizontalScrollView
import com.hikvision.hikconnect.play.mainplay.component.custombar.page.CustomButtonsBarPortraitFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackCloudSegmentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackPortraitOptionFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackRecordCardListFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackRecordFilterFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackSDSegmentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeComponentFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLabelFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.PlaybackTimeLineFragment
import com.hikvision.hikconnect.playback.timebar.component.main_v2.page.TabPlaybackMainBaseFragment
import com.hikvision.hikconnect.playui.base.page.ScrollPlayLayout
import com.hikvision.hikconnect.playui.base.view.OperationLayout
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.utils.Utils
import unnamed.ButtonBarListener
import unnamed.ButtonBarSupport
import unnamed.DeviceConfig
import unnamed.Logger2
import unnamed.PlaybackComponent
import unnamed.PlaybackDateRangeSource
import unnamed.PlaybackTimeBarScrollListener
import unnamed.R
import unnamed.UiModeChangeCallback
import unnamed.UiModeProvider
import unnamed.ViewIdConstants
import java.util.Calendar
import java.util.HashSet

/**
 * Acts as a scroll-layout listener and, through Function2, as the play adapter's play-sources
 * listener, so it can redo the top margin when the page count or the sources change.
 */
class MainPlaybackTimeBarPortraitFragment : TabPlaybackMainBaseFragment(), ButtonBarListener<DeviceConfig>, ScrollPlayLayout.Listener, Function2<List<PlaySource?>, List<PlaySource?>, Unit> {

    /**
     * Set only when the component supports a button bar, so every call made through it is a no-op
     * otherwise.
     */
    private var buttonBarListener: ButtonBarListener<DeviceConfig>? = null

    companion object {
        // Entry points used by the callbacks registered on the child components
        @JvmStatic
        fun getTimeLabelHolder(fragment: MainPlaybackTimeBarPortraitFragment): ComponentHolder {
            // Gives callers outside the class access to the private, lazily built time label
            // holder; the first access needs the view to exist.
            return fragment.timeLabelHolder
        }

        @JvmStatic
        fun refreshPlaybackMode(fragment: MainPlaybackTimeBarPortraitFragment) {
            // When no playback mode is known, the SD card mode is used, the same fallback as in
            // onSourceChanged.
            fragment.onPlaybackModeChanged(fragment.getCurrentPlaybackMode() ?: PlaybackMode.PLAY_BACK_FROM_SDCARD)
        }

        // Restarts the pending message 1 with the given delay
        @JvmStatic
        fun scheduleMessage(fragment: MainPlaybackTimeBarPortraitFragment, delayMillis: Long) {
            // Removing message 1 before posting it again keeps at most one such message pending,
            // so repeated calls only push the delay back.
            fragment.getHandler().removeMessages(1)
            fragment.getHandler().sendEmptyMessageDelayed(1, delayMillis)
        }

        @JvmStatic
        fun requestTimeBarUpdate(fragment: MainPlaybackTimeBarPortraitFragment) {
            fragment.notifyPlayTimeChanged()
        }
    }

    /**
     * Couples a panel's container with its child fragment so that showing or hiding the container
     * also switches whether the fragment may load.
     */
    class ComponentHolder(val container: ViewGroup,val fragment: PlaybackTimeComponentFragment,val callback: ((Boolean) -> Unit)? = null){
        /**
         * Only View.VISIBLE shows the panel; any other value, INVISIBLE included, becomes GONE
         * with loading off, and the optional callback gets the matching Boolean.
         */
        fun updateVisibility(visibility:Int){
            if (visibility == View.VISIBLE) {
                container.visibility = View.VISIBLE
                fragment.setCanLoad(true)
                callback?.invoke(true)
            }else{
                container.visibility = View.GONE
                fragment.setCanLoad(false)
                callback?.invoke(false)
            }
        }
    }

    private fun currentUiMode(): Int {
        // Falls back to 0 when the component is not a UiModeProvider or gives null. Mode 0 is the
        // timeline layout, and any other value is the record-card list.
        return (component as? UiModeProvider)?.getUiMode()?:0
    }

    /**
     * Only switches the panels tied to the UI mode. The date options, SD segment strip and record
     * filter keep their state, and cloud segments are touched only in cloud mode.
     */
    private fun setSubComponentVisibility(visibility:Int){
        // Logs a stack trace on every call, which records which path changed the panels.
        Logger2.logStackTrace("setSubTimeComponentVisibility",Exception())
        if (currentUiMode() == 0) {
            timeLineHolder.updateVisibility(visibility)
            if (getCurrentPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                cloudSegmentHolder.updateVisibility(visibility)
            }
            timeLabelHolder.updateVisibility(visibility)
        } else {
            recordCardHolder.updateVisibility(visibility)
        }
    }

    private fun showDeviceOffline(){
        // Reuses the no-record failure layout, with the offline text, and hides the loading layout
        // and the mode panels.
        requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIdConstants.failure_icon).setImageResource(R.drawable.ic_image_no_record_files)
        requireView().findViewById<TextView>(ViewIdConstants.failure_text).setText(R.string.playback_device_offline_no_record_tip)
        setSubComponentVisibility(View.GONE)
    }

    override fun setSupport(buttonBarSupport: ButtonBarSupport<DeviceConfig>) {
        // Forwards the support object to the custom button bar if one was created; otherwise
        // nothing happens.
        buttonBarListener?.setSupport(buttonBarSupport)
    }

    // Fragment and ButtonBarListener both declare onStart and onStop: the fragment's steps run.
    override fun onStart() {
        super<TabPlaybackMainBaseFragment>.onStart()
    }

    override fun onStop() {
        super<TabPlaybackMainBaseFragment>.onStop()
    }

    /**
     * Page scrolls need no reaction here; only layout and page count changes move the time bar.
     */
    override fun onPageScrolled() {
    }

    override fun onLayoutChanged(currentColumnCount: Int, currentRowCount: Int) {
        // Ignores the column and row counts and reads the page count from the play fragment,
        // taking 0 when it is absent.
        onPageCountChanged(getPlayFragment()?.getPageCount() ?: 0)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.main_playback_portrait_page, container, false)
        return contentView
    }

    /**
     * Each holder is resolved on first access, which calls requireView, so the first access must
     * come after the view exists. From then on the same container and child fragment stay in use
     * for this fragment object.
     */
    private val timeLineHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.time_bar_layout),
            PlaybackTimeLineFragment.newInstance(this@MainPlaybackTimeBarPortraitFragment)
        )
    }

    private val portraitOptionHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.select_date_layout),
            PlaybackPortraitOptionFragment().apply { guideProcessor = this@MainPlaybackTimeBarPortraitFragment.guideProcessor },
        )
    }

    private val cloudSegmentHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.cloud_segment_bar_layout),
            PlaybackCloudSegmentFragment()
        )
    }

    /** The SD segment strip (the camera's alarms of the last seven days), under the cloud segments. */
    private val sdSegmentHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.sd_segment_bar_layout),
            PlaybackSDSegmentFragment()
        )
    }

    /**
     * Built with newInstance(this), so the label fragment is tied to this page from creation, like
     * the timeline.
     */
    private val timeLabelHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.time_label_layout),
            PlaybackTimeLabelFragment.newInstance(this)
        )
    }

    private val recordFilterHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.record_filter_layout),
            PlaybackRecordFilterFragment().apply { guideProcessor = this@MainPlaybackTimeBarPortraitFragment.guideProcessor }
        )
    }

    private val recordCardHolder: ComponentHolder by lazy {
        ComponentHolder(
            requireView().findViewById<ViewGroup>(ViewIdConstants.record_card_container),
            PlaybackRecordCardListFragment().apply {
                guideProcessor = this@MainPlaybackTimeBarPortraitFragment.guideProcessor
            }
        )
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. Listeners and callbacks are wired first, then every panel is attached
        // to this page, and only then are the panels committed into their containers.
        super.onContentViewCreated(view, savedInstanceState)

        val scrollLayout = getPlayFragment()?.getPlayLayout()
        (scrollLayout as? ScrollPlayLayout)?.addListener(this)

        // Registers this object as a Function2 listener; invoke answers source list changes by
        // recomputing the margin.
        getPlayFragment()?.playAdapter?.addPlaySourcesListener(this)

        // 设置各个子组件
        (timeLineHolder.fragment as? PlaybackTimeLineFragment)?.setCallback(PlaybackTimeBarScrollListener(this))

        (cloudSegmentHolder.fragment as? PlaybackCloudSegmentFragment)?.listener = PlaybackTimeBarScrollListener(this)

        (portraitOptionHolder.fragment as? PlaybackPortraitOptionFragment)?.uiModeListener = UiModeChangeCallback(this)

        // 添加到列表便于统一管理
        components.add(timeLineHolder.fragment)
        // components is a HashSet, so adding the same fragment twice keeps one entry and
        // onTimeChanged reaches it once.
        components.add(portraitOptionHolder.fragment)
        components.add(cloudSegmentHolder.fragment)
        components.add(timeLabelHolder.fragment)
        components.add(sdSegmentHolder.fragment)
        components.add(recordFilterHolder.fragment)
        components.add(recordCardHolder.fragment)

        components.forEach {
            if (it is PlaybackTimeComponentFragment) {
                // Only PlaybackTimeComponentFragment entries are attached; onDestroyView detaches
                // the same set.
                it.attachTo(this)
            }
        }

        // A single transaction adds all seven panels, each into the container its holder found.
        childFragmentManager.commit {
            add(timeLineHolder.container.id, timeLineHolder.fragment)

            add(portraitOptionHolder.container.id, portraitOptionHolder.fragment)

            add(cloudSegmentHolder.container.id, cloudSegmentHolder.fragment)

            add(timeLabelHolder.container.id, timeLabelHolder.fragment)

            add(sdSegmentHolder.container.id, sdSegmentHolder.fragment)

            add(recordFilterHolder.container.id, recordFilterHolder.fragment)

            add(recordCardHolder.container.id, recordCardHolder.fragment)
        }

        val currentComponent = component
        // The custom button bar is created only when the component implements ButtonBarSupport;
        // the unchecked cast assumes that its type argument is DeviceConfig.
        if (currentComponent is ButtonBarSupport<*>) {
            buttonBarListener = CustomButtonsBarPortraitFragment().apply {
                attachComponent(this@MainPlaybackTimeBarPortraitFragment.component)
                @Suppress("UNCHECKED_CAST")
                setButtonBarSupport(currentComponent as ButtonBarSupport<DeviceConfig>)
            }
            childFragmentManager.commit {
                add(ViewIdConstants.custom_button_bar_container, buttonBarListener as Fragment)
            }
        }

        // Sets the time bar's top margin from the current page count before the first layout.
        clearComponent()

        val emptyPlaySources = component?.getFragment()?.playSources

        // The main layout is hidden only when the source list exists and is empty. A null list, as
        // when there is no component or fragment, leaves it visible.
        val isNoPlaySources = emptyPlaySources != null && emptyPlaySources.isEmpty()
        val mainLayout = view.findViewById<ConstraintLayout>(ViewIdConstants.main_layout)
        if (isNoPlaySources) {
            mainLayout?.visibility = View.GONE
        } else {
            mainLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Ignores both lists; a change in sources can change the page count, so only the margin is
     * recomputed.
     */
    override fun invoke(oldSources: List<PlaySource?>, newSources: List<PlaySource?>) {
        clearComponent()
    }

    fun onButtonBarReady() {
        // Called from outside to start the custom button bar; it does nothing when no bar was
        // made.
        buttonBarListener?.onStart()
    }

    fun onWindowModeChanged(toWindow: Int) {
        // toWindow is not used. The offline notice appears only for a known offline source in SD
        // card mode, so a null mode or cloud mode leaves the panels as they are.
        val sourceInfo = sourceInfo
        if (sourceInfo != null && !sourceInfo.isOnline && getCurrentPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            showDeviceOffline()
        }
    }

    override fun clearComponent() {
        // Returns early when the fragment has no context, before any view lookup.
        val ctx = context ?: return
        val pageCount = getPlayFragment()?.getPageCount()?:0
        // Example: a page count of 4 gives a 60dp top margin, and a count of 0 or 1, including a
        // missing play fragment, gives 40dp.
        if (pageCount > 1) {
            val lp = requireView().findViewById<CoordinatorLayout>(ViewIdConstants.time_bar_playback_layout).layoutParams as ConstraintLayout.LayoutParams
            lp?.apply {
                topMargin = Utils.dp2px(ctx, 60f)
            }
            // The params are assigned back so the view requests a new layout with the changed
            // margin.
            requireView().findViewById<CoordinatorLayout>(ViewIdConstants.time_bar_playback_layout).layoutParams = lp
        } else {
            val lp = requireView().findViewById<CoordinatorLayout>(ViewIdConstants.time_bar_playback_layout).layoutParams as ConstraintLayout.LayoutParams
            lp?.apply {
                topMargin = Utils.dp2px(ctx, 40f)
            }
            requireView().findViewById<CoordinatorLayout>(ViewIdConstants.time_bar_playback_layout).layoutParams = lp
        }
    }

    override fun getOperationLayout(): OperationLayout? {
        // This portrait page has no operation layout, scroll view or scroll arrow, so these return
        // null and the base class gets nothing to use.
        return null
    }

    override fun getTitleBar(): TitleBar? {
        return requireView().findViewById<TitleBar>(ViewIdConstants.title_bar)
    }

    override fun getScrollView(): ExtHorizontalScrollView? {
        return null
    }

    override fun getScrollArrow(): ImageView? {
        return null
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // Maps the play status index to the loading and failure layouts. Index 1 shows loading, 2
        // and 3 show the panels, 4 means no records, 5 means no storage, and any other value
        // checks whether the device is offline.
        when (index) {
            1 -> {
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.VISIBLE
                setSubComponentVisibility(View.GONE)
            }

            2,
            3 -> {
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.GONE
                setSubComponentVisibility(View.VISIBLE)
            }

            4 -> {
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIdConstants.failure_icon).setImageResource(R.drawable.ic_image_no_record_files)
                // The no-record text depends on the mode: cloud mode gets the cloud timeline text,
                // and every other mode, null included, gets the general one.
                if (getCurrentPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                    requireView().findViewById<TextView>(ViewIdConstants.failure_text).setText(R.string.cloud_null_record_file_time_line_tip)
                } else {
                    requireView().findViewById<TextView>(ViewIdConstants.failure_text).setText(R.string.playback_no_record_tip)
                }
                setSubComponentVisibility(View.GONE)
            }

            5 -> {
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIdConstants.failure_icon).setImageResource(R.drawable.ic_image_no_storage)
                requireView().findViewById<TextView>(ViewIdConstants.failure_text).setText(R.string.playback_device_no_storage)
                setSubComponentVisibility(View.GONE)
            }

            else -> {
                // For an unlisted index, an offline source in SD card mode shows the offline
                // notice; anything else clears both layouts and shows the panels.
                val sourceInfo = sourceInfo
                if (sourceInfo != null && !sourceInfo.isOnline && getCurrentPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
                    showDeviceOffline()
                } else {
                    requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.GONE
                    setSubComponentVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // A null source clears the page: the options and mode panels are hidden, both status
        // layouts are hidden, the camera name is emptied and the main layout is hidden.
        if (newSource == null) {
            portraitOptionHolder.updateVisibility(View.GONE)
            setSubComponentVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIdConstants.tv_select_camera_name).text = ""
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.GONE
        } else {
            portraitOptionHolder.updateVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(ViewIdConstants.main_layout).visibility = View.VISIBLE

            // Both branches show the panels together with the loading and failure layouts. The
            // onPlaybackModeChanged call below runs onIndexChanged again when the play status has
            // a value, and that call decides which layout stays.
            val status = controller?.playController?.getPlayStatus()
            if (status == PlayStatus.STOP || status == PlayStatus.FAILURE) {
                val sourceInfo = sourceInfo
                if (sourceInfo != null && !sourceInfo.isOnline && getCurrentPlaybackMode() == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
                    showDeviceOffline()
                } else {
                    setSubComponentVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.VISIBLE
                }
            } else {
                setSubComponentVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_loading_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(ViewIdConstants.record_load_failure_layout).visibility = View.VISIBLE
            }

            // The camera name is shown only for a PlaybackDateRangeSource; other sources get an
            // empty text.
            requireView().findViewById<TextView>(ViewIdConstants.tv_select_camera_name).text = (newSource as? PlaybackDateRangeSource)?.playInfo?.playInfo ?: ""

            onPlaybackModeChanged(getCurrentPlaybackMode() ?: PlaybackMode.PLAY_BACK_FROM_SDCARD)
        }
        // The base class is told last, after this page has updated its own views, on both the null
        // and non-null paths.
        super.onSourceChanged(oldSource, newSource)
    }

    override fun onPlaybackModeChanged(mode: PlaybackMode) {
        // Cloud mode in UI mode 0 shows the cloud segments, labels and timeline and hides the
        // cards; any other UI mode swaps them. The record filter and the SD strip are always
        // hidden in cloud mode.
        if (mode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            if (currentUiMode() == 0) {
                cloudSegmentHolder.updateVisibility(View.VISIBLE)
                timeLabelHolder.updateVisibility(View.VISIBLE)
                timeLineHolder.updateVisibility(View.VISIBLE)
                recordCardHolder.updateVisibility(View.GONE)
            } else {
                timeLineHolder.updateVisibility(View.GONE)
                cloudSegmentHolder.updateVisibility(View.GONE)
                timeLabelHolder.updateVisibility(View.GONE)
                recordCardHolder.updateVisibility(View.VISIBLE)
            }
            recordFilterHolder.updateVisibility(View.GONE)
            sdSegmentHolder.updateVisibility(View.GONE)
        } else {
            // Any mode other than cloud uses the device info to decide on the SD strip and the
            // record filter, and it always hides the cloud segments.
            val deviceInfoEx = component?.currentSource?.playInfo?.deviceInfoEx

            if (currentUiMode() == 0) {
                timeLabelHolder.updateVisibility(View.VISIBLE)
                timeLineHolder.updateVisibility(View.VISIBLE)
                recordCardHolder.updateVisibility(View.GONE)
            } else {
                timeLineHolder.updateVisibility(View.GONE)
                timeLabelHolder.updateVisibility(View.GONE)
                recordCardHolder.updateVisibility(View.VISIBLE)
            }

            // A blank serial or a device added under another (add type 2) counts as single, and a
            // single or local camera shows no SD segment strip; any other source shows it.
            var single = true
            deviceInfoEx?.deviceSerial?.takeIf { !it.isBlank() }?.let {
                val devicesAddType = component?.currentSource?.playInfo?.deviceInfo?.getDeviceAddType()
                single = devicesAddType == 2
            }

            // The SD strip is shown first and then hidden for a local or single PlaybackSource, so
            // in that case loading is turned on and then off again. Example: a non-blank serial
            // with add type 1 on a non-local PlaybackSource keeps it visible. A source that is not
            // a PlaybackSource keeps it visible even when single.
            sdSegmentHolder.updateVisibility(View.VISIBLE)
            component?.currentSource?.let { currentSource ->
                if (currentSource is PlaybackSource) {
                    if (currentSource.playInfo?.isLocal == true || single) {
                        sdSegmentHolder.updateVisibility(View.GONE)
                    }
                }
            }

            // The record filter is shown only when the device reports seek playback support;
            // missing device info hides it.
            recordFilterHolder.updateVisibility(if (deviceInfoEx?.isSupportSeekPlayback() == true) View.VISIBLE else View.GONE)

            cloudSegmentHolder.updateVisibility(View.GONE)
        }

        // Running onIndexChanged again with the current status lets a loading, empty or offline
        // state hide the panels that this method just showed.
        getPlaybackSource()?.playStatus?.value?.let {
            onIndexChanged(it)
        }

        // Sends the current play time to the panels after their visibility has been set.
        notifyPlayTimeChanged()
    }

    fun onButtonBarDestroyed() {
        // Stops the custom button bar if one exists, pairing with onButtonBarReady.
        buttonBarListener?.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a change to landscape dismisses the current guide, since the guides belong to this
        // portrait page.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            guideProcessor.dismissCurrentGuide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registrations made in onContentViewCreated: the scroll listener, the
        // play-sources listener and each panel's attachment.
        val scrollLayout = getPlayFragment()?.getPlayLayout()
        (scrollLayout as? ScrollPlayLayout)?.removeListener(this)

        getPlayFragment()?.playAdapter?.removePlaySourcesListener(this)
        components.forEach {
            if (it is PlaybackTimeComponentFragment) {
                it.detachFrom(this)
            }
        }
    }


    fun onPageCountChanged(pageCount: Int) {
        // The pageCount argument is not used; clearComponent reads the count from the play
        // fragment again.
        clearComponent()
    }

    /**
     * Holds every panel that takes part in time sync. Because it is a HashSet, the order in which
     * onTimeChanged reaches panels is not fixed.
     */
    private val components = HashSet<PlaybackComponent>()

    override fun onTimeChanged(time: Calendar, component: Any) {
        super.onTimeChanged(time, component)
        // Each panel except the one that made the change is told about it, so a panel is not told
        // about its own change. For example, a scroll on the timeline updates the labels and
        // segments but not the timeline itself. The comparison uses equals.
        components.forEach { comp ->
            if (comp != component) {
                comp.onTimeChanged(time, component)
            }
        }
    }
}
