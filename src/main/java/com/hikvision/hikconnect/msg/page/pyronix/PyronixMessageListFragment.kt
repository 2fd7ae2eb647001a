/*
 * Shows Pyronix messages in a pull-to-refresh list with date headers, and offers bulk mark-read
 * and delete actions. PyronixMessageListPresenter loads pages and performs the actions. The
 * results arrive through onMessagesLoaded, onLogIdsDone and postLogIds, and each of these updates
 * msgList, the local copy of every loaded message. After every change the adapter is refreshed
 * from msgList. onInitialized then recounts messages in the background and calls
 * listener?.onRetry.
 */
package com.hikvision.hikconnect.msg.page.pyronix

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.ys.yslog.YsLog
import io.reactivex.Observable
import java.util.Calendar
import unnamed.CommonHelpers
import unnamed.DateFormatter
import unnamed.DecorationBuilder
import unnamed.MessageCountHelper
import unnamed.PyroMessageDb
import unnamed.PyronixCheckListener
import unnamed.PyronixItemListener
import unnamed.PyronixMessageAdapter
import unnamed.PyronixRefreshListener
import unnamed.PullToRefreshLoadingLayoutCreator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.R

class PyronixMessageListFragment : BaseMessageListFragment<PyroMsgInfo>() {

    /**
     * lateinit: the presenter is only assigned in onViewCreated, so any access before that, such
     * as from a dialog callback, throws.
     */
    lateinit var mMessagePresenter: PyronixMessageListPresenter
    /**
     * Holds every page loaded so far, in load order. Page 1 replaces its contents and later pages
     * are appended.
     */
    private var msgList: MutableList<PyroMsgInfo> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMessagePresenter = PyronixMessageListPresenter(this)
        val messages = PyroMessageDb.getInstance(context).getAllMessages() as ArrayList<PyroMsgInfo>
        for (index in 0..messages.size - 1) {
            messages[index].getIsRead()
        }
        // The view starts in a loading state: the filter bar, the empty view and the refresh
        // layout are hidden, and the spinner is shown until onMessagesLoaded hides it.
        getView()?.findViewById<View>(R.id.include_layout_msg_filter)?.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
        getView()?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.VISIBLE
        //下拉刷新
        getView()?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.apply {
            // The pull-up footer set up here is switched on or off after each page in
            // onMessagesLoaded.
            setLoadingLayoutCreator(PullToRefreshLoadingLayoutCreator())
            //刷新模式上下都能使用
            mode = IPullToRefresh.Mode.BOTH
            //刷新监听
            setOnRefreshListener(PyronixRefreshListener(this@PyronixMessageListFragment))
        }

        //设置item的样式
        val dateFormatter = DateFormatter { itemCount ->
            if ((adapter?.dataList?.size ?: 0) > itemCount && itemCount > -1) {
                // Reached only for an index inside dataList; with 10 rows that is 0 through 9. The
                // row's time string is parsed with dateFormat, and formatDate turns the calendar
                // into the header text. An index of -1 or 10 returns null instead.
                val calendar = Calendar.getInstance()
                calendar.time = dateFormat.parse(adapter?.dataList?.get(itemCount)?.time)
                formatDate(calendar)
            } else {
                null
            }
        }
        // The .also calls copy each colour and size into both the paint and the builder's own
        // field, so both hold the same values.
        val decorationBuilder = DecorationBuilder(dateFormatter, null).apply {
            //设置ItemDecoration的背景色
            bgPaint.color = resources.getColor(R.color.black_white_bg).also { bgColor = it }
            //设置ItemDecoration的高度
            headerHeight = DensityUtil.dip2px(context, 35f)
            //设置ItemDecoration字体画笔
            textPaint.color = resources.getColor(R.color.c13).also { textColor = it }
            //设置ItemDecoration字体大小
            textPaint.textSize = DensityUtil.sp2px(context, 15f).also { textSize = it }.toFloat()
            textMarginStart = DensityUtil.dip2px(context, 16f)
        }

