/*
 * Shows linkage records in a pull-to-refresh list grouped under date headers, with a spinner, an
 * error panel with a retry button, and an empty view around it. onViewCreated creates the
 * presenter, sets up the list, shows the spinner and asks the presenter to load. The presenter
 * then calls back onLoadSuccess, onLoadError or onMoreLoadSuccess, and each one sets which of the
 * views is visible. The rows live in the shared LinkageRecordUtilsKt.uiRecordList, which the
 * adapter and the date header formatter both read. First-page handlers clear that list before
 * refilling it; the load-more handler does not clear it.
 */
package com.hikvision.hikconnect.msg.page.linkage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfo
import com.hikvision.hikconnect.msg.net.bean.PageList

import java.util.Calendar

import unnamed.Logger2
import unnamed.LinkageRecordView
import unnamed.R
import unnamed.RecordScrollListener
import unnamed.DateFormatter
import unnamed.LinkageRecordRefreshTask
import unnamed.LinkageRecordUtilsKt
import unnamed.DecorationBuilder
import unnamed.LinkageRecordAdapter
import unnamed.RefreshLoadingLayoutCreator

/**
 * Acts as the LinkageRecordView that the presenter reports to, so every callback here can run only
 * after onViewCreated has built the view.
 */
class LinkageRecordListFragment : BaseMessageListFragment<LinkageRecordInfo>(),
        LinkageRecordView {

    companion object {

        private val logTag = "LinkageRecordListFragment"
    }

    /**
     * Created in onViewCreated; the retry button and the initial load dereference it with !!, so
     * they depend on that order.
     */
    var presenter: LinkageRecordPresenter? = null
    /**
     * Set in onViewCreated; every load callback pushes the shared record list into it with !!.
     */
    var recordAdapter: LinkageRecordAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.message_linkage_recordlist_page, container, false
        )
    }

    /**
     * Order matters here: the presenter must exist before the final loadRecords call, and the
     * adapter must be attached before any load callback calls setRecords.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = LinkageRecordPresenter(this)

        // Pull-to-refresh gets a loading layout, refresh in both directions (header and footer),
        // and a refresh listener built from this fragment.
        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)?.let { refreshView ->
            refreshView.setLoadingLayoutCreator(RefreshLoadingLayoutCreator())
            refreshView.setMode(IPullToRefresh.Mode.BOTH)
            refreshView.setOnRefreshListener(LinkageRecordRefreshTask(this))
        }

        Logger2.logDebug(logTag, "${toString()}initData: ")

        // Header text for a row comes from formatRecordDate, which looks the row up by adapter
        // position in the shared record list.
        val formatter = DateFormatter { i -> formatRecordDate(i) }

        // Style of the date group headers
        val decoration = DecorationBuilder(formatter, null)

        // Header height and text padding are converted from dp, and text size from sp, into pixels
        // for the device density.
        val headerColor = resources.getColor(R.color.black_white_bg)
        decoration.backgroundColor = headerColor
        decoration.backgroundPaint.color = headerColor
        decoration.headerHeight = DensityUtil.dp2px(context, 35f)
        val textColor = resources.getColor(R.color.c13)
        decoration.textColor = textColor
        decoration.textPaint.color = textColor
        val textSize = DensityUtil.dp2pxSp(context, 15f)
        decoration.textSize = textSize
        // The converted text size is an Int, and the paint needs a Float.
        decoration.textPaint.textSize = textSize.toFloat()
        decoration.textPaddingLeft = DensityUtil.dp2px(context, 16f)

        // The adapter, layout manager and decorations go on the inner RecyclerView, not on the
        // pull-to-refresh wrapper.
        val recyclerView = this.view!!.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)
                .refreshableView as RecyclerView

        recordAdapter = LinkageRecordAdapter(recyclerView.context)
        recyclerView.adapter = recordAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = recyclerView.layoutManager
        recyclerView.addItemDecoration(decoration)
        // A scroll listener is attached to the list in addition to the date headers.
        recyclerView.addOnScrollListener(RecordScrollListener())

        this.view?.findViewById<TextView>(R.id.retry_button)?.setOnClickListener {
            onRetryClick(it)
        }

        // Records are loaded once for each created view
        showLoading()
        presenter!!.loadRecords()
    }

    /**
     * Shows only the spinner and hides the list's error panel and empty view. It reads view with
     * !!, so it must not be called after the view is destroyed.
     */
    fun showLoading() {
        view!!.findViewById<ProgressBar>(R.id.progress_loading).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.refresh_layout).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.no_record_view).visibility = View.GONE
    }

    override fun onMessagesLoaded(
            messageList: List<LinkageRecordInfo>,
            pageVersion: Int,
            clear: Boolean
    ) {

    }

    /**
     * Retrying repeats the first load: spinner first, then a fresh request, whose result clears
     * and refills the list.
     */
    private fun onRetryClick(view: View) {
        showLoading()
        presenter!!.loadRecords()
    }

    /**
     * Returns the formatted day of the record at adapter position i, or null when i is out of
     * range. For example, with 3 records, i = 3 or i = -1 gives null, and i = 0 formats the first
     * record's time in milliseconds through a Calendar.
     */
    private fun formatRecordDate(i: Int): String? {
        if (LinkageRecordUtilsKt.uiRecordList.size > i && i > -1) {
            val record = LinkageRecordUtilsKt.uiRecordList[i]
            val calendar = Calendar.getInstance().apply {
                timeInMillis = record.time
            }
            return formatDate(calendar)
        }
        return null
    }

    /**
     * Replaces the list with the first page. A null result still clears the shared list and runs
     * the conversion on an empty list, so the list starts from empty and is not left holding old
     * rows.
     */
    override fun onLoadSuccess(pageList: PageList<LinkageRecordInfo>) {

        val recordRows = pageList.result
        if (recordRows == null) {
            LinkageRecordUtilsKt.uiRecordList.clear()  //虽然无数据，但是还是要初始化
            LinkageRecordUtilsKt.convertLinkageRecords(mutableListOf())
        } else {
            LinkageRecordUtilsKt.uiRecordList.clear()
            LinkageRecordUtilsKt.convertLinkageRecords(recordRows)
        }

        // Ends any pull-to-refresh animation and hides the spinner before showing data or the
        // empty view.
        view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)?.onRefreshComplete()
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE

        recordAdapter!!.setRecords(LinkageRecordUtilsKt.uiRecordList)

        // An empty result turns off load-more in the footer and shows the empty view. Otherwise
        // the list stays visible and load-more stays on only for a full page: 15 or more rows
        // enables it, 9 rows disables it.
        if (LinkageRecordUtilsKt.uiRecordList.isEmpty()) {

            view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)
                    ?.setFooterRefreshEnabled(false)

            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE

            view?.findViewById<LinearLayout>(R.id.no_record_view)?.visibility = View.VISIBLE

        } else {

            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE

            view?.findViewById<LinearLayout>(R.id.no_record_view)?.visibility = View.GONE

            view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)
                    ?.setFooterRefreshEnabled(pageList.result.size >= 15)
        }
    }

    /**
     * On failure the list is emptied, the spinner hidden and the error panel with the retry button
     * shown.
     */
    override fun onLoadError() {
        view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)?.onRefreshComplete()

        LinkageRecordUtilsKt.uiRecordList.clear()              //虽然没数据，但是还是要初始化
        recordAdapter!!.setRecords(LinkageRecordUtilsKt.uiRecordList)

        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE

        view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.VISIBLE

        view?.findViewById<LinearLayout>(R.id.no_record_view)?.visibility = View.GONE
    }

    /**
     * Unlike the load handlers, this turns footer load-more back on whatever size the last page
     * had.
     */
    override fun onRefreshComplete() {
        view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)?.onRefreshComplete()
        view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)
                ?.setFooterRefreshEnabled(true)
    }

    /**
     * Adds a further page. The shared list is not cleared here, so rows from earlier pages stay in
     * it before it is handed to the adapter again.
     */
    override fun onMoreLoadSuccess(pageList: PageList<LinkageRecordInfo>) {
        Logger2.logDebug(
                logTag,
                "getMoreLinkageRecordsSuccess pageListSize:${pageList.result.size}"
        )

        // A null page here throws, because there is no null check as in onLoadSuccess.
        val recordRows = pageList.result!!
        LinkageRecordUtilsKt.convertLinkageRecords(recordRows)
        recordAdapter!!.setRecords(LinkageRecordUtilsKt.uiRecordList)

        view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)?.onRefreshComplete()
        // The same 15-row rule as the first page decides whether a further page can be pulled from
        // the footer.
        view?.findViewById<PullToRefreshRecyclerView>(R.id.linkage_record_list)
                ?.setFooterRefreshEnabled(pageList.result.size >= 15)

    }


}
