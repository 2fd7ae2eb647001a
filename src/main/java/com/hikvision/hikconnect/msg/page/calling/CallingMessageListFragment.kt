/*
 * Shows a paged list of calling messages with pull-down refresh, pull-up load-more, date headers
 * and a device/date filter. Loading, marking read and deleting go through
 * CallingMessageListPresenter, which reports back through onMessagesLoaded, onLoadError,
 * onLogIdsDone and postLogIds. Those callbacks edit callingList, and callingList is what gets
 * pushed into the adapter with refreshData. EventBus events (RefreshEvent, sticky
 * FilterChangeEvent, CallingReadEvent) trigger reloads or read updates, from registration in
 * onViewCreated until onDestroyView. After a read or delete succeeds, onInitialized fetches the
 * unread count again and notifies the listener.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.model.bean.CallingCountResp
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import unnamed.CallingCountRequest
import unnamed.CallingListScrollListener
import unnamed.CallingMessageAdapter
import unnamed.CallingReadEvent
import unnamed.CheckClickListener
import unnamed.CommonHelpers
import unnamed.DateFormatter
import unnamed.DecorationBuilder
import unnamed.FilterChangeEvent
import unnamed.IoScheduler
import unnamed.ItemClickListener
import unnamed.LoadingLayoutCreator
import unnamed.Logger2
import unnamed.MainSchedulers
import unnamed.MessageCountHelper
import unnamed.R
import unnamed.RefreshEvent
import unnamed.RefreshListener

/**
 * 呼叫消息列表
 */
@SuppressLint("NotifyDataSetChanged")
class CallingMessageListFragment : BaseMessageListFragment<CallingInfo>(), View.OnClickListener {

    companion object {
        private const val TAG = "CallingMessageListFragment"
    }

    /**
     * Created in onViewCreated; any use before that throws, so event handlers depend on it being
     * set before registration.
     */
    lateinit var callingPresenter: CallingMessageListPresenter

    /**
     * Rows loaded so far: page 1 replaces the contents, later pages append, and read/delete
     * results are applied here before being handed to the adapter.
     */
    var callingList: MutableList<CallingInfo> = ArrayList()

    /**
     * Set by CallingReadEvent so onLogIdsDone skips the "marked read" toast for that single read;
     * onListEnd resets it to false before marking a user selection read, so that toast shows.
     */
    var isMarkingRead: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.logWarn(TAG, "${this}onViewCreated: ")
        ARouter.getInstance().inject(this)

        callingPresenter = CallingMessageListPresenter(this)
        // Must stay after the presenter is created: a pending sticky FilterChangeEvent is
        // delivered during register and reaches refreshList, which calls callingPresenter. The
        // isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.view?.findViewById<ImageView>(R.id.empty_image)
            ?.setImageResource(R.drawable.ic_image_default_not_device)
        showFilterFragment(R.id.root_filter_container, false)
        // 初始化下拉刷新、上滑加载
        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
            ?.setLoadingLayoutCreator(LoadingLayoutCreator())
        // BOTH enables pull-down refresh and pull-up load-more; both gestures are handled by
        // RefreshListener.
        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
            ?.setMode(IPullToRefresh.Mode.BOTH)
        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
            ?.setOnRefreshListener(RefreshListener(this))
        // 初始化数据
        Logger2.logDebug(TAG, "${this}initData: ")


        // Maps an adapter position to header text; returns null when the position is outside the
        // items, e.g. with 3 items, position 5 gives null and no date is produced.
        val dateFormatFunc = DateFormatter { position ->
            // 定义现在显示的条目中指定下标的时间
            // 如果Holder不够，下标大于adapter中数据长度，返回null
            var callingTime: String? = null
            if ((adapter?.items?.size ?: 0) > position && position > -1) {
                val calendar = Calendar.getInstance()
                callingTime = adapter?.items?.get(position)?.callingTime
                calendar.time = dateFormat.parse(callingTime)
                callingTime = formatDate(calendar)
            }
            callingTime
        }

