/*
 * Shows the recordings of the current playback source as a three-column grid of cards, each card
 * covering at most one hour, with an "HH:00" header row before each new start hour. A play-status
 * LiveData on the source decides whether the grid is visible, and only state 3 shows it and
 * triggers a rebuild. refreshCardList runs buildAdapterData on an I/O thread, which collects cloud
 * or device files, merges and clips them, cuts them into hour pieces, then tags and filters them
 * by type; the result reaches the adapter on the main thread. Tapping a card or a play-time change
 * marks the entries whose span contains that time, and the edit icon opens a calendar screen and
 * carries a one-time guide.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.playback.cloud.list.CloudVideoCalendarActivity
import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.RecordCardAdapterData
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.base.guide.GuideProcessor
import com.hikvision.hikconnect.playui.base.guide.PlayGuide
import com.hikvision.hikconnect.playui.common.PlaybackMode
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.ysplayer.api.model.playback.IPlaybackFile
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import unnamed.CommonHelpers
import unnamed.Logger2
import unnamed.PlayCallback
import unnamed.PlayComponent
import unnamed.PlaybackCardAdapter
import unnamed.PlaybackDateRangeSource
import unnamed.PlaybackRecordProcessor
import unnamed.R
import unnamed.RecordCardItem

/**
 * Registered as a source-change listener on the controller in onContentViewCreated and removed in
 * onDestroyView; every source change moves the play-status observer to the new source and rebuilds
 * the list.
 */
class PlaybackRecordCardListFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener,
    PlayCallback {

    /**
     * Log tag for the timing lines and the file dump written while the list is built.
     */
    private val tag = "PlaybackRecordCardListFragment"

    // 根据播放状态切换卡片列表的显示
    private val liveDataObserver: Observer<Int> = Observer<Int> { state ->
        playState = state ?: 0
        // States 1, 2, 4 and 5 hide the list and drop any queued edit guide. State 3 is the only
        // one that shows the list and rebuilds it. Any other value, including a null state mapped
        // to 0, hides the list but leaves queued guides alone.
        if (playState == 1 || playState == 2) {
            view?.findViewById<RecyclerView>(R.id.rl_card_list)?.visibility =
                View.GONE
            guideProcessor?.removeGuidesOfType(PlayGuide.GUIDE_EDIT_CLOUD_RECORD)
            updateCloudInfoVisibility()
        } else if (playState == 3) {
            view?.findViewById<RecyclerView>(R.id.rl_card_list)?.visibility =
                View.VISIBLE
            refreshCardList()
        } else if (playState == 4 || playState == 5) {
            view?.findViewById<RecyclerView>(R.id.rl_card_list)?.visibility =
                View.GONE
            guideProcessor?.removeGuidesOfType(PlayGuide.GUIDE_EDIT_CLOUD_RECORD)
            updateCloudInfoVisibility()
        } else {
            view?.findViewById<RecyclerView>(R.id.rl_card_list)?.visibility =
                View.GONE
            updateCloudInfoVisibility()
        }
    }

    /**
     * Starts at -1 and is reset to -1 on every source change, so showEditGuide stays idle until
     * the new source reports state 3.
     */
    private var playState = -1
    /**
     * Types requested from the remote search when the device supports record filtering; the keys
     * of the returned map later become type tags on the cards.
     */
    private val searchTypes = arrayListOf<Int>(4, 3, 2, 1)

    /**
     * Header label for a card's start hour, e.g. 14:37 becomes "14:00". buildAdapterData uses it
     * on the I/O thread, so each format call is wrapped in synchronized because SimpleDateFormat
     * keeps mutable state.
     */
    private val hourFormat = SimpleDateFormat("HH:00", Locale.US)
    private var adapter: PlaybackCardAdapter? = null
    /**
     * Holds the pending list build, so a new refresh or onDestroyView can cancel a stale one
     * before it reaches the adapter.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Set from outside. While it is null, showEditGuide does nothing and the observer skips
     * removing guides.
     */
    var guideProcessor: GuideProcessor? = null

    override val parentComponent: ComponentFragment?
        get() = parentFragment as? ComponentFragment

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.playback_record_card_list_component,
            container,
            false
        )
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // An invalid component closes the whole hosting activity and skips all view setup.
        if (isInvalid) {
            activity?.finish()
            return
        }

        // Passing null as the old source only attaches the play-status observer to the current
        // source and starts a first build.
        onSourceChanged(
            null, playbackSource
        )
        val manuallyGuidePanel =
            getView()?.findViewById<ConstraintLayout>(R.id.cl_cloud_info_container)
        // Cloud playback shows the cloud info panel that holds the edit icon, and other modes hide
        // it; updateCloudInfoVisibility and the deliver step repeat this rule.
        if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            manuallyGuidePanel?.visibility = View.VISIBLE
        } else {
            manuallyGuidePanel?.visibility = View.GONE
        }

        context?.let {
            getView()?.findViewById<ImageView>(R.id.iv_edit)!!
                .setOnClickListener {
                    openCalendarPicker(it)
                }
            // The adapter exists only if a context was available here. Every later use goes
            // through adapter?., so without it refreshes and selections do nothing.
            adapter = PlaybackCardAdapter(
                playbackSource?.playInfo?.deviceInfo?.deviceSerial,
                it,
                R.layout.playback_record_card_header_layout,
                R.layout.playback_record_card_item_layout,
                ArrayList()
            )
            // The position indexes adapterData, which includes header rows; onCardItemClick skips
            // those because headers carry null data.
            adapter?.setOnItemClickListener { a, v, p -> onCardItemClick(a, v, p) }

            getView()?.findViewById<RecyclerView>(R.id.rl_card_list)
                ?.layoutManager = GridLayoutManager(it, 3)
            getView()?.findViewById<RecyclerView>(R.id.rl_card_list)?.adapter =
                adapter
            getView()?.findViewById<RecyclerView>(R.id.rl_card_list)
                ?.setItemViewCacheSize(9)
        }
        // Cancels the build started by onSourceChanged above if it is still pending, and starts
        // one now that the adapter is attached.
        refreshCardList()
        controller?.addSourceChangeListener(this)
    }

    private fun openCalendarPicker(view: View) {
        val intent = Intent(activity, CloudVideoCalendarActivity::class.java)
        // Reads the source currently selected in the play fragment's adapter rather than the
        // cached playbackSource. Nothing is launched unless it is a PlaybackSource with play info.
        val playbackSource = (playFragment?.playAdapter?.selectedPlaySource as? PlaybackSource)
        val playInfo = playbackSource?.playInfo
        if (playInfo != null && playbackSource != null) {
            intent.putExtra(
                "com.hikvision.hikconnect.EXTRA_DEVICE_ID",
                playInfo.deviceInfo.deviceSerial
            )
            intent.putExtra(
                "com.hikvision.hikconnect.EXTRA_CHANNEL_NO",
                playInfo.cameraInfo.channelNo
            )
            // Passes the current play time in epoch milliseconds, or 0 when the source has no
            // current time.
            intent.putExtra(
                "com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE",
                playbackSource.getCurrentPlayTime()?.time?.time ?: 0L
            )
            startActivityForResult(
                intent,
                102
            )
        }
        // The button event is logged on every tap, even when the calendar was not opened.
        CommonHelpers.logAppBtnEvent(120033)
    }


    private fun onCardItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Header rows hold null data and are ignored, as is any card whose start is 0 or less.
        val cardItem =
            this.adapter?.adapterData?.get(position)?.data
        if (cardItem != null && cardItem.start > 0) {
            cardItem.isSelected = true
            val playTime = Calendar.getInstance()
            playTime.timeInMillis = cardItem.start
            // The new time is first sent to the other time components, then the local selection is
            // recomputed so that only entries containing that time stay selected.
            notifyTimeChanged(playTime)
            selectRecordAt(playTime)
        }
        CommonHelpers.logAppBtnEvent(120032)
    }

    /**
     * Same rule as in onContentViewCreated: the panel is visible only in cloud playback mode.
     */
    private fun updateCloudInfoVisibility() {
        val manuallyGuidePanel =
            view?.findViewById<ConstraintLayout>(R.id.cl_cloud_info_container)
        if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            manuallyGuidePanel?.visibility = View.VISIBLE
        } else {
            manuallyGuidePanel?.visibility = View.GONE
        }
    }

    /**
     * In cloud mode this asks for the edit guide, but showEditGuide still requires play state 3
     * and a guide processor.
     */
    override fun loadData() {
        if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            showEditGuide()
        }
    }

    override fun onPlayTimeChanged(time: Calendar, trigger: Any) {
        // Time updates can arrive before the fragment is added or before any card is built; both
        // cases are ignored.
        if (!isAdded) {
            return
        }
        if (adapter?.adapterData.isNullOrEmpty()) {
            return
        }
        selectRecordAt(time)
    }

    private fun refreshCardList() {
        // Start point for the two timing lines in deliver: one when the data reaches the main
        // thread, one after the views are updated.
        val startTime = System.currentTimeMillis()
        // Runs on the main thread through observeOn. Both the success and the error path end here;
        // an error delivers an empty list, so the grid, count and panel are still reset.
        val deliver: (List<RecordCardAdapterData>) -> Unit = { dataList ->
            Logger2.logDebug(
                tag,
                "[TimeStat] refreshView getAdapterData >>> ${System.currentTimeMillis() - startTime}"
            )
            adapter?.let { cardAdapter ->
                cardAdapter.adapterData.clear()
                // adapterData is the list that clicks, selection and onPlayTimeChanged read, so it
                // is replaced together with the adapter's own list.
                cardAdapter.adapterData.addAll(dataList)
                cardAdapter.setList(dataList)
            }
            adapter?.notifyDataSetChanged()
            // card数
            val cardSize = dataList.filter { card ->
                card.data?.source != null
            }.size
            view?.findViewById<TextView>(R.id.tv_count_label)
                ?.text =
                view?.findViewById<TextView>(R.id.tv_count_label)
                    ?.context?.getString(
                        R.string.playback_card_list_count_label,
                        cardSize.toString()
                    )
            if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                view?.findViewById<ConstraintLayout>(R.id.cl_cloud_info_container)?.visibility =
                    View.VISIBLE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.cl_cloud_info_container)?.visibility =
                    View.GONE
            }
            showEditGuide()
            Logger2.logDebug(
                tag,
                "[TimeStat] refreshView finish >>> ${System.currentTimeMillis() - startTime}"
            )
        }
        // Only one build is kept alive: a pending one is disposed so its older result never
        // overwrites a newer one.
        if (refreshDisposable?.isDisposed == false) {
            refreshDisposable?.dispose()
        }
        // buildAdapterData reads the source's search results on an I/O thread, and the adapter and
        // views are touched only on the main thread.
        refreshDisposable =
            Observable.fromCallable { buildAdapterData() }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    deliver(it)
                }, {
                    deliver(emptyList())
                })
    }

    private fun buildAdapterData(): List<RecordCardAdapterData> {
        val data = ArrayList<RecordCardAdapterData>()
        var lastHour = -1
        val calendar = Calendar.getInstance()
        val records = ArrayList<TypedRecordFile>()
        // Cloud files are used as they are: no merging, clipping or hour cutting, and their type
        // sets stay empty.
        if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
            playbackSource?.remoteFileSearch?.cloudFiles?.files?.forEach {
                records.add(
                    TypedRecordFile(
                        HashSet(), it
                    )
                )
            }
        } else {
            val remoteFileSearch = playbackSource?.remoteFileSearch
            // Devices that support record filtering return files grouped by type; the other branch
            // uses only the type 0 files.
            if (playbackSource?.playInfo?.deviceInfoEx?.isSupportRecordFilter == true) {
                val files = remoteFileSearch?.getFilesGroupedByType(searchTypes)
                // 查询符合要求的通道录像，并进行合并
                val channelList = playbackSource?.channelList
                val sortedFiles: ArrayList<RemoteFileInfo>? =
                    remoteFileSearch?.let { remote ->
                        val sortVector = arrayListOf(3, 2, 4, 1, 0)
                        ArrayList<RemoteFileInfo>().apply {
                            sortVector.forEach { type ->
                                val bucket = remote.bucketFor(type) ?: return@forEach
                                this.addAll(bucket.files)
                            }
                        }
                    }
                Logger2.logDebug(tag, "Source record card files >>>>>>>>>>>>>>>>>>>>>>>>>")
                sortedFiles?.forEach {
                    Logger2.logDebug(
                        tag, "[${it.startTime.time}-${it.stopTime.time}]"
                    )
                }
                Logger2.logDebug(tag, "Source record card files <<<<<<<<<<<<<<<<<<<<<<<<<")
                // With no files to merge, this path adds no cards.
                val channelRecords = if (sortedFiles.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // 合并录像片段
                    PlaybackRecordProcessor.mergeRecords(sortedFiles)
                }
                // 按小时切割合并后的视频
                val channelRecordsCrop = splitRecords(channelRecords, 60 * 60 * 1000L)
                // Each hour piece starts with an empty type set, which assignTypeToRecords fills
                // once per entry of the grouped map.
                channelRecordsCrop.forEach {
                    records.add(TypedRecordFile(HashSet<Int>(), it))
                }
                // 为卡片标记录像类型
                if (files.isNullOrEmpty().not()) {
                    files?.forEach { entry ->
                        assignTypeToRecords(records, entry.key, entry.value)
                    }
                }
                // A null channelList keeps every card and an empty one removes them all. Otherwise
                // a card stays only if its type set contains at least one value from channelList.
                if (null != channelList) {
                    if (channelList.isEmpty()) {
                        records.clear()
                    } else {
                        records.filter {
                            var isNormalRecord = false
                            for (channel in channelList) {
                                if (it.type.contains(channel)) {
                                    isNormalRecord = true
                                    break
                                }
                            }
                            isNormalRecord
                        }.also {
                            // The filtered copy replaces the contents of records in place, so the
                            // header loop below reads the filtered result.
                            records.apply {
                                clear()
                                addAll(it)
                            }
                        }
                    }
                }
            } else {
                // Without record filtering, only type 0 files are merged and cut. The merged
                // records whose fileType is 0 are taken before cutting and used to tag the hour
                // pieces with type 2.
                val filesOfType = remoteFileSearch?.getFilesByType(0)
                val channelRecords = if (filesOfType.isNullOrEmpty()) {
                    emptyList()
                } else {
                    PlaybackRecordProcessor.mergeRecords(
                        filesOfType
                    )
                }
                val channelRecordsCrop = splitRecords(channelRecords, 60 * 60 * 1000L)
                val normalRecords = ArrayList<RemoteFileInfo>()
                channelRecords.forEach {
                    if ((it as RemoteFileInfo).fileType == 0) {
                        normalRecords.add(it)
                    }
                }

                channelRecordsCrop.forEach {
                    records.add(TypedRecordFile(HashSet<Int>(), it))
                }
                assignTypeToRecords(records, 2, normalRecords)
            }
        }
        // Records are walked in order, and a header is added whenever the start hour differs from
        // the previous card's. For example, starts at 09:10, 09:50 and 10:05 give "09:00", two
        // cards, then "10:00" and one card. Only the hour of day is compared, so records out of
        // time order can repeat a header.
        records.forEach {
            calendar.timeInMillis = it.data.startTime().timeInMillis
            if (lastHour != calendar.get(Calendar.HOUR_OF_DAY)) {
                // Header rows carry null data, which is how clicks and the count label tell them
                // apart from cards.
                data.add(RecordCardAdapterData(null).apply {
                    isHeader = true
                    header = synchronized(hourFormat) { hourFormat.format(calendar.timeInMillis) }
                })
                lastHour = calendar.get(Calendar.HOUR_OF_DAY)
            }
            // Each card keeps its start and stop in epoch milliseconds, its type set as a list,
            // and the file itself.
            data.add(
                RecordCardAdapterData(
                    RecordCardItem(
                        it.data.startTime().timeInMillis,
                        it.data.stopTime().timeInMillis,
                        it.type.toList(),
                        it.data
                    )
                )
            )
        }
        return data
    }

    /**
     * Adds type to each card whose span overlaps any of the files, with both ends inclusive. For
     * example, a card from 10:00 to 11:00 and a file from 09:30 to 10:15 overlap through the
     * file's stop time, so the card gets the type. Tagging happens only for SD card playback on
     * devices that support seek playback. In every other case the type sets stay empty, and then a
     * non-empty channelList makes the filter in buildAdapterData drop every card.
     */
    private fun assignTypeToRecords(
        records: MutableList<TypedRecordFile>,
        type: Int,
        files: List<IPlaybackFile>
    ) {
        // 设备回放需要单独处理
        if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_SDCARD) {
            if (playbackSource?.playInfo?.deviceInfoEx?.isSupportSeekPlayback == true) {
                records.forEach {
                    val startTime = it.data.startTime().timeInMillis
                    val endTime = it.data.stopTime().timeInMillis
                    files.forEach { tempRecord ->
                        if (
                        // 文件覆盖整张卡片的时段
                            (tempRecord.startTime().timeInMillis < startTime
                                    && tempRecord.stopTime().timeInMillis > endTime)
                            // 文件开始时间落在卡片时段内
                            || (tempRecord.startTime().timeInMillis in startTime..endTime)
                            // 文件结束时间落在卡片时段内
                            || (tempRecord.stopTime().timeInMillis in startTime..endTime)
                        ) {
                            // The type set is a HashSet, so a type matched by several files is
                            // recorded once.
                            it.type.add(type)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectRecordAt(time: Calendar) {
        // Every entry, headers included, is set selected exactly when isTimeInRecordFile accepts
        // the time, which clears earlier selections; the whole list is then rebound.
        adapter?.adapterData?.forEach {
            if (it.isTimeInRecordFile(time)) {
                it.setSelected(true)
            } else {
                it.setSelected(false)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clips each record to the source's start and stop, then cuts it into pieces of at most
     * threshold ms, appended to one list in input order. With a source from 08:00 to 20:00, a
     * record from 07:30 to 09:15 is clipped to 08:00–09:15, then cut into 08:00–09:00 and
     * 09:00:00.001–09:15.
     */
    private fun splitRecords(list: List<IPlaybackFile>, threshold: Long): List<IPlaybackFile> {
        val records = ArrayList<IPlaybackFile>()
        list.forEach {
            splitRecordByDuration(
                // 看一下这个视频超出点位开始或结束了，是的话进行一下切割
                (playbackSource?.let { source ->
                    var startTime: Long? = null
                    var endTime: Long? = null
                    // A null start or end means that side already lies inside the source. A
                    // CutPlaybackFile is built only when a side overshoots; otherwise, or when
                    // there is no source, the record passes on unchanged.
                    if (it.startTime().timeInMillis < source.startTime.timeInMillis) {
                        startTime = source.startTime.timeInMillis
                    }
                    if (it.stopTime().timeInMillis > source.stopTime.timeInMillis) {
                        endTime = source.stopTime.timeInMillis
                    }
                    if (startTime != null || endTime != null) {
                        CutPlaybackFile(
                            if (startTime != null) {
                                Calendar.getInstance().apply {
                                    timeInMillis = startTime
                                }
                            } else {
                                it.startTime()
                            },
                            if (endTime != null) {
                                Calendar.getInstance().apply {
                                    timeInMillis = endTime
                                }
                            } else {
                                it.stopTime()
                            }
                        )
                    } else {
                        null
                    }
                }) ?: it,
                threshold,
                records
            )
        }
        return records
    }

    // 递归切割统一时长的视频
    fun splitRecordByDuration(
        targetRecord: IPlaybackFile,
        duration: Long,
        result: ArrayList<IPlaybackFile>
    ) {
        // A span exactly equal to duration is kept whole. A longer span emits start to
        // start+duration and recurses on the rest starting 1 ms later, so each later piece shifts
        // by 1 ms. For example, 10:00:00.000–12:30 with one hour gives 10:00–11:00, then
        // 11:00:00.001–12:00:00.001, then 12:00:00.002–12:30. Recursion depth grows with the
        // number of pieces.
        if (targetRecord.stopTime().timeInMillis - targetRecord.startTime().timeInMillis > duration) {
            // 确实需要切割
            // 先添加切割点位之前的
            val endTimeInMillis = targetRecord.startTime().timeInMillis + duration
            result.add(
                CutPlaybackFile(
                    Calendar.getInstance().apply {
                        timeInMillis = targetRecord.startTime().timeInMillis
                    },
                    Calendar.getInstance().apply {
                        timeInMillis = endTimeInMillis
                    }
                )
            )
            // When the only time left after the cut is the single millisecond at endTimeInMillis +
            // 1, it is not emitted.
            if (targetRecord.stopTime().timeInMillis > endTimeInMillis + 1) {
                splitRecordByDuration(
                    CutPlaybackFile(
                        Calendar.getInstance().apply { timeInMillis = endTimeInMillis + 1 },
                        Calendar.getInstance().apply { timeInMillis = targetRecord.stopTime().timeInMillis }
                    ),
                    duration,
                    result
                )
            }
        } else {
            // 无需切割
            result.add(targetRecord)
        }
    }

    /**
     * Runs only in state 3 in cloud mode with a guide processor. Any queued guide of this type is
     * removed first so repeated refreshes do not stack it. The real check then runs 100 ms later
     * on the edit icon's message queue; if the icon view is missing, nothing is posted.
     */
    private fun showEditGuide() {
        if (playState == 3) {
            if (playbackSource?.playbackMode == PlaybackMode.PLAY_BACK_FROM_CLOUD) {
                if (guideProcessor == null) return
                val key = PlayGuide.GUIDE_EDIT_CLOUD_RECORD.key
                guideProcessor?.removeGuidesOfType(PlayGuide.GUIDE_EDIT_CLOUD_RECORD)
                val delay = Runnable {
                    val showContext = activity
                    // The fragment may have been detached or hidden during the delay, so
                    // attachment and visibility are checked again when the runnable fires.
                    if (showContext == null || !isAdded || !isVisible) {
                        Logger2.logDebug(
                            "GUIDE",
                            "showGuide guide $key ," +
                                    "currentAttachContext=$showContext" +
                                    " ,isAdded=$isAdded, isVisible=$isVisible" +
                                    ", isSelfContainerShow=$canLoad" +
                                    " , fragment is not visible"
                        )
                        return@Runnable
                    }
                    if (canLoad && guideProcessor != null) {
                        val targetView =
                            view?.findViewById<View>(R.id.iv_edit)
                        if (targetView == null || targetView.visibility == View.GONE) {
                            Logger2.logDebug(
                                "GUIDE", "showGuide guide $key target view [iv_edit] is gone, fragment is not visible"
                            )
                            return@Runnable
                        }
                        // The shown flag is read from the SDK service's store under the guide key,
                        // with false as the default. Any value other than false, null included,
                        // counts as already shown.
                        val isManuallyGuideShown = ARouter.getInstance()
                            .navigation(HikConnectSDKService::class.java)
                            .getObject(key, Boolean::class.java, false)
                        if (isManuallyGuideShown != false) {
                            Logger2.logInfo(
                                "GUIDE",
                                "showGuide show guide [$key], guide is already shown."
                            )
                            return@Runnable
                        }
                        val guide = GuideProcessor.GuideInfo(
                            targetView, PlayGuide.GUIDE_EDIT_CLOUD_RECORD
                        )
                        // The flag is written only on dismissal, so a guide that was enqueued but
                        // never dismissed can be enqueued again on a later call.
                        guide.onDismiss = {
                            ARouter.getInstance().navigation(HikConnectSDKService::class.java)
                                .putObject(key, Boolean::class.java, true)
                        }
                        Logger2.logDebug("GUIDE", "showGuide show guide [$key], enqueue.")
                        guideProcessor?.enqueueGuide(guide)
                    } else {
                        Logger2.logDebug(
                            "GUIDE",
                            "showGuide guide $key ," +
                                    "currentAttachContext=$showContext" +
                                    " ,isAdded=$isAdded, isVisible=$isVisible" +
                                    ", isSelfContainerShow=$canLoad" +
                                    " , fragment is not visible"
                        )
                    }
                }
                view?.findViewById<ImageView>(R.id.iv_edit)
                    ?.postDelayed(delay, 100L)
            }
        }
    }

    /**
     * Pairs a file with the set of type values tagged onto it; equality and hashing use both the
     * set and the file.
     */
    class TypedRecordFile(val type: HashSet<Int>, val data: IPlaybackFile) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is TypedRecordFile -> false
                type != other.type -> false
                data != other.data -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + data.hashCode()
            return result
        }

        override fun toString(): String {
            return "TypedRecordFile(type=$type, data=$data)"
        }
    }

    /**
     * Holds nothing but the two Calendars it was given and returns those same instances. Clipped
     * and cut pieces are built from it.
     */
    inner class CutPlaybackFile(
        private val start: Calendar,
        private val stop: Calendar
    ) : IPlaybackFile {
        override fun startTime(): Calendar {
            return start
        }

        override fun stopTime(): Calendar {
            return stop
        }
    }

    /**
     * Selecting a source triggers no rebuild here; only onSourceChanged does.
     */
    override fun onSourceSelected(source: PlaySource) {
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // Resetting playState keeps the edit guide idle until the new source reports its own
        // status. LiveData then delivers the latest status to the observer once this fragment's
        // lifecycle is active.
        playState = -1
        (oldSource as? PlaybackDateRangeSource)?.playStatus?.removeObserver(
            liveDataObserver
        )
        (newSource as? PlaybackDateRangeSource)?.playStatus?.observe(
            this,
            liveDataObserver
        )
        // Rebuilds for the new source; the observer may rebuild again when it receives state 3.
        refreshCardList()
    }

    /**
     * Detaches from the current source's status, from the controller and from any pending build,
     * so nothing updates the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (playbackSource)?.playStatus?.removeObserver(
            liveDataObserver
        )
        controller?.removeSourceChangeListener(this)
        refreshDisposable?.dispose()
    }

    /**
     * The list is rebuilt from the source's current search results every time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        refreshCardList()
    }

}
