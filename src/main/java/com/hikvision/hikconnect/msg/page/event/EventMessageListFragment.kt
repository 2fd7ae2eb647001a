package com.hikvision.hikconnect.msg.page.event

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.event.RefreshMessageEvent
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.arouter.cameralist.DeviceListService
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlarmLogCache2
import unnamed.CommonHelpers
import unnamed.DateFormatter
import unnamed.DecorationBuilder
import unnamed.EventListLoadingLayoutCreator
import unnamed.EventMessageItemClickListener
import unnamed.EventMessageListAdapter
import unnamed.ItemMessageCompleteEvent
import unnamed.Logger2
import unnamed.MessageCountHelper
import unnamed.MessageItemLongClickListener
import unnamed.MessageScrollListener
import unnamed.OnRefreshListener2
import unnamed.OutsideMsgUpdateEvent
import unnamed.PyroMessageDb
import unnamed.R
import unnamed.SelectAlarmEvent
import unnamed.UnreadMarkCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import java.util.Date

class EventMessageListFragment : BaseMessageListFragment<AlarmLogInfoEx>() {

    private val TAG = "EventMessageListFragment"
    var presenter: EventMessageListPresenter? = null
    /**
     * 为 true 时，标记已读成功后不弹出提示
     */
    var toast = false

    var lightMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TimeConsumingEzLogTools.startRecordTime(TimeConsumingEzLogTools.Category.MSGLIST.value)
        TimeConsumingEzLogTools.startTime1(TimeConsumingEzLogTools.Category.MSGLIST.value)
    }

    override fun onResume() {
        super.onResume()
        // 主线程空闲时结束消息列表耗时统计
        Looper.myQueue().addIdleHandler {
            TimeConsumingEzLogTools.stopTime1(TimeConsumingEzLogTools.Category.MSGLIST.value)
            // Returning false removes the idle handler, so the timing stops once per resume.
            false
        }
        Logger2.logWarn(TAG, "onResume() $this")
    }

    override fun onViewAttached(view: View) {
        showMenuPopup(view) { i ->
            if (i == BaseMessageListFragment.MenuItem.READ_ALL.type) { // 全部已读
                presenter?.updateAlarmLogsReadState(true)
                CommonHelpers.logAppBtnEvent(240000)
            } else if (i == BaseMessageListFragment.MenuItem.EDIT.type) { // 编辑
                setLoading(true)
                YsLog.log(AppBtnEvent(160005))
            }
            Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册消息接受者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        presenter = EventMessageListPresenter(this)

        this.view?.findViewById<ImageView>(R.id.empty_image)?.setImageResource(R.drawable.ic_image_default_not_device)
        showFilterFragment(R.id.root_filter_container, true)

        val messageList = this.view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
        messageList?.setLoadingLayoutCreator(EventListLoadingLayoutCreator(this))
        messageList?.setMode(IPullToRefresh.Mode.BOTH)
        messageList?.setOnRefreshListener(OnRefreshListener2(this))
        setEmptyViewState(EMPTY_STATE_NORMAL)

        val decoration = DecorationBuilder(DateFormatter { i -> getAlarmStartTimeText(i) }, null)
        val backgroundColor = resources.getColor(R.color.black_white_bg)
        decoration.backgroundColor = backgroundColor
        // Colours and text size are set both on the decoration fields and on their paints, so both
        // stay in step.
        decoration.backgroundPaint.color = backgroundColor
        // Section headers are 35dp tall, with 15sp text inset 16dp from the left.
        val itemHeight = DensityUtil.dip2px(context, 35f)//更新高度
        decoration.itemHeight = itemHeight
        val textColor = resources.getColor(R.color.c13)
        decoration.textColor = textColor
        decoration.textPaint.color = textColor
        val textSize = DensityUtil.sp2px(context, 15f)
        decoration.textSize = textSize
        decoration.textPaint.textSize = textSize.toFloat()
        val textOffset = DensityUtil.dip2px(context, 16f)//左边距
        decoration.textOffset = textOffset
        // lightMode is read only here, so it has to be set before the view is created to affect
        // the section header background.
        if (lightMode) {
            val lightMode = resources.getColor(R.color.bg_event_msg_page_light_mode)
            decoration.backgroundColor = lightMode
            decoration.backgroundPaint.color = lightMode
        }
        val refreshableView = messageList!!.refreshableView as RecyclerView
        refreshableView.setHasFixedSize(true)
        val act = activity
        // Without an attached activity no adapter is created and the list stays without one.
        if (act != null) {
            val adapter = EventMessageListAdapter(act)
            adapter.checkListener = EventMessageItemClickListener(this)
            adapter.itemListener = MessageItemLongClickListener(this)
            this.adapter = adapter
            refreshableView.adapter = adapter
            // Cached logs are shown at once, before reloadMessages returns fresh data.
            adapter.refreshData(AlarmLogCache2.getInstance().alarmLogList)
            val layoutManager = LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false)
            refreshableView.layoutManager = layoutManager
            refreshableView.addItemDecoration(decoration)
            refreshableView.addOnScrollListener(MessageScrollListener(this))
        }
        this.view?.findViewById<TextView>(R.id.retry_button)?.setOnClickListener { view -> onRetryClick(view) }
        this.view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.setOnClickListener { view -> onUnreadLayoutClick(view) }
        this.view?.findViewById<ImageView>(R.id.iv_hc_message_filter)!!.setOnClickListener { view -> onFilterClick(view) }
        TimeConsumingEzLogTools.startTime2(TimeConsumingEzLogTools.Category.MSGLIST.value)
        reloadMessages()
    }

    private fun onFilterClick(v: View) {
        YsLog.log(AppBtnEvent(240002))
        // 过滤掉 Pyronix 设备
        val myDeviceList = DeviceManager.getDevice()
                .filter { it.deviceModel !== DeviceModel.PYRONIX }
                .toMutableList()
        val mHCFilterAdapter = filterFragment?.filterList
        // The date filter is the bean with type 2 and the channel filter the one with type 3. A
        // missing or differently typed bean becomes null.
        val filterDateBean = mHCFilterAdapter?.firstOrNull { it.type == 2 } as? HcFilterDateBean
        val alarmTypes = arrayListOf<String?>()
        mHCFilterAdapter?.forEachIndexed { _, hcFilterBean ->
            if (hcFilterBean is HcFilterFixedEventBean && hcFilterBean.selected) {
                // A selected event bean with no alarmType still adds an entry, as an empty string.
                alarmTypes.add(if (hcFilterBean.alarmType != null) hcFilterBean.alarmType!!.id.toString() else "")
            }else  if (hcFilterBean is HcFilterOtherEventBean && hcFilterBean.selected) {
                alarmTypes.add(if (hcFilterBean.alarmType != null) hcFilterBean.alarmType!!.id.toString() else "")
            }
        }
        val filterChannelBean = mHCFilterAdapter?.firstOrNull { it.type == 3 } as? HcFilterChannelBean
        val context = context
        if (context != null) {
            // Nothing is launched when the fragment has no context or the router returns no
            // service.
            val deviceListService = ARouter.getInstance().navigation(DeviceListService::class.java)
            deviceListService?.startEventMessageFilter(context, this, filterDateBean, alarmTypes, filterChannelBean, 1001)
        }
    }

    private fun onRetryClick(v: View) {
        setEmptyViewState(EMPTY_STATE_NORMAL)
        reloadMessages()
    }

    private fun onUnreadLayoutClick(v: View) {
        val messageList = view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
        // A tap while a refresh is running is ignored, so one tap cannot start a second refresh.
        if (messageList != null && !messageList.isRefreshing) {
            messageList.setRefreshing(true)
            (messageList.refreshableView as RecyclerView?)?.scrollToPosition(0)
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            // Entering loading hides the new-message banner. Leaving loading does not bring it
            // back.
            view?.findViewById<View>(R.id.unread_message_layout)!!.visibility = View.GONE
        }
        listener?.setLoading(loading)
    }
    override fun onListStart() {
        val ids = adapter?.getSelectedIds()
        // With nothing selected, the start action becomes "clear all" behind a confirmation
        // dialog. With a selection, the selected logs are deleted after their own confirmation.
        if (ids == null || ids.isEmpty()) {
            YsLog.log(AppBtnEvent(160008)) // 清空消息
            AlertDialog.Builder(context)
                    .setMessage(R.string.clear_all_confirm)
                    .setNegativeButton(R.string.hc_public_cancel
                    ) { dialog, which -> onClearAllCancel(dialog, which) }
                    .setPositiveButton(R.string.hc_public_ok)
                    { dialog, which -> onClearAllConfirm(dialog, which) }
                    .show()
        } else { // 删除选中
            // The logged event code depends on whether the adapter is in edit mode.
            YsLog.log(AppBtnEvent(if (adapter != null && adapter!!.isEditMode()) 160013 else 160011))
            deleteAlarmLogs(*ids.toTypedArray())
        }
    }
    private fun onClearAllCancel(dialog: DialogInterface, which: Int) {}

    private fun onClearAllConfirm(dialog: DialogInterface, which: Int) {
        YsLog.log(AppBtnEvent(160009))  //清除所有消息
        presenter?.deleteAlarmLogs()
    }

    override fun onListEnd() {
        val ids = adapter?.getSelectedIds()
        // With nothing selected, the end action marks every log read. Otherwise only the selected
        // ids are marked, with the success tip enabled.
        if (ids == null || ids.isEmpty()) {
            CommonHelpers.logAppBtnEvent(160007)
            presenter?.updateAlarmLogsReadState(true)  //全部
        } else {
            YsLog.log(AppBtnEvent(if (adapter != null && adapter!!.isEditMode()) 160012 else 160010))
            toast = false
            presenter?.updateAlarmLogsReadState(true, *ids.toTypedArray()) //选中
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMessagesLoaded(messageList: List<AlarmLogInfoEx>, totalPages: Int, hasNext: Boolean) {
        // The load's end ends the message list timing, and with it a phase still open.
        TimeConsumingEzLogTools.stopRecordTime(TimeConsumingEzLogTools.Category.MSGLIST.value)
        view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.onRefreshComplete()
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        if (totalPages != 2) {    //设置更新的时间
            // "kk" is the 1–24 hour field, so a refresh just after midnight reads 24:xx:xx. Each
            // header shows the time prefixed with ':'.
            val date = DateFormat.format("yyyy-MM-dd kk:mm:ss", Date())
            val headerViews = view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)
                    ?.getLoadingLayoutProxy(true, false)?.loadingLayouts
            if (headerViews != null) {
                for (header in headerViews) {
                    (header as PullToRefreshHeader).setLastRefreshTime(":$date")
                }
            }
        }
        // The empty state needs both an empty page and an empty adapter, so an empty later page
        // keeps the rows already shown. Footer loading is switched off so no further page is
        // requested.
        if (messageList.isEmpty() && adapter?.itemCount == 0) {
            updateEmptyState(true)
            adapter?.notifyDataSetChanged()
            view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.setFooterRefreshEnabled(false)
            return
        }
        updateEmptyState(false)
        view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.setFooterRefreshEnabled(hasNext)
        // Rows come from AlarmLogCache2, not from messageList. messageList only decides between
        // the empty and non-empty paths.
        adapter?.refreshData(AlarmLogCache2.getInstance().alarmLogList)
        adapter?.notifyDataSetChanged()
        onVisibilityChanged(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFilterCancel() {
        // The cache and adapter are emptied before reloadMessages, so itemCount is 0 there and the
        // progress bar is shown instead of stale rows.
        AlarmLogCache2.getInstance().alarmLogList.clear()
        adapter?.clearData()
        adapter?.selectAll()
        onVisibilityChanged(hasLoaded)
        reloadMessages()
    }

    override fun onFilterChanged(hcFilterBean: HcFilterBean) {
        if (hcFilterBean is HcFilterFixedEventBean) {
            // Only these three alarm types log an analytics event, and only when selected. A
            // filter change does not reload the list here.
            when (hcFilterBean.alarmType) {
                AlarmType.MOTION_DETECTION_ALARM -> {
                    if (hcFilterBean.selected) CommonHelpers.logAppBtnEvent(240007)
                    return
                }
                AlarmType.BODY_ALARM -> {
                    if (hcFilterBean.selected) CommonHelpers.logAppBtnEvent(240008)
                    return
                }
                AlarmType.FACE_DETECTION -> {
                    if (hcFilterBean.selected) CommonHelpers.logAppBtnEvent(240009)
                    return
                }
                else -> {}
            }
        }
    }

    override fun onFilterSelectAll() {
        CommonHelpers.logAppBtnEvent(240004)
    }

    override fun onRefreshState(editable: Boolean) {
        adapter?.setEditMode(editable)
    }

    override fun onPageReset() {
        adapter?.resetSelection()
    }

    override fun onPageClear() {
        adapter?.selectAll()
    }

    private fun getAlarmStartTimeText(index: Int): String? {
        // Only 0 <= index < size is read. Out of range, the section header gets null instead of
        // throwing.
        if (AlarmLogCache2.getInstance().alarmLogList.size > index && index > -1) {
            val calendar = Calendar.getInstance().apply {
                time = dateFormat.parse(AlarmLogCache2.getInstance().alarmLogList[index].alarmStartTime)
            }
            return formatDate(calendar)
        }
        return null
    }

    override fun onInitialized() {
        context?.let {
            // The value from refreshCounts is not used; completion only triggers listener.onRetry.
            // The subscription goes to addDisposable.
            val e = Observable.fromCallable { MessageCountHelper.refreshCounts(it) {} }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { listener?.onRetry() }
            addDisposable(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMessagesDone(success: Boolean, vararg logIds: String) {
        // While hidden, nothing happens: the cache, the counts and the adapter stay as they were.
        if (!isVisible) {
            return
        }
        if (success) {
            if (isVisible) {
                setLoading(false)
                // A non-empty logIds marks only those logs read. An empty logIds is the "mark all"
                // path in the else branch below.
                if (logIds.isEmpty().not()) {
                    logIds.forEach { logId ->
                        val alarmLogList = AlarmLogCache2.getInstance().alarmLogList
                        val alarmRead = alarmLogList.firstOrNull { it.alarmLogId == logId }
                                ?.apply {
                                    checkState = 1
                                }
                        AlarmLogCache2.getInstance().alarmLogList.forEachIndexed { index, alarmItem ->
                            if (alarmItem.alarmLogId == logId) {
                                AlarmLogCache2.getInstance().alarmLogList[index].checkState = 1
                                return@forEachIndexed
                            }
                        }
                        if (alarmRead != null) {
                            AlarmLogCache2.getInstance().notifyLogList.remove(alarmRead)
                            val callBack = UnreadMarkCallback(this)
                            // 未读报警数减一，并重新统计 Pyronix 未读数
                            val msgCount = MessageCountHelper.msgCount
                            // The alarm count is lowered only while it is above zero, so it never
                            // goes negative. A log that is not in the cache (alarmRead null)
                            // changes no counts.
                            if (msgCount != null && msgCount.alarmCount > 0) {
                                msgCount.alarmCount = msgCount.alarmCount - 1
                                // Pyronix unread is recounted from the whole database each time
                                // rather than decremented. A row counts as unread when isRead is
                                // 0, so rows with isRead 0, 1, 0 give pyronixCount 2.
                                val pyroMessages = PyroMessageDb.getInstance(context).getAllMessages() as ArrayList<PyroMsgInfo>
                                var unreadCount = 0
                                for (index in 0 until pyroMessages.size) {
                                    if (pyroMessages[index].isRead == 0) {
                                        unreadCount++
                                    }
                                }
                                msgCount.pyronixCount = unreadCount
                                callBack.invoke()
                            }
                        }
                    }
                    // toast is true after a SelectAlarmEvent and is reset to false by onListEnd,
                    // so only marking from the menu shows this tip.
                    if (!toast) {
                        var successTip = getString(R.string.message_make_read_success)
                        showToast(successTip)
                    }
                } else {
                    // In the mark-all path every cached log becomes read (checkState 1) and the
                    // notify, read and pending lists are emptied. Then onInitialized reloads the
                    // message counts.
                    AlarmLogCache2.getInstance().alarmLogList
                            .forEach { it.checkState = 1 }
                    with(AlarmLogCache2.getInstance()) {
                        notifyLogList.clear()
                        readLogList.clear()
                        pendingLogList.clear()
                    }
                    Utils.clearNotifications(context)
                    val notifyLogList = AlarmLogCache2.getInstance().notifyLogList
                    var size = notifyLogList.size
                    var it = 0
                    while (it < size) {
                        val info = notifyLogList[it]
                        if (info.notifyType == 1) {
                            notifyLogList.remove(info)
                            it--
                            size--
                        }
                        it++
                    }
                    onInitialized()
                    var successTip = getString(R.string.alarm_message_check_success)
                    showToast(successTip)
                }
                adapter?.refreshData(AlarmLogCache2.getInstance().alarmLogList)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code passed to startMessageFilter in onFilterClick. The two must
        // stay equal.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val filterDateBean = data?.extras?.getSerializable("EXTRA_SELECTED_DATE") as? HcFilterDateBean
            val alarmTypes = data?.extras?.getStringArrayList("EXTRA_SELECTED_ALARM_TYPE")
            val filterChannelBean = data?.extras?.getSerializable("EXTRA_SELECTED_CHANNEL") as? HcFilterChannelBean
            if (filterChannelBean != null) {
                // A channel whose device is not found locally is labelled with its serial instead
                // of a device name.
                val deviceInfoExt = DeviceManager.getDevice(filterChannelBean.deviceSerial).local()
                filterChannelBean.deviceName = if (deviceInfoExt == null) filterChannelBean.deviceSerial else deviceInfoExt.deviceInfo.name
            }
            // The filter list is updated before onFilterCancel, so the reload uses the newly
            // chosen date, types and channel.
            filterFragment?.updateDateFromFilter(filterDateBean, filterChannelBean, alarmTypes)
            onFilterCancel()
        }
    }

    fun reloadMessages() {
        view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.visibility = View.GONE
        MessageCountHelper.pendingCount = 0
        setEmptyViewState(EMPTY_STATE_NORMAL)
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                if ((adapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
        // Loading always restarts at page 1 with the current filter list.
        presenter?.loadMessageList(1, filterFragment?.filterList)
    }

    private fun onDeleteCancel(dialog: DialogInterface, which: Int) {}

    private fun onDeleteConfirm(alarmLogIds: Array<out String>, dialog: DialogInterface, which: Int) {
        presenter?.deleteAlarmLogs(*alarmLogIds)
    }

    fun deleteAlarmLogs(vararg alarmLogIds: String) {
        AlertDialog.Builder(context)
                .setMessage(R.string.delete_confirm)
                .setNegativeButton(R.string.hc_public_cancel)
                { dialog, which -> onDeleteCancel(dialog, which) }
                .setPositiveButton(R.string.delete)
                { dialog, which -> onDeleteConfirm(alarmLogIds, dialog, which) }
                .show()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun postLogIds(success: Boolean, vararg alarmLogIds: String) {
        super.postLogIds(success, *alarmLogIds)
        if (!isVisible) {
            return
        }
        if (alarmLogIds.isNotEmpty()) {
            // Each id removes at most one cached log, matched case-insensitively. Only removed
            // logs that were still unread (checkState 0) lower the alarm count. Deleting 3 logs of
            // which 2 were unread takes alarmCount 5 down to 3, with one onRetry per decrement.
            alarmLogIds
                    .map {
                        var success: AlarmLogInfoEx? = null
                        with(AlarmLogCache2.getInstance()) {
                            val size = alarmLogList.size
                            for (index in 0 until size) {
                                val alarmItemInfo = alarmLogList[index]
                                if (alarmItemInfo.alarmLogId.equals(it, ignoreCase = true)) {
                                    alarmLogList.remove(alarmItemInfo)
                                    success = alarmItemInfo
                                    break
                                }
                            }
                        }
                        success
                    }
                    .filterNotNull()
                    .filter { it.checkState == 0 }
                    .forEach {
                        // 未读报警数减一，并重新统计 Pyronix 未读数
                        val msgCount = MessageCountHelper.msgCount
                        if (msgCount != null && msgCount.alarmCount > 0) {
                            msgCount.alarmCount = msgCount.alarmCount - 1
                            val pyroMessages = PyroMessageDb.getInstance(context).getAllMessages() as ArrayList<PyroMsgInfo>
                            var unreadCount = 0
                            for (index in 0 until pyroMessages.size) {
                                if (pyroMessages[index].isRead == 0) {
                                    unreadCount++
                                }
                            }
                            msgCount.pyronixCount = unreadCount
                            listener?.onRetry()
                        }
                    }
        } else {
            // An empty id list means everything was deleted. All four cache lists are cleared and
            // the alarm, calling and server counts go to zero, while Pyronix unread is recounted
            // from the database.
            with(AlarmLogCache2.getInstance()) {
                alarmLogList.clear()
                notifyLogList.clear()
                pendingLogList.clear()
                readLogList.clear()
            }
            val msgCount = MessageCountHelper.msgCount
            if (msgCount != null) {
                msgCount.alarmCount = 0
                val pyroMessages = PyroMessageDb.getInstance(context).getAllMessages() as ArrayList<PyroMsgInfo>
                var unreadCount = 0
                for (index in 0 until pyroMessages.size) {
                    if (pyroMessages[index].isRead == 0) {
                        unreadCount++
                    }
                }
                msgCount.pyronixCount = unreadCount
                msgCount.callingUnreadCount = 0
                msgCount.serverUnCount = 0
            }
            listener?.onRetry()
        }
        // When alarmLogIds is empty, the list was cleared just above. So this loop runs only with
        // ids present and calls next() on every pass.
        if (AlarmLogCache2.getInstance().alarmLogList.isNotEmpty()) {
            val iterator = AlarmLogCache2.getInstance().alarmLogList.iterator()
            while (iterator.hasNext()) {
                alarmLogIds.takeIf { it.isNotEmpty() }
                        ?.let {
                            val alarmLog = iterator.next()
                            it.filter { it == alarmLog.alarmLogId }.forEach {
                                iterator.remove()
                            }
                        }
            }
        }
        adapter?.refreshData(AlarmLogCache2.getInstance().alarmLogList)
        adapter?.notifyDataSetChanged()
        onVisibilityChanged(hasLoaded)
        showToast(R.string.delete_success)
        setLoading(false)
        // An empty cache after deleting specific ids triggers a reload to fetch whatever is left
        // on the server. After a delete-all, only the empty state is shown.
        if (AlarmLogCache2.getInstance().alarmLogList.isEmpty()) {
            updateEmptyState(true)
            if (alarmLogIds.isNotEmpty()) {
                reloadMessages()
            }
        }
    }

    fun markAlarmRead(alarmRead: AlarmLogInfoEx?) {
        // Only unread logs (checkState 0) are sent; null or already-read logs do nothing.
        if (alarmRead != null && alarmRead.checkState == 0) {
            presenter?.updateAlarmLogsReadState(false, alarmRead.alarmLogId)
        }
    }

    override fun onLoadError(errorCode: Int, e: YSNetSDKException?) {
        TimeConsumingEzLogTools.stopRecordTime(TimeConsumingEzLogTools.Category.MSGLIST.value)
        if (!isVisible) {
            return
        }
        view?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.onRefreshComplete()
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        // The error state is set before the base class handles the error.
        setEmptyViewState(EMPTY_STATE_ERROR)
        super.onLoadError(errorCode, e)
    }

    fun updateEmptyState(empty: Boolean) {
        if (!isVisible) {
            return
        }
        setEmptyViewState(if (!empty) EMPTY_STATE_NORMAL else EMPTY_STATE_EMPTY)
    }

    fun setEmptyViewState(state: Int) {
        when (state) {
            EMPTY_STATE_NORMAL -> {
                view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
            }
            EMPTY_STATE_EMPTY -> {
                view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
            }
            EMPTY_STATE_ERROR -> {
                view?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
                // On error, the retry layout appears only when there are no rows, so rows already
                // loaded stay visible.
                if (adapter?.itemCount == 0) {
                    view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 解除消息接受者
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemMessageCompleteEvent) {
        Logger2.logDebug(TAG, "onEventMainThread: " + "ItemMessageCompleteEvent")
        adapter?.refreshData(AlarmLogCache2.getInstance().alarmLogList)
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(selectAlarmEvent: SelectAlarmEvent) {
        Logger2.logDebug(TAG, "onEventMainThread() called with: event = [$selectAlarmEvent]")
        // Marking read from a selected item does not show the success tip.
        toast = true
        val startTime = selectAlarmEvent.alarmStartTime
        // The cached log is found by exact start-time text, and the first match wins. With no
        // start time, the event's own alarm info is used.
        if (!TextUtils.isEmpty(startTime)) {
            val alarmRead = AlarmLogCache2.getInstance().alarmLogList
                    .indices
                    .firstOrNull { startTime!!.equals(AlarmLogCache2.getInstance().alarmLogList[it].alarmStartTime) }
                    ?.let { AlarmLogCache2.getInstance().alarmLogList[it] }
            markAlarmRead(alarmRead)
        } else {
            markAlarmRead(selectAlarmEvent.alarmInfo)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: RefreshMessageEvent) {
        Logger2.logDebug(TAG, "onEventMainThread: " + "RefreshMessageEvent")
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOutsideMsgUpdateEvent(event: OutsideMsgUpdateEvent) {
        if (!isVisible) {
            return
        }
        val messageCount = event.count
        // The new-message banner appears only before the list has loaded and only for a positive
        // count.
        if (messageCount > 0 && !hasLoaded) {
            view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.unread_message_tv)?.text =
                    resources.getString(R.string.new_message_count_tip, messageCount)
        }
    }

    companion object {
        /**
         * The empty-view states are 1 (normal), 0 (empty) and -1 (error). A value outside these
         * leaves the views unchanged.
         */
        private const val EMPTY_STATE_NORMAL = 1
        private const val EMPTY_STATE_EMPTY = 0
        private const val EMPTY_STATE_ERROR = -1
    }
}