        (getView()?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)!!.refreshableView as RecyclerView).apply {
            // The same adapter instance is also stored in the fragment's adapter field. The header
            // formatter, the selection handlers and the load callbacks all read it from there.
            adapter = PyronixMessageAdapter(context).apply {
                checkListener = PyronixCheckListener(this@PyronixMessageListFragment)
                itemListener = PyronixItemListener(this@PyronixMessageListFragment)
            }.also {
                this@PyronixMessageListFragment.adapter = it
                it.loadData()
            }
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            layoutManager = layoutManager
            addItemDecoration(decorationBuilder)
        }
        //重试按钮
        getView()?.findViewById<TextView>(R.id.retry_button)?.setOnClickListener {
        }
        mMessagePresenter.loadPage(1)
    }

    /**
     * true shows the empty view. refresh_layout is hidden in both branches.
     */
    private fun showEmptyView(visibility: Boolean) {
        if (visibility) {
            getView()?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        } else {
            getView()?.findViewById<LinearLayout>(R.id.no_message_layout)?.visibility = View.GONE
            getView()?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        }
    }

    /**
     * READ_ALL marks everything read through the presenter. EDIT only calls setLoading(true) here.
     * Both choices log a button event.
     */
    override fun onViewAttached(view: View) {
        showMenuPopup(view) { typeId ->
            when (typeId) {
                MenuItem.READ_ALL.type -> {
                    mMessagePresenter.markRead(true)
                    CommonHelpers.logAppBtnEvent(240000)
                }
                MenuItem.EDIT.type -> {
                    setLoading(true)
                    YsLog.log(AppBtnEvent(160005))
                }
            }
        }
    }

    /**
     * With no selection, asks for confirmation and then deletes every id in msgList, which covers
     * only the pages already loaded. Otherwise it deletes just the selected ids. The ids are
     * captured when the dialog opens, so changing the selection later does not change what gets
     * deleted.
     */
    override fun onListStart() {
        val selectedIds = adapter?.getSelectedIds()
        if (selectedIds.isNullOrEmpty()) {
            val allIds = msgList.map { it.msgId.toString() }
            YsLog.log(AppBtnEvent(160008))
            AlertDialog.Builder(context)
                    .setMessage(R.string.clear_all_confirm)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                        mMessagePresenter.deleteMessages(*(allIds.toTypedArray()))
                    }.show()
        } else {
            // Edit mode and normal mode log different event ids, but both delete the same
            // selection.
            val eventID = if (adapter?.isEditMode() == true) 160013 else 160011
            YsLog.log(AppBtnEvent(eventID))
            AlertDialog.Builder(context)
                    .setMessage(R.string.delete_confirm)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        mMessagePresenter.deleteMessages(*(selectedIds.toTypedArray()))
                    }.show()
        }
    }

    /**
     * Works like onListStart, but for reads. With no selection it calls markRead with no ids;
     * otherwise it passes only the selected ids.
     */
    override fun onListEnd() {
        val selectedIds = adapter?.getSelectedIds()
        if (selectedIds.isNullOrEmpty()) {
            CommonHelpers.logAppBtnEvent(160007)
            mMessagePresenter.markRead(true)
        } else {
            val eventID = if (adapter?.isEditMode() == true) 160012 else 160010
            YsLog.log(AppBtnEvent(eventID))
            mMessagePresenter.markRead(true, *(selectedIds.toTypedArray()))
        }
    }

    override fun onMessagesLoaded(messageList: List<PyroMsgInfo>, newPage: Int, hasMore: Boolean) {
        getView()?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.onRefreshComplete()
        getView()?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        // Page 1 replaces msgList and triggers a count refresh through onInitialized. Later pages
        // are appended without a recount.
        if (newPage == 1) {
            msgList.clear()
            msgList.addAll(messageList)
            onInitialized()
        } else {
            msgList.addAll(messageList)
        }
        if (msgList.isEmpty()) {
            showEmptyView(true)
        } else {
            showEmptyView(false)
            // The footer stays enabled only if the running total and this page each hold at least
            // 15 items and hasMore is true. For example, a second page of 9 items disables it even
            // when hasMore is true.
            val enable = msgList.size >= 15 && messageList.size >= 15 && hasMore
            getView()?.findViewById<PullToRefreshRecyclerView>(R.id.message_list)?.setFooterRefreshEnabled(enable)
        }
        adapter?.refreshData(msgList)
        adapter?.notifyDataSetChanged()
        // The adapter is refreshed from the whole msgList, not only the new page, so rows already
        // shown are rebound as well.
        onVisibilityChanged(hasLoaded)
    }


    override fun onInitialized() {
        // Without an attached context there is nothing to count against, so the recount is
        // skipped.
        val context = context ?: return
        // refreshPyronixCount runs on the io scheduler, and listener?.onRetry follows on the main
        // thread. The subscription is registered through addDisposable.
        val disposable = Observable.fromCallable { MessageCountHelper.refreshPyronixCount(context) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listener?.onRetry()
                }
        addDisposable(disposable)
    }

    override fun onLogIdsDone(success: Boolean, vararg logIds: String) {
        super.onLogIdsDone(success, *logIds)
        // A failed call changes nothing locally. Only the base class has handled it at this point.
        if (!success) return
        // An empty id list means all messages were marked read, so every loaded item is flagged.
        // Otherwise only items whose msgId, turned into a string, is in logIds are flagged.
        if (logIds.isEmpty()) {
            msgList.forEach { it.setIsRead(1) }
            showToast(getString(R.string.alarm_message_check_success))
        } else {
            msgList.forEach {
                if (logIds.contains(it.msgId.toString())) {
                    it.setIsRead(1)
                }
            }
            showToast(getString(R.string.message_make_read_success))
        }
        setLoading(false)
        adapter?.notifyDataSetChanged()
        onInitialized()
    }

    /**
     * Removes the given ids from msgList, or empties it when no ids are given, then redraws and
     * recounts. The delete-success toast at the end appears whatever the showToast argument is.
     */
    override fun postLogIds(showToast: Boolean, vararg logIds: String) {
        super.postLogIds(showToast, *logIds)

        setLoading(false)
        if (logIds.isNotEmpty()) {
            // An explicit iterator lets entries be removed while the list is being walked, which a
            // for-each loop would not allow.
            val iterator = msgList.iterator()
            while (iterator.hasNext()) {
                if (logIds.contains(iterator.next().msgId.toString())) {
                    iterator.remove()
                }
            }
        } else msgList.clear()
        adapter?.refreshData(msgList)
        adapter?.notifyDataSetChanged()
        onVisibilityChanged(hasLoaded)
        showToast(getString(R.string.delete_success))
        onInitialized()
    }

    /**
     * Select-all and clear-selection are handed entirely to the adapter.
     */
    override fun onPageClear() {
        adapter?.selectAll()
    }

    override fun onPageReset() {
        adapter?.clearSelection()
    }

    override fun onRefreshState(isState: Boolean) {
        adapter?.setEditMode(isState)
    }

    companion object {
        /**
         * Builds the same confirmation dialog as the selected-ids path of onListStart, but for any
         * list of ids.
         */
        private fun showDeleteDialog(fragment: PyronixMessageListFragment, vararg logIds: String) {
            AlertDialog.Builder(fragment.context)
                    .setMessage(R.string.delete_confirm)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .setPositiveButton(R.string.delete) { _, _ ->
                        fragment.mMessagePresenter.deleteMessages(*logIds)
                    }.show()

        }

    }

}
