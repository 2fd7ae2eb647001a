/*
 * Shows the cloud recordings of the current playback source as a horizontal strip whose screen
 * center marks the play time, and keeps that strip in step with playback. Once the view is
 * created, the fragment builds the list, decoration, adapter and listeners, then subscribes to the
 * source's play status; status changes and resume reload the list from the source's remote search
 * results. setCloudFiles fills both the processor's data and the adapter's list and clears the
 * cached current segment. syncToTime finds the segment for a timestamp, marks it selected and,
 * after a short delay, scrolls that time's fraction of the segment to the center; getTimeAtCenter
 * maps the scroll position back to a time.
 */
package com.hikvision.hikconnect.playback.timebar.component.main_v2.page

import android.os.Bundle
import io.reactivex.disposables.Disposable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.playback.timebar.component.main_v2.widget.CloudFileProcessor
import com.hikvision.hikconnect.playui.base.component.base.page.ComponentFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.utils.Utils
import kotlin.jvm.internal.Ref
import unnamed.CloudFileQuery
import unnamed.CloudListScrollListener
import unnamed.CloudSegmentAdapter
import unnamed.CloudSegmentItemListener
import unnamed.LogUtil
import unnamed.PlayComponent
import unnamed.PlaybackCloudSegmentScrollListener
import unnamed.PlaybackDateRangeSource
import unnamed.R
import unnamed.SegmentItemDecoration
import unnamed.SegmentItemTouchListener
import unnamed.ViewIds
import java.util.Calendar
import java.util.Locale

class PlaybackCloudSegmentFragment : PlaybackTimeComponentFragment(), PlayComponent.SourceChangeListener {

    // region Fields

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var cloudAdapter: CloudSegmentAdapter
    /**
     * Handed to the adapter's constructor; getTimeAtCenter and the fallback search in syncToTime
     * index into it by adapter position.
     */
    private val cloudFiles = ArrayList<CloudFile>()
    /**
     * Last adapter position scrollToRatio aimed at; a new target below it makes the off-screen
     * path use the leftward offset.
     */
    private var currentPosition: Int = 0

    /**
     * Fraction inside the target segment, already clamped to 0..1 by scrollToRatio.
     */
    private var progressRatio: Double = 0.toDouble()
    var scrollPending: Boolean = false

    var initialized: Boolean = false

    // 记录当前的时间所对应索引
    internal var currentCloudIndex: Int = -1
    /**
     * Segment matched by the last syncToTime, paired with currentCloudIndex; setCloudFiles clears
     * both so the next sync searches again.
     */
    internal var currentCloudFile: CloudFile? = null
    // 模块是否正在加载数据处于加载状态
    internal var loading: Boolean = false

    /**
     * Last play status handled; -1 guarantees the next status is processed even if it repeats the
     * old value.
     */
    private var playState: Int = -1

    /**
     * One shared instance, so the exact observer added to a source can later be removed from it.
     */
    private val stateObserver = Observer<Int> { value -> onPlayStateChanged(value) }

    var listener: TabPlaybackMainBaseFragment.PlaybackCallback? = null

    /**
     * Its helper data holds the list searched in syncToTime and a current file that short-cuts the
     * search; the binary search expects it ordered by time.
     */
    private var cloudFileProcessor = CloudFileProcessor()

    var pendingSource: Disposable? = null

    // endregion

    // region override

