/*
 * Drives a scrollable one-day time bar for recorded playback and a label naming the record type at
 * the chosen time. The fragment observes the playback source's playStatus. Status 3 loads the
 * searched file lists into the bar, scrolls to the current play time and enables dragging. Every
 * other status resets the reported time to midnight, clears the bar and disables dragging. A drag
 * is turned into a Calendar through remoteFileSearch and reported through playbackCallback. While
 * the user scrolls, player time updates are ignored so they cannot move the bar. Zoom is kept per
 * orientation on the PlaybackPlayerHandle.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ez.stream.LogUtil
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.view.RemoteFileTimeBar
import com.hikvision.hikconnect.playui.base.view.TimeBarHorizontalScrollView
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo
import java.util.Calendar
import unnamed.AppUtils
import unnamed.PlaybackDateRangeSource
import unnamed.PlaybackPlayerHandle
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.R

/**
 * The fragment registers itself with the controller as a source-change listener and with the
 * parent component as a play callback. Both registrations happen in onComponentViewCreated.
 */
class PlaybackTimeLineFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener, PlayCallback{

    /**
     * Last status handled by onRecordTypeChanged, with -1 meaning none. Scrolling, player time
     * updates and source changes set it back to -1, so the next playStatus value is handled again
     * even if it repeats the previous one.
     */
    var lastRecordType: Int = -1

    /**
     * Receives every time passed to notifyCurrentTime; while null, those reports are dropped.
     */
    var playbackCallback: TabPlaybackMainBaseFragment.PlaybackCallback? = null
    /**
     * A null status is mapped to 0, which onRecordTypeChanged handles in its else branch by
     * clearing the bar.
     */
    val recordTypeObserver: Observer<Int> = Observer<Int> { value ->
        val recordType = value ?: 0
        onRecordTypeChanged(recordType)
    }

    /**
     * Used only to post the 2-second reset of userScrolling after a drag.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * While true, onPlayTimeChanged ignores player times. onScroll and resetFlag clear it.
     */
    var suppressScroll = false
    /**
     * True from the first drag movement until 2 seconds after the drag stops, so player ticks
     * cannot pull the bar away from the user's position.
     */
    var userScrolling = false

    val resetFlag: () -> Unit = { suppressScroll = false }

    /**
     * Looked up in the current view on every access, so it is usable only while the fragment has a
     * view: a null view makes the non-null cast throw.
     */
    val timeBar: RemoteFileTimeBar
        get() = view?.findViewById<View>(unnamed.R.id.time_bar) as RemoteFileTimeBar

    val timeBarScrollView: TimeBarHorizontalScrollView
        get() = view?.findViewById<View>(unnamed.R.id.time_bar_scroll_view) as TimeBarHorizontalScrollView

    fun onRecordStopped() {
        AppUtils.restoreFlagXa(this)
    }

