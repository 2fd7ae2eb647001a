/*
 * Runs the portrait playback option bar: a cloud/SD-card tab switch, a date label with
 * previous-day and next-day arrows, a UI-mode toggle, one-time guide bubbles and recording-date
 * queries. Playback mode and UI mode are not stored here. They are read from and written to the
 * parent play fragment (as ComponentListener) and the controller (as UiModeHost), so the getters
 * at the end always reflect those hosts. initViews wires the clicks and registers two listeners
 * that onDestroyView removes. Date changes flow through onSelectDateChange to updatePlaybackDate
 * and refreshCalendarText. Guides pass through showGuideIfNeeded, which waits for a layout pass
 * and a delay before handing them to guideProcessor.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.animation.ObjectAnimator
import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.playback.timebar.PlaybackFileProvider
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.guide.PlayGuide
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.ys.yslog.YsLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.CloudServiceHelper
import unnamed.ComponentListener
import unnamed.DateSelectAction
import unnamed.DateUtils
import unnamed.R
import unnamed.ServiceLaunchAction
import unnamed.Logger2
import unnamed.PlayComponent
import unnamed.PopupHolder
import unnamed.PreferenceKeys
import unnamed.UiModeHost
import unnamed.ViewIds

class PlaybackPortraitOptionFragment : PlaybackTimeComponentFragment(),PlayComponent.SourceChangeListener {

    private val logTag = "PlaybackPortraitOptionFragment"

    /**
     * Computed once per fragment on first use. onPreviousDayClick uses it as the lower bound:
     * stepping back is refused unless the current play time is at least one day past it.
     */
    private val maxDateMillis by lazy {
        DateUtils.getMaxDate().timeInMillis
    }

    /**
     * Slide offset in dp for the selection background. 0 means the SD-card (left) tab, and ±40
     * means the cloud (right) tab. The value is negated under a right-to-left locale.
     */
    private val tabSlideDistance = 40f

    /**
     * Reassigned on every tab switch, so it only ever holds the latest slide animation.
     */
    private var dateAnimator: ObjectAnimator? = null

    /**
     * Must be set from outside before any guide can appear; while it is null, showGuideOnView logs
     * and drops every guide.
     */
    var guideProcessor: GuideProcessor? = null

    /**
     * Called with the current UI mode (0 card, 1 time line) after initViews and after every toggle
     * in onUiModeClick.
     */
    var uiModeListener : ((Int)->Unit)? = null

    /**
     * Its popup is dismissed when the device turns to landscape; optionHelper is disposed in
     * onDestroyView.
     */
    var popupHolder : PopupHolder? = null
    var optionHelper: Disposable? = null

    /**
     * Null when the parent fragment is not a ComponentFragment.
     */
    override val parentComponent: ComponentFragment?
        get() = parentFragment as? ComponentFragment

    /**
     * Chooses guides from the current modes. In cloud mode it shows the guide aimed at the SD-card
     * tab, and in SD-card mode the guide aimed at the cloud tab, so the hint always points at the
     * tab you could switch to.
     */
    override fun loadData() {
        // 判断是否支持云回放，可能是SD卡回放
        if (supportsCloudPlayback()) {
            if (playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                Logger2.logDebug("GUIDE", "onShow show guide PLAY_BACK_FROM_CLOUD")
                showGuideIfNeeded(PlayGuide.GUIDE_SD_PLAY_MODE)
            } else if (playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
                Logger2.logDebug("GUIDE", "onShow show guide PLAY_BACK_FROM_SDCARD")
                showGuideIfNeeded(PlayGuide.GUIDE_CLOUD_PLAY_MODE)
            }
        }

        // 播放界面与UI模式
        if (uiMode == 0) {
            Logger2.logDebug("GUIDE", "onShow show guide PLAY_BACK_UI_TIME_LINE")
            showGuideIfNeeded(PlayGuide.GUIDE_CARD_UI_MODE)
        } else {
            Logger2.logDebug("GUIDE", "onShow show guide GUIDE_TIME_LINE_UI_MODE")
            showGuideIfNeeded(PlayGuide.GUIDE_TIME_LINE_UI_MODE)
        }
    }

    override val playFragment: PlayFragment?
        get() = super.playFragment

    override fun onCreateComponentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.playback_protrait_option_component, container, false)
    }

    /**
     * isInvalid ends the whole activity before any listener is registered, so onDestroyView's
     * removals then act on nothing.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        if (isInvalid) {
            activity?.finish()
            return
        }

        controller?.addSourceChangeListener(this)

        // Passing null makes the label show the source's current play time, without touching the
        // next-day arrow alpha.
        refreshCalendarText(null)
        leftTabContainer.setOnClickListener { onLeftTabClick() }
        rightTabContainer.setOnClickListener { onRightTabClick() }
        // Without a cloud-capable source the tab switch starts hidden. The source-list listener
        // below can reveal it later.
        if (supportsCloudPlayback()) {
            refreshTabState()
        } else {
            titleTabSelectLayout.visibility = View.GONE
        }

        // Show the cloud / SD card switch once any play source supports cloud playback.
        playFragment?.sourcesChangeListeners?.add(playSourceListListener)
        // Fires the listener once right away with the sources already present, using an empty old
        // list, so the tab row is correct before any change event arrives.
        playFragment?.playAdapter?.playSources?.let {
            playSourceListListener(emptyList(), it.filterNotNull())
        }

        // The date label's click is delegated to a DateSelectAction built around this fragment.
        val onSelectDateViewClick: (View) -> Unit = DateSelectAction(this)
        selectDateView?.setOnClickListener { view -> onSelectDateViewClick(view) }

        this.view?.findViewById<View>(R.id.select_date_left)?.setOnClickListener {
            onPreviousDayClick()
        }

        // Dims the next-day arrow up front if playback is already on today.
        val source = playbackSource
        source?.getCurrentPlayTime()?.let {
            updateTodayAlpha(it)
        }

        selectDateRightView?.setOnClickListener { view -> onNextDayClick() }

        // These lookups use view!!, so they depend on the view created in onCreateComponentView.
        this.view!!.findViewById<ImageView>(R.id.iv_ui_mode_change).setOnClickListener {
            onUiModeClick()
        }

        // The mode icon follows the current UI mode.
        if (uiMode == 0) {
            this.view!!.findViewById<ImageView>(R.id.iv_ui_mode_change)
                .setImageResource(R.drawable.ic_playback_card_mode)
            Logger2.logDebug("GUIDE", "initViews show guide PLAY_BACK_UI_TIME_LINE")
        } else {
            this.view!!.findViewById<ImageView>(R.id.iv_ui_mode_change)
                .setImageResource(R.drawable.ic_playback_time_line_mode)
            Logger2.logDebug("GUIDE", "initViews show guide GUIDE_TIME_LINE_UI_MODE")
        }

        uiModeListener?.invoke(uiMode)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes both registrations from initViews so the controller and play fragment stop
        // calling into a fragment with no view.
        controller?.removeSourceChangeListener(this)
        playFragment?.sourcesChangeListeners?.remove(playSourceListListener)
        optionHelper?.dispose()
    }

    /**
     * Only landscape is handled; turning back to portrait leaves the popup as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                popupHolder?.popupWindow?.dismiss()
            }
        }
    }

    /**
     * Receives the old and new source lists and ignores the old one. It can only show the tab row,
     * never hide it, so once a cloud-capable source has been seen the switch stays visible even if
     * later lists lack one.
     */
    private val playSourceListListener =
        fun(_: List<PlaySource>, sources: List<PlaySource>) {
            var hasCloudSource = false
            for (source in sources) {
                // A source that is not a PlaybackSource reaches canStartCloudPlayback with null
                // info and channel -1.
                val info = (source as? PlaybackSource)?.playInfo?.deviceInfoEx
                val chn = (source
                        as? PlaybackSource)?.playInfo?.cameraInfoEx?.channelNo ?: -1
                if (CloudServiceHelper.canStartCloudPlayback(info, chn)) {
                    hasCloudSource = true
                }
            }
            if (hasCloudSource) {
                titleTabSelectLayout.visibility = View.VISIBLE
                refreshTabState()
            }
        }

    override fun onSourceSelected(playSource: PlaySource) { }

    /**
     * Refreshes with the new source's current play time; the arrow alpha is not updated on this
     * path.
     */
    override fun onSourceChanged(playSource: PlaySource?, source: PlaySource?) {
        refreshCalendarText(null)
    }

    /**
     * A non-null time also updates the next-day arrow alpha inside refreshCalendarText.
     */
    override fun onDateSelected(time: Calendar, triggerListener: Any) {
        refreshCalendarText(time)
    }

    /**
     * The left tab is the SD-card tab; switchPlaybackTab(false) only acts when the current mode is
     * cloud.
     */
    fun onLeftTabClick() {
        switchPlaybackTab(false)
    }

    fun onRightTabClick() {
        switchPlaybackTab(true)
    }

    /**
     * Moves to midnight of the previous day. Example: a play time of 15:20 on day 10 selects day 9
     * at 00:00:00. The call is refused while the play time is less than one day (86,400,000 ms)
     * past maxDateMillis.
     */
    fun onPreviousDayClick() {
        if (playSource == null) {
            return
        }
        var time = playbackSource!!.getCurrentPlayTime()!!
        val max = maxDateMillis
        if (time.timeInMillis < 86400000 + max) {
            // Already at the earliest selectable day.
            return
        }
        // The clone keeps the source's own Calendar from being changed by add().
        time = time.clone() as Calendar
        time.add(Calendar.DAY_OF_MONTH, -1)
        val calendar = Calendar.getInstance()
        calendar.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DATE), 0, 0, 0)
        onSelectDateChange(calendar)
    }

    /**
     * Same as onPreviousDayClick but one day forward. It is refused while playback is on today, so
     * no future day can be picked; the arrow is dimmed to 0.3 in that case.
     */
    fun onNextDayClick() {
        if (playSource == null) {
            return
        }
        var time = playbackSource!!.getCurrentPlayTime()!!
        if (DateTimeUtil.isSameDay(time, Calendar.getInstance())) {
            return
        }
        time = time.clone() as Calendar
        time.add(Calendar.DAY_OF_MONTH, 1)
        val calendar = Calendar.getInstance()
        calendar.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DATE), 0, 0, 0)
        onSelectDateChange(calendar)
    }

    /**
     * Playback is only moved to a new date when the day changes. The label and arrow are refreshed
     * either way, so picking the same day keeps the current position.
     */
    fun onSelectDateChange(selectDate: Calendar) {
        Logger2.logDebug(logTag, "onSelectDateChange playSource currentTime >>>> " + playbackSource?.getCurrentPlayTime()?.time)
        Logger2.logDebug(logTag, "onSelectDateChange selectDate >>>> " + selectDate.time)
        val isSameDate = DateTimeUtil.isSameDay(selectDate, playbackSource?.getCurrentPlayTime())
        Logger2.logDebug(logTag, "onSelectDateChange isSameDate >>>> $isSameDate")
        if (!isSameDate) {
            updatePlaybackDate(selectDate)
        }
        refreshCalendarText(selectDate)
        updateTodayAlpha(selectDate)
    }

    @SuppressLint("SetTextI18n")
    fun refreshCalendarText(time: Calendar?) {
        if (!isAdded) {
            return
        }
        Logger2.logDebug(logTag, "refreshCalendarText time >>>> " + time?.time)
        if (playbackSource != null) {
            var currentTime = time
            if (currentTime == null) {
                currentTime = playbackSource!!.getCurrentPlayTime()!!
            }
            Logger2.logDebug(logTag, "refreshCalendarText currentTime >>>> $currentTime")
            val dateText = DateFormat.format("yyyy-MM-dd", currentTime)
            Logger2.logDebug(logTag, "refreshCalendarText dateText >>>> $dateText")
            if (!isShowingTime) {
                selectDateView?.text = dateText
            } else {
                selectDateView?.text = dateText.toString() + " " + DateFormat.format("kk:mm:ss", currentTime)
            }
        } else {
            Logger2.logDebug(logTag, "refreshCalendarText playSource = null")
        }
        if (time != null) {
            updateTodayAlpha(time)
        }
    }


    /**
     * 0.3 alpha marks the next-day arrow as unavailable on today; any other day restores full
     * opacity.
     */
    private fun updateTodayAlpha(calendar: Calendar) {
        if (DateTimeUtil.isSameDay(calendar, Calendar.getInstance())) {
            selectDateRightView?.alpha = 0.3f
        } else {
            selectDateRightView?.alpha = 1.0f
        }
    }

    /**
     * Sets the tabs straight away, with no animation, from the current mode. Any mode other than
     * SD card, null included, is shown as cloud.
     */
    private fun refreshTabState() {
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        if (playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            cloudTabView.isSelected = false
            sdcardTabView.isSelected = true
            selectBgView.translationX = 0f
        } else {
            selectBgView.translationX = Utils.dp2px(
                context,
                if (isRtl) -tabSlideDistance else tabSlideDistance
            ).toFloat()
            cloudTabView.isSelected = true
            sdcardTabView.isSelected = false
        }
    }

    /**
     * clickTab true means the right (cloud) tab. A switch only happens when moving away from the
     * other mode, so tapping the already-selected tab just logs. The background slides after 100
     * ms and the tab highlight follows at 150 ms through handler; if handler is null, only the
     * highlight is skipped.
     */
    private fun switchPlaybackTab(clickTab: Boolean) {
        Logger2.logDebug(logTag, "supportCloudPlayback clickTab: $clickTab")

        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        if (clickTab && playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            dateAnimator = ObjectAnimator.ofFloat(
                selectBgView,
                "translationX",
                Utils.dp2px(this.context, 0f).toFloat(),
                Utils.dp2px(
                    this.context,
                    if (isRtl) -tabSlideDistance else tabSlideDistance
                ).toFloat()
            )
            dateAnimator!!.startDelay = 100
            dateAnimator!!.start()
            // selectSdcardTabHighlight selects the cloud tab view, matching the slide toward the
            // cloud side.
            handler?.postDelayed({ selectSdcardTabHighlight() }, 150)
            // Saves the chosen mode in preferences, then writes it to the play fragment, which
            // also updates the playbackMode getter and may queue a guide.
            PreferenceKeys.lastPlaybackMode.set(PlaybackMode.PLAY_BACK_FROM_CLOUD.value)
            setPlaybackModeAndGuide(PlaybackMode.PLAY_BACK_FROM_CLOUD)
            // Both branches reset playStatus to -1 as part of the mode change.
            playbackSource?.playStatus?.value = -1

        } else if (!clickTab && playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            dateAnimator = ObjectAnimator.ofFloat(
                selectBgView,
                "translationX",
                Utils.dp2px(
                    context, if (isRtl) -tabSlideDistance else tabSlideDistance
                ).toFloat(),
                Utils.dp2px(context, 0f).toFloat()
            )
            dateAnimator!!.startDelay = 100
            dateAnimator!!.start()
            // selectCloudTabHighlight selects the SD-card tab view, matching the slide back to 0.
            handler?.postDelayed({ selectCloudTabHighlight() }, 150)
            playbackSource?.playStatus?.value = -1
            PreferenceKeys.lastPlaybackMode.set(PlaybackMode.PLAY_BACK_FROM_SDCARD.value)
            setPlaybackModeAndGuide(PlaybackMode.PLAY_BACK_FROM_SDCARD)
        }
        Logger2.logDebug(logTag, "supportCloudPlayback playbackMode: $playbackMode")
    }

    /**
     * True if at least one play source can start cloud playback; an empty or missing source list
     * gives false. The loop checks every source without stopping early.
     */
    fun supportsCloudPlayback(): Boolean {
        var hasSupportCloudPlaySource = false
        for (source in playFragment?.playSources ?: listOf()) {
            val info = (source
                    as? PlaybackSource)?.playInfo?.deviceInfoEx
            val chn = (source
                    as? PlaybackSource)?.playInfo?.cameraInfoEx?.channelNo ?: -1
            if (CloudServiceHelper.canStartCloudPlayback(info, chn)) {
                hasSupportCloudPlaySource = true
            }
        }
        Logger2.logDebug(logTag, "supportCloudPlayback hasSupportCloudPlaySource: $hasSupportCloudPlaySource")
        return hasSupportCloudPlaySource
    }

    private fun selectCloudTabHighlight() {
        cloudTabView.isSelected = false
        sdcardTabView.isSelected = true
    }

    private fun selectSdcardTabHighlight() {
        cloudTabView.isSelected = true
        sdcardTabView.isSelected = false
    }

    /**
     * Toggles between 0 (card) and 1 (time line). Any non-zero mode counts as time line and
     * switches to card. Each direction logs its own button event, then tells uiModeListener.
     */
    fun onUiModeClick() {
        val currentMode = uiMode
        if (currentMode == 0) {
            this.setUiMode(1)
            view!!.findViewById<ImageView>(R.id.iv_ui_mode_change)
                .setImageResource(R.drawable.ic_playback_time_line_mode)
            YsLog.log(AppBtnEvent(120023))
        } else {
            this.setUiMode(0)
            view!!.findViewById<ImageView>(R.id.iv_ui_mode_change)
                .setImageResource(R.drawable.ic_playback_card_mode)
            YsLog.log(AppBtnEvent(120037))
        }
        uiModeListener?.invoke(uiMode)
    }

    /**
     * The write is skipped when playFragment is not a ComponentListener; the guide is still
     * requested for the given mode.
     */
    private fun setPlaybackModeAndGuide(playbackMode: PlaybackMode) {
        (playFragment as? ComponentListener)?.playbackMode?.value = playbackMode
        if (playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            Logger2.logDebug("GUIDE", "playbackMode set show guide PLAY_BACK_FROM_CLOUD")
            showGuideIfNeeded(PlayGuide.GUIDE_SD_PLAY_MODE)
        } else if (playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            Logger2.logDebug("GUIDE", "playbackMode set show guide PLAY_BACK_FROM_SDCARD")
            showGuideIfNeeded(PlayGuide.GUIDE_CLOUD_PLAY_MODE)
        }
    }

    /**
     * Only 0 and 1 have guides; other values are passed to the controller without one.
     */
    private fun setUiMode(uiMode: Int) {
        (controller as? UiModeHost)?.setUiMode(uiMode)
        when (uiMode) {
            0 -> {
                Logger2.logDebug("GUIDE", "playbackUIMode set show guide GUIDE_CARD_UI_MODE")
                showGuideIfNeeded(PlayGuide.GUIDE_CARD_UI_MODE)
            }
            1 -> {
                Logger2.logDebug("GUIDE", "playbackUIMode set show guide GUIDE_TIME_LINE_UI_MODE")
                showGuideIfNeeded(PlayGuide.GUIDE_TIME_LINE_UI_MODE)
            }
        }

    }

    /**
     * The shown flag is read from HikConnectSDKService under the guide's key, with false as the
     * default. A guide not yet marked shown waits for the next layout pass of cl_root, which is
     * removed right away so it runs once, and then for another 500 ms. This lets the target views
     * be measured before showGuideOnView runs.
     */
    fun showGuideIfNeeded(guide: PlayGuide) {
        val service = ARouter.getInstance().navigation(HikConnectSDKService::class.java)
        val isGuideShown = service.getObject(guide.key, Boolean::class.java, false)
        if (isGuideShown != null && isGuideShown != true) {
            view!!.findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view!!.findViewById<ConstraintLayout>(R.id.cl_root).viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        Logger2.logInfo(
                            "GUIDE",
                            "showGuide send message and ready to show ${guide.key}."
                        )
                        view!!.findViewById<ConstraintLayout>(R.id.cl_root).postDelayed({
                            showGuideOnView(guide)
                        }, 500)
                    }
                })
        } else {
            Logger2.logInfo(
                "GUIDE",
                "handle show guide [${guide.key}], guide is already shown."
            )
        }
    }

    /**
     * Runs after the delay, so it checks again that the fragment is attached, added, visible,
     * allowed to load and has a guideProcessor. If any check fails, the guide is dropped rather
     * than retried.
     */
    private fun showGuideOnView(guide: PlayGuide) {
        val currentAttachContext: Activity? = activity
        if (currentAttachContext == null || !isAdded || !isVisible() || !canLoad ||
            guideProcessor == null
        ) {
            Logger2.logInfo(
                "GUIDE",
                "handle show guide [" + guide + "]  ," +
                    "currentAttachContext=" + currentAttachContext +
                    " ,isAdded=" + isAdded + ", isVisible=" + isVisible +
                    ", isSelfContainerShow=" + canLoad + " , fragment is not show or add."
            )
            return
        }
        var targetView: View? = null
        // Both UI-mode guides point at the mode icon. The SD-mode guide points at the left tab and
        // the cloud-mode guide at the right tab.
        when (guide.key) {
            PlayGuide.GUIDE_CARD_UI_MODE.key -> {
                targetView = view?.findViewById(R.id.iv_ui_mode_change)
            }
            PlayGuide.GUIDE_SD_PLAY_MODE.key -> {
                targetView = leftTabContainer
            }
            PlayGuide.GUIDE_CLOUD_PLAY_MODE.key -> {
                targetView = rightTabContainer
            }
            PlayGuide.GUIDE_TIME_LINE_UI_MODE.key -> {
                targetView = view?.findViewById(R.id.iv_ui_mode_change)
            }
        }
        if (targetView == null) {
            Logger2.logInfo("GUIDE","handle show guide [${guide.key}], targetView == null.")
            return
        }
        val entry =
            GuideProcessor.GuideInfo(targetView, guide)
        // The guide key goes to the dismiss action; showGuideIfNeeded reads the shown flag under
        // the same key.
        entry.onDismiss = ServiceLaunchAction(guide.key)
        Logger2.logDebug("GUIDE", "handle show guide [${guide.key}], enqueue.")
        guideProcessor?.enqueueGuide(entry)
    }

    /**
     * month is 1-based: month 3 becomes Calendar index 2. The query runs when subscribed and emits
     * one list of Dates. Each Date keeps the time of day at which the map ran and takes its day
     * from the returned day numbers.
     */
    fun queryRecordDays(year: Int, month: Int) : Observable<List<Date>> {
        val calendar = Calendar.getInstance()
        calendar[year, month - 1] = 1
        val searchDate = calendar.time
        return Observable.create(ObservableOnSubscribe<Set<Int>> { emitter ->
            queryRecordDates(searchDate, emitter)
        }).map { rawDays ->
            val dayCalendar = Calendar.getInstance()
            // dayCalendar.time returns a new Date on each call, so every list entry is its own day.
            // An empty day set gives an empty list, and the order follows the set's iteration.
            dayCalendar[Calendar.YEAR] = year
            dayCalendar[Calendar.MONTH] = month - 1
            val date = mutableListOf<Date>()
            for (day in rawDays) {
                dayCalendar[Calendar.DAY_OF_MONTH] = day
                date.add(dayCalendar.time)
            }
            date
        }
    }

    /**
     * Days of the month containing startDate that have recordings. A missing serial or channel
     * throws at !!, which Observable.create reports as onError. Nothing is emitted once the
     * subscriber has disposed.
     */
    private fun queryRecordDates(startDate: Date, emitter: ObservableEmitter<Set<Int>>) {
        val fileProvider = PlaybackFileProvider.instance
        // Days of the month of startDate that have recordings.
        val recordDays = fileProvider.getRecordDays(
            cameraInfo?.deviceInfoEx?.deviceSerial!!,
            cameraInfo?.cameraInfoEx?.channelNo!!,
            startDate,
            cameraInfo?.deviceInfoEx?.deviceAddType ?: 1
        )
        if (!emitter.isDisposed) {
            emitter.onNext(recordDays)
            emitter.onComplete()
        }
    }

    /**
     * Unlike queryRecordDays, this is called directly with a caller-owned emitter, so a missing
     * serial or channel throws to the caller. month is 1-based here too and is passed as month -
     * 1.
     */
    fun queryDayFiles(
        year: Int,
        month: Int,
        emitter: ObservableEmitter<List<Date>>
    ) {
        val fileProvider = PlaybackFileProvider.instance
        val dates = fileProvider.getRecordDates(
            cameraInfo?.deviceInfoEx?.deviceSerial!!,
            cameraInfo?.cameraInfoEx?.channelNo!!,
            year,
            month - 1
        )
        if (!emitter.isDisposed) {
            emitter.onNext(dates)
            emitter.onComplete()
        }
    }

    /**
     * Each view getter below runs findViewById on every access. The !! ones throw when the view
     * does not exist, before onCreateComponentView or after onDestroyView; the nullable ones
     * return null then.
     */
    private val rightTabContainer: View
        get() = view!!.findViewById(R.id.tab_rigiht_container)

    private val leftTabContainer: View
        get() = view!!.findViewById(R.id.tab_left_container)

    private val sdcardTabView: View
        get() = view!!.findViewById(R.id.tab_sdcard)

    private val cloudTabView: View
        get() = view!!.findViewById(R.id.tab_cloud)

    private val selectDateView: TextView?
        get() = view?.findViewById(R.id.select_date)

    private val selectDateRightView: View?
        get() = view?.findViewById(R.id.select_date_right)

    private val selectBgView: View
        get() = view!!.findViewById(R.id.view_sele_bg)

    private val titleTabSelectLayout: View
        get() = view!!.findViewById(R.id.title_tab_select_layout)

    /**
     * 0 when the controller is not a UiModeHost, so the card mode is the fallback.
     */
    private val uiMode: Int
        get() = (controller as? UiModeHost)?.uiMode ?: 0

    /**
     * Null when the play fragment is not a ComponentListener or holds no value. Every mode check
     * in this class then falls to its non-SD branch or does nothing.
     */
    private val playbackMode: PlaybackMode?
        get() = (playFragment as? ComponentListener)?.playbackMode?.value

}