    override fun onCreateComponentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.playback_cloud_segment_component, container, false)
    }

    override fun onComponentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // When invalid, the host activity is closed and none of the list, adapter or listeners are
        // set up.
        if (isInvalid) {
            activity?.finish()
            return
        }
        controller?.addSourceChangeListener(this)
        val context = activity
        if (context != null) {
            val displayMetrics = context.resources.displayMetrics
            val rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            // Half the screen width, e.g. 540 px on a 1080 px wide screen, is passed to the item
            // decoration along with the RTL flag and the 4 dp spacing.
            val pad = displayMetrics.widthPixels / 2
            // 每个云的segment间距
            val SpacingPixels = Utils.dp2px(context, 4F)

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.layoutManager = layoutManager
            recyclerView
                ?.addItemDecoration(SegmentItemDecoration(this, rtl, SpacingPixels, pad))

            cloudAdapter = CloudSegmentAdapter(
                playSource as? PlaybackSource,
                cloudFiles,
                context,
                isLandscape
            )
            cloudAdapter.itemListener = CloudSegmentItemListener(this)
            recyclerView?.adapter = cloudAdapter

            recyclerView?.addOnScrollListener(CloudListScrollListener(this, cloudAdapter, cloudAdapter, 3))

            val onItemTouchListener = SegmentItemTouchListener(context, this)
            val onScrollListener = PlaybackCloudSegmentScrollListener(this)
            recyclerView?.addOnItemTouchListener(onItemTouchListener)
            recyclerView?.addOnScrollListener(onScrollListener)
            // Subscribes to the source already present, since no change event arrives for it.
            onSourceChanged(null, playbackSource)
        }
    }

    override fun onSourceSelected(source: PlaySource) {
    }

    override fun onSourceChanged(oldSource: PlaySource?, newSource: PlaySource?) {
        // Resetting here makes the first status from the new source always handled.
        playState = -1
        (oldSource as? PlaybackDateRangeSource)?.apply {
            playStatus?.removeObserver(stateObserver)
        }
        (newSource as? PlaybackDateRangeSource)?.apply {
            playStatus?.observe(this@PlaybackCloudSegmentFragment, stateObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        loadCloudFiles()
    }

    override fun onTimeChanged(time: Calendar, triggerView: Any) {
        if (isAdded.not()) {
            return
        }
        // A seek clears the remembered status so a repeated status afterwards still takes effect.
        playState = -1
        syncToTime(time.timeInMillis)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playbackSource?.playStatus?.removeObserver(stateObserver)
        controller?.removeSourceChangeListener(this)
    }

    // endregion

    override val parentComponent: ComponentFragment? get() {
        return parentFragment as? ComponentFragment
    }

    private val recyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.segment_list)

    private fun onPlayStateChanged(state: Int?) {
        // A null status becomes 0, which falls to the else branch and only hides the list.
        val value = state ?: 0
        // Duplicate statuses are ignored until playState is reset by a source change or a seek.
        if (playState == value) {
            return
        }
        playState = value
        when (value) {
            // Statuses 1, 2, 4 and 5 empty the list and hide it; only 3 shows it and reloads, and
            // any other value hides it without clearing.
            1, 2 -> {
                setCloudFiles(emptyList())
                recyclerView?.visibility = View.GONE
            }
            3 -> {
                recyclerView?.visibility = View.VISIBLE
                loadCloudFiles()
            }
            4, 5 -> {
                setCloudFiles(emptyList())
                recyclerView?.visibility = View.GONE
            }
            else -> recyclerView?.visibility = View.GONE
        }
    }

    // 加载云信息
    fun loadCloudFiles() {
        val source = playSource as? PlaybackSource
        val cloudFiles = source?.remoteFileSearch?.cloudFiles?.files
        // With no playback source or no search result the argument is null, and setCloudFiles then
        // keeps the old list; an empty result clears it.
        setCloudFiles(cloudFiles?.asIterable()?.map {
            CloudFile.wrap(it)
        })

        // The 60 ms delay gives the RecyclerView time to lay out the new items before scrolling to
        // the current play time.
        recyclerView?.postDelayed({
            updateTimeFromSource()
        }, 60L)
    }

    fun getTimeAtCenter(view: RecyclerView): Long {
        // With no segments, returns today's midnight in the local zone; milliseconds are not
        // reset.
        if (cloudFiles.isEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            return calendar.getTimeInMillis()
        }

        val centerX = view.width / 2
        // 将中间点对应 adapterPosition 和 childView，计算出中间点对应的偏移比例
        var pos = 0;
        var currentRatio = 0.0
        var i = view.getChildCount() - 1
        // 遍历从后往前
        while (i >= 0) {
            val child = view.getChildAt(i--)
            if (child.left <= centerX) {
                pos = view.getChildLayoutPosition(child)
                currentRatio = (centerX - child.left).toDouble() / child.width
                break
            }
        }
        // 定位到 adapterPosition 对应的 CloudFile 然后根据偏移比例计算出中间点对应的时间
        val currentCloudFile = cloudFiles[pos]
        val offset = ((currentCloudFile.stopTime - currentCloudFile.startTime) * currentRatio).toLong()
        return currentCloudFile.startTime + offset
    }

    // 查询缺少详情的云录像
    private fun queryCloudFileDetails(
        deviceInfo: DeviceInfoEx,
        cameraInfo: CameraInfoEx?,
        noDetailCloudFiles: List<CloudFile>,
        fileList: List<CloudFile>
    ): List<CloudFile> {
        val deviceSerial = deviceInfo.deviceSerial
        // Channel 1 is used when no camera info is given.
        val channelNo = cameraInfo?.channelNo ?: 1
        return CloudFileQuery(deviceSerial, channelNo, noDetailCloudFiles).get() as List<CloudFile>
    }

    // 设置云录像
    fun setCloudFiles(cloudFiles: List<CloudFile>?) {
        // Null leaves both lists and the cached segment untouched.
        if (cloudFiles == null) {
            return
        }
        cloudFileProcessor.apply {
            helper.data.fileList.clear()
            helper.data.currentFile = null
        }
        // 重置处理器中的数据并添加云录像
        cloudFileProcessor.helper.data.let { data ->
            data.fileList.clear()
            data.currentFile = null
            if (cloudFiles.isNotEmpty()) {
                data.fileList.addAll(cloudFiles)
                data.fileList.last().stopTime
                data.fileList.first().startTime
                // The processor's current file defaults to the first recording, which the fast
                // path in syncToTime checks first.
                if (data.currentFile == null) {
                    data.currentFile = data.fileList[0]
                }
            }
        }

        if (cloudFileProcessor.helper.data.fileList.size > 0) {
            val arrayList = ArrayList<CloudFile>()
            arrayList.add(cloudFileProcessor.helper.data.fileList[0])
        }
        currentCloudFile = null
        currentCloudIndex = -1
        // The adapter list is replaced wholesale with the same input as the processor, so indexes
        // in both lists match.
        cloudAdapter.cloudFiles.clear()
        cloudAdapter.cloudFiles.addAll(cloudFiles)
        cloudAdapter.notifyDataSetChanged()
    }

    // 从数据源更新CloudFile
    private fun syncCloudFiles(list: List<CloudFile>?) {
        // 从数据源中更新CloudFile列表
        cloudFileProcessor.helper.data.fileList.forEach { cf ->
            cloudFiles.forEach {
                if (cf.fileId == it.fileId) {
                    cf.copy(it)
                }
            }
        }
        loading = false
    }

    fun onSyncError(throwable: Throwable) {
        throwable.printStackTrace()
        loading = false
    }

    internal fun updateTimeFromSource() {
        // 当前fragment没有依附到上下文中，忽略接下来的更新推送
        if (isAdded.not()) {
            return
        }

        // Without a playback source or a current play time, nothing is synced.
        val time = (playSource as? PlaybackSource)?.getCurrentPlayTime()?.timeInMillis ?: return

        syncToTime(time)
    }

    // 将云录像列表调整到指定的时间戳上
    fun syncToTime(time: Long) {

        // 当前fragment没有依附到上下文中，忽略接下来的更新推送
        // 列表处于滚动过程中，忽略接下来的更新推送

        if (isAdded.not()) {
            return
        }
        // Syncing is skipped while the list is dragged or settling, so programmatic scrolling
        // never fights a user's scroll.
        if (recyclerView?.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        // 判断当前时间是否还在当前云片段内，在则直接滚动到对应比例
        currentCloudFile?.apply {
            // Interval is half-open [start, stop); e.g. start 1000, stop 2000, time 1500 scrolls
            // to ratio 0.5 of the current index.
            if (time >= startTime && time < stopTime) {
                scrollToRatio(currentCloudIndex, (time - startTime).toDouble() / (stopTime - startTime))
                return
            }
            currentCloudFile = null
            currentCloudIndex = -1
        }

        // 计算当前时间对应的CloudFile
        val cloudFile: CloudFile? = cloudFileProcessor?.let {
            val data = it.helper.data
            val current = data.currentFile
            if (current != null && time < current.stopTime && time >= current.startTime) {
                return@let data.currentFile
            }
            // 二分查找，查找结束仍未命中时返回最后比较的云录像
            var low = 0
            var high = data.fileList.size - 1
            while (low <= high) {
                val mid = (low + high) / 2
                val file = data.fileList[mid]
                if (low == high) {
                    return@let file
                }
                if (time >= file.stopTime) {
                    low = mid + 1
                } else if (time >= file.startTime) {
                    return@let file
                } else {
                    high = mid - 1
                }
                if (low > high) {
                    return@let file
                }
            }
            null
        }
        currentCloudFile = cloudFile
        var index = -1
        if (cloudFile != null) {
            cloudFileProcessor?.let {
                index = it.helper.data.fileList.indexOf(cloudFile)
            }
        }
        if (index >= 0) {
            // The processor index doubles as the adapter position, which holds because
            // setCloudFiles fills both lists from the same input.
            cloudAdapter.selectedIndex = index
            cloudAdapter.notifyDataSetChanged()
        }
        currentCloudIndex = index

        // The block reads currentCloudFile and currentCloudIndex when it runs 90 ms later, so a
        // later sync or setCloudFiles in between changes the target.
        handler?.postDelayed({
            // 若当前RecyclerView出现了重新布局，那么StopTime和CloudIndex可能不正确
            // 使用一个延时操作，等RecyclerView布局完成后再判断

            // 当前视觉上未包含此 time，则尝试移动进入

            // 没有对应 CurrentIndex ，需要找到最近的可移动的index
            currentCloudFile?.let {
                val widthTime = it.stopTime - it.startTime
                val startTime = time - it.startTime
                // A neighbour returned by the search gives a ratio outside 0..1, e.g. (15 - 0) /
                // 10 = 1.5, which scrollToRatio clamps to 1.0, its right edge.
                scrollToRatio(currentCloudIndex, startTime.toDouble() / widthTime)
            } ?: run {
                // 采用遍历查找方式
                for (index in (0..cloudFiles.size - 1)) {
                    when (index) {
                        // 第0个云录像，判断的是左边
                        0 -> if (cloudFiles[index].startTime > time) {
                            // 判断和第一个视频间的关系
                            scrollToRatio(index, 0.0)
                            break
                        }
                        // 最后一个云录像，判断的是右边
                        cloudFiles.size - 1 -> if (cloudFiles[cloudFiles.size - 1].stopTime < time) {
                            // 判断和最后一个边的关系
                            scrollToRatio(index, 1.0)
                            break
                        }
                        // 中间所有的云录像
                        else -> {
                            // 判断和前后云录像间的关系
                            val leftCloudFile = cloudFiles[index - 1]
                            val centerCloudFile = cloudFiles[index]
                            val rightCloudFile = cloudFiles[index + 1]
                            // time 在相邻2个视频之间，移动到左边视频靠右位置
                            if (leftCloudFile.stopTime < time && centerCloudFile.startTime > time) {
                                scrollToRatio(index - 1, 1.0)
                                break
                            }
                            // time 在当前视频与右边视频之间，移动到当前视频靠右位置
                            else if (centerCloudFile.stopTime < time && rightCloudFile.startTime > time) {
                                scrollToRatio(index, 1.0)
                                break
                            }
                        }
                    }
                }
            }
        }, 90L)
    }

    private fun scrollToRatio(right: Int, ratio: Double) {
        // Negative indexes, e.g. the -1 left by a failed search, and a detached or hidden fragment
        // do nothing.
        if (right < 0 || isAdded.not() || isVisible.not()) {
            return
        }
        val useAnimation = currentPosition > right
        val cRatio = Math.max(0.0, Math.min(ratio, 1.0))

        currentPosition = right
        progressRatio = cRatio
        // The child index is the adapter position minus the first visible one, so a view is found
        // only when the target is laid out.
        val view: View? = recyclerView?.getChildAt(currentPosition - layoutManager.findFirstVisibleItemPosition())

        if (view != null) {
            LogUtil.d("scrollCloudListView1111", view.left.toString() + "  " + view.width + "  " + progressRatio + "  " + (layoutManager.width / 2).toString() + "  " + 0.toString())
            // 获取目标控件在 recyclerView 的绝对位置
            val left = view.left + view.width * progressRatio - layoutManager.width / 2 + 0

            recyclerView?.smoothScrollBy(left.toInt(), 0)
        } else {
            val globalPosition = Ref.IntRef()
            // For an off-screen target the offset is built from the first child's width, or 0 with
            // no children, since the target's own width is unknown yet.
            val width = if ((recyclerView?.childCount ?: 0) > 0) {
                // 父视图中某个子控件的宽度
                recyclerView?.getChildAt(0)?.width ?: 0
            } else {
                0
            }

            // With a 300 px child in a 1080 px list, moving to a lower position scrolls by -540 +
            // 300 = -240, otherwise by 540 - 300 = 240.
            if (useAnimation) {
                globalPosition.element = (-layoutManager.width / 2 + width)

            } else {
                globalPosition.element = layoutManager.width / 2 - width

            }

            // Jumps to the target first, then smooth-scrolls by the offset after 60 ms so the jump
            // has been laid out.
            recyclerView?.scrollToPosition(currentPosition)
            recyclerView?.postDelayed({
                scrollByPending(globalPosition)
            }, 60L)
        }
    }

    fun scrollByPending(pos: Ref.IntRef) {
        // A hidden fragment skips the delayed scroll.
        if (isVisible.not()) return
        recyclerView?.smoothScrollBy(pos.element, 0)
    }

}