    /**
     * The order matters here. The validity check runs first, then listener registration, then sync
     * to the current play time. The scroll listener comes next, and finally the observer
     * attachment through onSourceChanged.
     */
    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)

        // An invalid fragment closes its activity and registers nothing.
        if(isInvalid) {
            activity?.finish()
            return
        }

        controller?.addSourceChangeListener(this)
        parentComponent?.addCallback(this)

        if(playbackSource != null)  {
            val current = playbackSource!!.getCurrentPlayTime()
            notifyCurrentTime(current)
            // Dragging stays disabled until onRecordTypeChanged receives status 3 and turns it
            // back on.
            timeBarScrollView.setEnable(false)
            // The scroll is posted 50 ms later instead of being made during view creation.
            handler?.postDelayed({ scrollToTime(current) }, 50)
            // Seeds status 0 so the observer attached below has a value to receive.
            // onRecordTypeChanged handles 0 by clearing the bar.
            if (playbackSource!!.playStatus.value == null) {
                playbackSource!!.playStatus.value = 0
            }
        }

        timeBarScrollView.setTimeScrollBarScrollListener(object : TimeBarHorizontalScrollView.ScrollListener {
            // The scroll view reports positions: a drag runs from its start to its stop, and each
            // position in it is the time of the searched day under the bar's middle.
            private var dragging = false

            // Converts a scroll position to the time at that point of the searched day, using the
            // bar width and screen width. Returns null when there is no source or no search.
            private fun timeAt(scrollX: Int): Calendar? =
                playbackSource?.remoteFileSearch?.timeAt(scrollX, timeBar.viewWidth, timeBar.screenWidth)

            override fun onTouchDown(scrollView: HorizontalScrollView) {}

            override fun onTouchUp(scrollView: HorizontalScrollView) {}

            override fun onScrollStart(scrollView: HorizontalScrollView) {
                dragging = true
                onScrollBegin()
            }

            override fun onScrollPositionChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int, hsv: HorizontalScrollView) {
                if (dragging) timeAt(left)?.let { onScroll(it) }
            }

            // The time picked by the drag is handed to the page, which plays from it.
            override fun onScrollStopped(scrollView: HorizontalScrollView) {
                // A stop with no matching start is ignored. The time is taken from the scroll
                // view's final scrollX rather than from the last reported position.
                if (!dragging) return
                dragging = false
                timeAt(scrollView.scrollX)?.let {
                    onScrollFinish(it)
                    notifyTimeChanged(it)
                }
            }

            fun onScrollBegin() {}

            // Runs for each position during a drag. Clearing lastRecordType lets the next status
            // be processed, and the label follows the drag live.
            fun onScroll(time: Calendar) {
                // 用户滑动时暂停自动回滚
                userScrolling = true
                suppressScroll = false

                lastRecordType = -1
                updateRecordTypeLabel(time)

                // 主动回调上层
                notifyCurrentTime(time)
            }

            // Snaps the bar to the exact pixel offset of the chosen time. It keeps userScrolling
            // true so the player cannot move the bar for 2 seconds after the drag.
            fun onScrollFinish(time: Calendar) {
                notifyCurrentTime(time)
                scrollToTime(time)
                userScrolling = true
                // 滑动结束后 2 秒恢复自动回滚
                mainHandler.postDelayed({
                    userScrolling = false
                }, 2000)
                updateRecordTypeLabel(time)
            }
        })

        // Attaches the status observer to the current source and applies the stored zoom.
        onSourceChanged(null, playbackSource)
        updateZoom()
        // Each zoom change on the bar is saved for the current orientation through onZoomChanged.
        val zoomListener = RemoteFileTimeBar.ZoomListener { factor ->
            onZoomChanged(factor)
        }
        if (!timeBar.zoomListeners.contains(zoomListener)) {
            timeBar.zoomListeners.add(zoomListener)
        }
    }

    /** 滚动到 source 中的指定时间 */
    private fun scrollToTime(current: Calendar) {
        // Without this guard, a scroll posted after the fragment is detached would touch views
        // that no longer exist.
        if (!isAdded) return

        // Pixel offset of the time within the day for the current bar width. If there is no
        // search, the offset is 0 and the bar jumps to the start of the day.
        val offset = playbackSource?.remoteFileSearch
            ?.calcOffsetInDay(
                current.timeInMillis,
                timeBar.viewWidth.toInt(),
                timeBar.screenWidth
            ) ?: 0f

        val scrollX = offset.toInt()
        timeBarScrollView.scrollTo(scrollX, 0)
    }

    /** 当 RemoteFileTimeBar 缩放变化时，按横竖屏保存缩放值 */
    private fun onZoomChanged(factor: Float) {
        // Zoom is stored separately for landscape and portrait and read back by updateZoom.
        // Handles of another type drop the value.
        val zoom = factor
        if (isLandscape){
            (playerHandle as? PlaybackPlayerHandle)?.landscapeZoom = zoom
        }else{
            (playerHandle as? PlaybackPlayerHandle)?.portraitZoom = zoom
        }
    }

    /**
     * 回调当前时间
     */
    fun notifyCurrentTime(current : Calendar){
        playbackCallback?.onPlaybackTimeChanged(current)
    }

    /**
     * Follows the player's time with an animated scroll. Example: a tick arriving 1 second after a
     * drag ends is dropped, because userScrolling stays true for 2 seconds.
     */
    override fun onPlayTimeChanged(time: Calendar, trigger: Any) {
        // 1. 正在拖动 / 自动回滚中，都不响应
        if (suppressScroll || userScrolling) return

        // Cleared before the isAdded check, so the next status is reprocessed even when the
        // fragment is detached.
        lastRecordType = -1

        if (!isAdded) return

        // 2. 程序化回滚
        if (playbackSource != null) {
            val offset = (playbackSource!!.remoteFileSearch?.calcOffsetInDay(
                time.timeInMillis,
                timeBar.viewWidth.toInt(),
                timeBar.screenWidth
            ) ?: 0f)

            // Animated with smoothScrollTo, unlike the immediate jump in scrollToTime.
            timeBarScrollView.smoothScrollTo(offset.toInt(), 0)
        }

        updateRecordTypeLabel(time)
    }

    override fun onPlayStopped() {
        AppUtils.resetStateXa(this)
        val container = view?.findViewById<ViewGroup>(R.id.cl_record_type_label_container)
        // INVISIBLE hides the label but keeps its layout space.
        container?.visibility = View.INVISIBLE
    }

    override fun onPlayLoading() {
        AppUtils.resetVisibilityXa(this)
    }

    override fun onCreateComponentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.playback_time_line_component, container, false)
    }

    /**
     * 播放源切换时，把搜索状态的监听从旧源移到新源
     */
    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // The observer moves from the old source to the new one and is bound to this fragment's
        // lifecycle. Resetting lastRecordType makes the new source's first status count even if it
        // equals the old one's last.
        lastRecordType = -1
        (oldSource as? PlaybackDateRangeSource)?.playStatus?.removeObserver(recordTypeObserver)
        (newSource as? PlaybackDateRangeSource)?.playStatus?.observe(this, recordTypeObserver)
        updateZoom()
    }

    fun onSourceUpdated(source: PlaySource?) {}

    fun updateZoom() {
        // In landscape this reads landscapeZoom. It defaults to 7.0 when the handle is not a
        // PlaybackPlayerHandle or holds no value.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        var level = 7.0f

        if (isLandscape){
            if (playerHandle is PlaybackPlayerHandle){
                level = (playerHandle as? PlaybackPlayerHandle)?.landscapeZoom ?: level
            }
        }else{
            if (playerHandle is PlaybackPlayerHandle){
                level = (playerHandle as? PlaybackPlayerHandle)?.portraitZoom ?: level
            }
        }

        // Applied on every call. Example: in portrait with portraitZoom null, level stays 7.0.
        timeBar.setZoom(level)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observer from whatever source is current at this point.
        playbackSource?.playStatus?.removeObserver(recordTypeObserver)
        controller?.removeSourceChangeListener(this)
    }

    override fun onPlayReleased() {
        AppUtils.releaseXa(this)
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
        AppUtils.setDimensionsXa(this, width, height)
    }

    fun onPlayStatusChanged(status: Int) {
        AppUtils.setSizeXa2(this, status)
    }

    fun onSoundChanged(enabled: Boolean) {
        AppUtils.setFlagXa(this, enabled)
    }

    override fun onPlayFinished() {
        AppUtils.clearFlagXa2(this)
    }

    override fun onPlayPaused() {
        AppUtils.clearFlagXa(this)
    }

    override fun onPlaySpeedChanged(speed: Int) {
        AppUtils.setSizeXa(this, speed)
    }

    /**
     * The parent fragment, or null when the parent is not a ComponentFragment, in which case no
     * play callback is registered.
     */
    override val parentComponent: ComponentFragment?
        get() = parentFragment as? ComponentFragment

    override fun onPlayResumed() {
        AppUtils.stopXaCleanup(this)
    }

    override fun onPlayStarted() {
        AppUtils.resetStateXa2(this)
    }

    fun onRecordStarted() {
        AppUtils.resetLayoutXa(this)
    }

    override fun onPlayFailed(errorCode: Int, message: String?) {
        AppUtils.setFlagXaWithText(this, errorCode, message)
    }

    fun setCallback(callback: TabPlaybackMainBaseFragment.PlaybackCallback){
        this.playbackCallback = callback
    }

    /**
     * Only these three types show the label. RECORD_FILTER_NORMAL has a drawable but is not listed
     * here, so a time in a normal recording hides the label.
     */
    val validTypes = listOf(
        RECORD_FILTER_HUMAN,
        RECORD_FILTER_CAR,
        RECORD_FILTER_EVENT
    )


    // 类型 -> 文字资源
    val typeLabelStrings = hashMapOf(
        RECORD_FILTER_HUMAN to R.string.playback_record_filter_human_label,
        RECORD_FILTER_CAR to R.string.playback_record_filter_car_label,
        RECORD_FILTER_EVENT to R.string.activities
    )

    // 类型 -> 颜色圆点资源
    val typeLabelDrawables = hashMapOf(
        RECORD_FILTER_HUMAN to R.drawable.playback_record_filter_human_label,
        RECORD_FILTER_CAR to R.drawable.playback_record_filter_car_label,
        RECORD_FILTER_EVENT to R.drawable.playback_record_filter_event_label,
        RECORD_FILTER_NORMAL to R.drawable.playback_record_filter_normal
    )

    /**
     * 把时间重置到当天零点并回调
     */
    fun resetToMidnight(){
        // Uses the current date in the default time zone and zeroes hours, minutes and seconds;
        // milliseconds are left unchanged. Example: 14:37:12.450 becomes 00:00:00.450 on the same
        // day. Only the callback is notified; the bar is scrolled separately by the caller.
        val zeroTime = Calendar.getInstance()
        zeroTime.set(Calendar.HOUR_OF_DAY, 0)
        zeroTime.set(Calendar.MINUTE, 0)
        zeroTime.set(Calendar.SECOND, 0)
        notifyCurrentTime(zeroTime)
    }


    /** 录像搜索状态变化：3 为搜索成功，其余状态清空时间轴 */
    private fun onRecordTypeChanged(filterType: Int) {

        // Repeated statuses are skipped. Example: 3 followed by 3 loads data once, unless
        // something reset lastRecordType to -1 in between.
        if (lastRecordType == filterType) return
        lastRecordType = filterType

        when (filterType) {

            // These statuses get the same clearing as the else branch below.
            1, 2, 4, 5 -> {
                // 1. 时间重置
                resetToMidnight()

                // 2. 清空时间轴
                timeBar.fileMap = null
                // The cleared bar keeps cloudFiles as an empty list rather than null, while
                // fileMap is null.
                timeBar.cloudFiles = ArrayList()
                timeBar.postInvalidate()

                // 3. 滚动状态重置
                timeBarScrollView.smoothScrollTo(0, 0)
                // Dragging stays off until a later status 3.
                timeBarScrollView.setEnable(false)
            }

            // dayStart and dayEnd from the search are passed as the bar's last two data arguments.
            // In each mode only one of the first two arguments is non-null.
            3 -> {
                if (playbackSource != null) {
                    // 1. 刷新时间轴数据
                    playbackSource?.remoteFileSearch?.let { search ->
                        val recordList = search.dayStart
                        val moveList = search.dayEnd

                        // 2. 设置数据进时间轴
                        if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                            // 云存储
                            val cloudList = search.cloudFiles.files
                            // Cloud data goes through setData with no device files.
                            timeBar.setData(null, cloudList, recordList, moveList)
                        } else {
                            // 设备录像
                            val deviceList = search.getFilesGroupedByType(playbackSource?.channelList)
                            timeBar.setData(deviceList, null, recordList, moveList)
                        }
                    }

                    // 3. 从 playbackSource 拿到显示用的时间
                    val current = playbackSource!!.getCurrentPlayTime()
                    LogUtil.d("ScrollBug", "SEARCH_STATUS_SUCCESS newTime >>> ${current.time}")

                    // 通知外部
                    notifyCurrentTime(current)

                    // 4. 更新 SCROLL 的位置
                    val offset = playbackSource!!.remoteFileSearch?.calcOffsetInDay(
                        current.timeInMillis,
                        timeBar.viewWidth.toInt(),
                        timeBar.screenWidth
                    )?.toInt() ?: 0
                    timeBarScrollView.smoothScrollTo(offset, 0)
                    // 5. 恢复滚动
                    timeBarScrollView.setEnable(true)
                }
            }

            else -> {
                // Covers status 0, including the null mapped by the observer, and every code not
                // matched above.
                resetToMidnight()
                // 清空时间轴数据（避免显示旧内容）
                timeBar.fileMap = null
                timeBar.cloudFiles = ArrayList()
                timeBar.postInvalidate()

                // 回到原点
                timeBarScrollView.smoothScrollTo(0, 0)
                timeBarScrollView.setEnable(false)
            }
        }
    }


    /** 根据当前时间找 Human / Car / Event 类型 */
    fun updateRecordTypeLabel(time: Calendar) {

        // 支持 seekPlayback 的设备不在这里更新标签
        if (cameraInfo?.deviceInfoEx?.isSupportSeekPlayback == true){
            return
        }

        val search = playbackSource?.remoteFileSearch
        var type = -1
        if (search != null) {
            val supportFilter = playbackSource?.playInfo?.deviceInfoEx?.isSupportRecordFilter == true
            val scrollTime = time.timeInMillis
            // Without filter support, only files from getFilesByType(0) are checked. The label
            // reads Event only when the file found has fileType 0.
            if (!supportFilter) {
                // 不支持过滤 → 只判断 Event
                val list = search.getFilesByType(0)
                if (list.isNotEmpty()){
                    val currentEvent = findRecordAt(scrollTime, list)
                    if (currentEvent != null && currentEvent.fileType == 0){
                        type = RECORD_FILTER_EVENT
                    }
                }
            } else {
                // 支持过滤 → 按 Human、Car、Event 的顺序取第一个命中的类型
                val types = if (supportFilter) playbackSource?.channelList else listOf(0)
                if (!types.isNullOrEmpty()) {
                    if (types.contains(RECORD_FILTER_HUMAN)) {
                        val humanList = search.getFilesByType(RECORD_FILTER_HUMAN)
                        if (humanList.isNotEmpty() && findRecordAt(scrollTime, humanList) != null){
                            type = RECORD_FILTER_HUMAN
                        }
                    }

                    if (type == -1 && types.contains(RECORD_FILTER_CAR)) {
                        val carListList = search.getFilesByType(RECORD_FILTER_CAR)
                        if (carListList.isNotEmpty() && findRecordAt(scrollTime, carListList) != null){
                            type = RECORD_FILTER_CAR
                        }
                    }

                    if (type == -1 && types.contains(RECORD_FILTER_EVENT)) {
                        val eventList = search.getFilesByType(RECORD_FILTER_EVENT)
                        if (eventList.isNotEmpty() && findRecordAt(scrollTime, eventList) != null){
                            type = RECORD_FILTER_EVENT
                        }
                    }
                }
            }
        }

        // 仅在需要显示的类型才显示
        if (type in validTypes) {

            // ✅ 1. 显示容器
            val container = view?.findViewById<ViewGroup>(R.id.cl_record_type_label_container)
            container?.visibility = View.VISIBLE

            // ✅ 2. 先换背景（小圆点/前缀图）
            typeLabelDrawables[type]?.let { res ->
                val typeView = view?.findViewById<View>(R.id.record_type_color_label)
                typeView?.setBackgroundResource(res)
            }

            // ✅ 3. 再换文字
            typeLabelStrings[type]?.let { res ->
                val textView = view?.findViewById<TextView>(R.id.tv_record_type_label)
                textView?.setText(res)
            }

        } else {
            // ❌ Normal / 无效时间，全部隐藏
            val container = view?.findViewById<ViewGroup>(R.id.cl_record_type_label_container)
            container?.visibility = View.INVISIBLE
        }
    }


    /**
     * Returns the first file whose start and stop both enclose the time, inclusive. Example: for
     * 10:00–10:05 and 10:05–10:10, a time of 10:05:00 returns the first file. The early exits give
     * correct results only when the list is ordered by start time and the last file ends latest.
     */
    fun findRecordAt(time: Long, list: List<RemoteFileInfo>): RemoteFileInfo? {

        if (list.isEmpty()) return null

        // 快速边界判断
        if (list.first().startTime.timeInMillis > time) return null
        if (list.last().stopTime.timeInMillis < time) return null

        for (rf in list) {
            if (rf.startTime.timeInMillis <= time &&
                rf.stopTime.timeInMillis >= time
            ) {
                return rf
            }
        }
        return null
    }

    /**
     * These record type codes are separate from the playStatus codes handled in
     * onRecordTypeChanged.
     */
    companion object{
        private const val RECORD_FILTER_NORMAL = 1
        private const val RECORD_FILTER_EVENT = 2
        private const val RECORD_FILTER_CAR = 3
        private const val RECORD_FILTER_HUMAN = 4

        /**
         * Returns a new fragment with no callback set. Callers attach one through setCallback.
         */
        @JvmStatic
        fun newInstance(component: ComponentFragment): PlaybackTimeLineFragment{
            return PlaybackTimeLineFragment()
        }
    }
}