        // Each color and size is set both on the builder field and on its Paint so the two stay
        // the same; sizes are converted from dp/sp to pixels first.
        val decorationBuilder = DecorationBuilder(dateFormatFunc, null)
        decorationBuilder.backgroundColor = resources.getColor(R.color.black_white_bg)
        decorationBuilder.backgroundPaint.color = decorationBuilder.backgroundColor
        decorationBuilder.headerHeight = DensityUtil.dp2px(context, 35f)
        decorationBuilder.textColor = resources.getColor(R.color.c13)
        decorationBuilder.textPaint.color = decorationBuilder.textColor
        decorationBuilder.textSize = DensityUtil.sp2px(context, 15f)
        // textSize holds whole pixels, while the Paint takes a float.
        decorationBuilder.textPaint.textSize = decorationBuilder.textSize.toFloat()
        decorationBuilder.textPadding = DensityUtil.dp2px(context, 16f)
        // The !! throws if the list view is missing; the pull-to-refresh wrapper's inner view is
        // the RecyclerView that gets the adapter.
        val recyclerView = this.view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)!!
            .refreshableView as RecyclerView
        adapter = CallingMessageAdapter(activity as AppCompatActivity)
        adapter?.itemListener = ItemClickListener(this)
        adapter?.checkListener = CheckClickListener(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context,
            LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(decorationBuilder)
        recyclerView.addOnScrollListener(CallingListScrollListener(this))
        this.view?.findViewById<TextView>(R.id.retry_button)?.setOnClickListener(this)
        // Opens the filter screen with every device except PYRONIX models, plus the current
        // channel and date filters.
        this.view?.findViewById<ImageView>(R.id.iv_hc_message_filter)!!.setOnClickListener {
            YsLog.log(AppBtnEvent(240003))
            val devices = DeviceManager.getDevice().toMutableList()
            devices.removeIf {
                it.deviceModel == DeviceModel.PYRONIX
            }
            // "-1" stands for "no filter"; the FilterChangeEvent handler treats "-1" the same way,
            // so an empty or missing choice round-trips as unset.
            var deviceSerial: String? = "-1"
            var date: String? = "-1"
            // 3: 通道筛选条件
            val filterChannel = filterFragment?.filterList
                ?.firstOrNull {
                    it.type == 3
                } as? HcFilterChannelBean
            if (null != filterChannel) {
                deviceSerial = filterChannel.deviceSerial
                if (deviceSerial.isNullOrEmpty()) {
                    deviceSerial = "-1"
                }
            }
            // 2: 日期筛选条件
            val chooseDate = filterFragment?.filterList
                ?.firstOrNull {
                    it.type == 2
                } as? HcFilterDateBean
            if (null != chooseDate) {
                date = chooseDate.date
                if (date.isNullOrEmpty()) {
                    date = "-1"
                }
            }
            ARouter.getInstance().navigation(IMsgTempApi::class.java)
                .goToMessageFilter(context, devices, deviceSerial, date)
        }

        // Start state before the first request: empty and retry layouts hidden and spinner shown,
        // then page 1 is loaded with the current filters.
        this.view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
        this.view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        this.view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        callingPresenter.loadCallingList(1, filterFragment?.filterList)

    }

    /**
     * With nothing selected, asks for confirmation and then calls removeLogs with no ids, i.e.
     * clears all. With a selection, confirms deletion of just those ids. The logged event code
     * depends on edit mode.
     */
    override fun onListStart() {
        val ids = adapter?.getSelectedIds()
        if (null == ids || ids.isEmpty()) {
            YsLog.log(AppBtnEvent(160008))
            val builder = AlertDialog.Builder(context)
            builder.setMessage(R.string.clear_all_confirm)
            builder.setNegativeButton(R.string.hc_public_cancel) { dialog, which -> }
            builder.setPositiveButton(R.string.hc_public_ok) { dialog, which ->
                YsLog.log(AppBtnEvent(160009))
                callingPresenter.removeLogs()
            }
            builder.show()
        } else {
            YsLog.log(AppBtnEvent(if (adapter?.isEditMode() == true) 160013 else 160011))
            showDeleteConfirm(*ids.toTypedArray())
        }
    }

    /**
     * Only the positive button deletes; cancel has an empty handler and just closes the dialog.
     */
    fun showDeleteConfirm(vararg ids: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.delete_confirm)
        builder.setNegativeButton(R.string.hc_public_cancel) { dialog, which -> }
        builder.setPositiveButton(R.string.delete) { dialog, which -> callingPresenter.removeLogs(*ids) }
        builder.show()
    }


    /**
     * Marks messages read: with no selection, processLogs(true) with no ids covers all; with a
     * selection, only those ids.
     */
    override fun onListEnd() {
        val ids = adapter?.getSelectedIds()
        if (null == ids || ids.isEmpty()) {
            CommonHelpers.logAppBtnEvent(160007)
            callingPresenter.processLogs(true)
        } else {
            YsLog.log(AppBtnEvent(if (adapter?.isEditMode() == true) 160012 else 160010))
            isMarkingRead = false
            callingPresenter.processLogs(true, *ids.toTypedArray())
        }
    }

    /**
     * Presenter callback for one loaded page: stops the refresh animation, merges the page into
     * callingList, updates the empty layout and footer, then redraws.
     */
    override fun onMessagesLoaded(
        messages: List<CallingInfo>,
        page: Int,
        hasMessage: Boolean,
    ) {
        // 停止下拉刷新
        view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.onRefreshComplete()
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE

        if (page == 1) { // 下拉刷新
            this.callingList.clear()
            this.callingList.addAll(messages)
        } else { // 上滑加载
            this.callingList.addAll(messages)
        }

        // When the list is empty, only the empty layout is shown and the footer setting is left
        // unchanged.
        if (callingList.isEmpty()) {
            setNoMessageLayoutVisibility(true)
        } else {
            setNoMessageLayoutVisibility(false)
            // 当前分页已加载所有媒体，取消上滑
            val loadComplete = this.callingList.size < 15 ||
                    messages.size < 15 || !hasMessage
            view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
                ?.setFooterRefreshEnabled(!loadComplete)
        }

        adapter?.refreshData(callingList)
        adapter?.notifyDataSetChanged()
        onVisibilityChanged(hasLoaded)
    }

    override fun onRefreshState(isEditMode: Boolean) {
        adapter?.setEditMode(isEditMode)
    }

    override fun onPageReset() {
        adapter?.clearSelection()
    }

    /**
     * Selects every item in the adapter.
     */
    override fun onPageClear() {
        adapter?.selectAll()
    }

    /**
     * READ_ALL marks every message read, like onListEnd with no selection. EDIT only calls
     * setLoading(true) and logs the click.
     */
    override fun onViewAttached(view: View) {
        showMenuPopup(view) { type ->
            if (type == BaseMessageListFragment.MenuItem.READ_ALL.type) {
                callingPresenter.processLogs(true)
                CommonHelpers.logAppBtnEvent(240000)
            } else if (type == BaseMessageListFragment.MenuItem.EDIT.type) {
                setLoading(true)
                YsLog.log(AppBtnEvent(160005))
            }
        }
    }

    /**
     * Any RefreshEvent reloads page 1 with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(event: RefreshEvent) {
        refreshList()
    }

    /**
     * Sticky, so a filter chosen while this fragment had no registration is applied once it
     * registers. An empty or "-1" date or serial becomes a null bean, meaning that filter is
     * unset. The device name falls back to the serial when the device is not found locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: FilterChangeEvent) {
        Logger2.logDebug(TAG, "onEventMainThread() called with: event = [$event]")
        var chooseDate: HcFilterDateBean? = null
        val date = event.date
        if (!date.isNullOrEmpty() && date != "-1") {
            chooseDate = HcFilterDateBean()
            chooseDate.date = date
        }
        var filterChannel: HcFilterChannelBean? = null
        val deviceSerial = event.deviceSerial
        if (!deviceSerial.isNullOrEmpty() && deviceSerial != "-1") {
            filterChannel = HcFilterChannelBean()
            val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local()
            val deviceName = if (deviceInfoExt == null) deviceSerial else deviceInfoExt.deviceInfo.name
            filterChannel.deviceSerial = deviceSerial
            filterChannel.deviceName = deviceName
        }
        // The filter fragment receives the new date and channel; the third argument is always null
        // here.
        this.filterFragment?.updateDateFromFilter(chooseDate, filterChannel, null)

        // Clears the shown rows and reloads page 1 so results match the new filters.
        onFilterCancel()
    }

    /**
     * Clearing before reloading makes the adapter empty, so refreshList shows the spinner instead
     * of the old rows.
     */
    override fun onFilterCancel() {
        this.callingList.clear()
        adapter?.refreshData(callingList)
        adapter?.notifyDataSetChanged()
        // 刷新列表
        refreshList()
    }

    override fun onFilterSelectAll() {
        CommonHelpers.logAppBtnEvent(240005)
    }

    /**
     * Always requests page 1. The spinner appears only when the adapter is empty, so existing rows
     * stay visible during a refresh.
     */
    fun refreshList() {
        // 刷新状态
        view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
        if ((adapter?.itemCount ?: 0) > 0) {
            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        } else {
            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        }
        // 刷新
        callingPresenter.loadCallingList(1, filterFragment?.filterList)

    }

    /**
     * Fetches the unread calling count on the IO scheduler and stores it in
     * MessageCountHelper.msgCount. On success it calls listener?.onRetry on the main thread;
     * failures are only logged. addDisposable ties the request to the base fragment.
     */
    override fun onInitialized() {
        addDisposable(Observable.fromCallable {
            MessageCountHelper.msgCount?.callingUnreadCount =
                (CallingCountRequest(0).fetchRemote() as CallingCountResp).count
        }.subscribeOn(IoScheduler.IO)
            .observeOn(MainSchedulers.main())
            .subscribe({
                listener?.onRetry()
            }, { e ->
                Logger2.logWarn(TAG, "onInitialized: $e")
            }))
    }

    /**
     * The retry layout appears only when nothing is displayed, so a failed load-more keeps the
     * current rows and only stops the animation.
     */
    override fun onLoadError(errorCode: Int, e: YSNetSDKException?) {
        // 停止上滑加载动画
        view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.onRefreshComplete()
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        if (adapter?.itemCount == 0) { // 空布局
            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.VISIBLE
        }
        // 关闭无消息布局
        view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
        super.onLoadError(errorCode, e)
    }

    /**
     * Handles only isRead == true; with false, nothing happens here. Non-empty ids mark the
     * matching rows read, empty ids mark every row read, then the view and unread count are
     * refreshed.
     */
    override fun onLogIdsDone(isRead: Boolean, vararg ids: String) {
        if (isRead) {
            setLoading(false)

            if (ids.isNotEmpty()) {
                for (id in ids) {
                    callingList.forEach { message ->
                        if (id == message.callingId) {
                            Logger2.logDebug(TAG, "equals: $id")
                            // msgStatus 1 marks a row read locally. Example: ids ["a"] with rows
                            // a, b sets only a.
                            message.msgStatus = 1
                        }
                    }
                }
                // 标记成已读时单独处理
                if (!isMarkingRead) {
                    showToast(getString(R.string.message_make_read_success))
                }
            } else {
                callingList.forEach { callingInfo ->
                    Logger2.logDebug(TAG, "equals: $id")
                    callingInfo.msgStatus = 1
                }
                showToast(getString(R.string.alarm_message_check_success))
            }
            adapter?.refreshData(callingList)
            adapter?.notifyDataSetChanged()

            if (callingList.size == 0) {
                setNoMessageLayoutVisibility(true)
            }
            // An empty adapter triggers a reload of page 1.
            if (adapter?.itemCount == 0) {
                refreshList()
            }

            onInitialized()
        }
    }

    /**
     * Called after a deletion: removes the matching rows, or all rows when ids is empty. Then it
     * redraws, shows a toast, reloads if nothing remains and refreshes the unread count.
     */
    override fun postLogIds(isRead: Boolean, vararg ids: String) {
        super.postLogIds(isRead, *ids)
        setLoading(false)
        if (ids.isNotEmpty()) {
            for (id in ids) {
                // One pass per id; e.g. ids [x, y] on rows [x, y, z] leaves [z].
                callingList.removeIf {
                    if (id == it.callingId) {
                        Logger2.logDebug(TAG, "equals: $id")
                        return@removeIf true
                    }
                    return@removeIf false
                }
            }
        } else {
            callingList.clear()
        }

        adapter?.refreshData(callingList)
        adapter?.notifyDataSetChanged()
        onVisibilityChanged(hasLoaded)

        showToast(getString(R.string.delete_success))
        // Once every shown row is deleted, page 1 is fetched again so remaining server messages
        // appear.
        if (adapter?.itemCount == 0) {
            refreshList()
        }
        onInitialized()
    }

    /**
     * The retry layout is hidden in both branches; only the empty layout toggles.
     */
    fun setNoMessageLayoutVisibility(showEmpty: Boolean) {
        Logger2.logDebug(TAG, "setNoMessageLayoutVisibility() called with: visible = [$showEmpty]")
        if (showEmpty) {
            //空页显示
            view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        }
    }

    /**
     * Only the retry button is handled; other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.retry_button -> {
                refreshList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated; a recreated view registers again there.
        EventBus.getDefault().unregister(this)
        Logger2.logWarn(TAG, "onDestroyView: ")
    }

    override fun onResume() {
        super.onResume()
        Logger2.logWarn(TAG, "${this}onResume: ")
    }

    /**
     * Sets isMarkingRead on every event, but only status 0 asks the presenter to process that
     * single calling id with isRead false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(event: CallingReadEvent) {
        Logger2.logDebug(TAG, "onEventMainThread() called with: event = [$event]")
        this.isMarkingRead = true
        if (event.status == 0) {
            callingPresenter.processLogs(false, event.callingid)
        }
    }

}
