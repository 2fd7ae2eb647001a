/*
 * Shows a paged list of exception logs for every device known to DeviceManager, with pull-down
 * refresh, pull-up loading of further pages and a date header over the rows. onViewCreated builds
 * the presenter, the serial list, the adapter and the list setup; onResume then asks the presenter
 * to refresh. The presenter answers through the four DeviceExceptionLogView callbacks:
 * onLogsLoaded and onLoadFailed for a refresh, onMoreLogsLoaded and onMoreLogsFailed for a further
 * page. A progress bar, a retry layout and a no-record layout cover the list, and the fragment
 * shows at most one of them at a time. The callbacks use logAdapter with !!, so onViewCreated must
 * run before any of them.
 */
package com.hikvision.hikconnect.msg.page.deviceexp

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
import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo
import com.ys.devicemgr.DeviceManager

import java.util.ArrayList
import java.util.Calendar

import unnamed.CollectionUtils
import unnamed.DateFormatter
import unnamed.DecorationBuilder
import unnamed.DeviceExceptionLogView
import unnamed.ExceptionLogAdapter
import unnamed.LoadingLayoutCreator
import unnamed.LogScrollListener
import unnamed.Logger2
import unnamed.ExceptionLogRefreshListener as PullRefreshListener
import unnamed.R

/**
 * Owns the view side only: it starts loads through presenter and turns each load result into list
 * contents and overlay visibility.
 */
internal class DeviceExceptionLogListFragment : BaseMessageListFragment<UIDeviceExpLogInfo>(),
    DeviceExceptionLogView {

    /**
     * Stays null until onViewCreated creates it, so onResume uses a safe call and onRetryClick
     * uses !!.
     */
    var presenter: DeviceExceptionLogPresenter? = null
    private var logAdapter: ExceptionLogAdapter? = null
    /**
     * Device serials sent with every load request; the list is filled in onViewCreated.
     */
    val serialNumbers = mutableListOf<String>()

    override fun onLogsLoaded(logs: List<UIDeviceExpLogInfo>) {
        // Callbacks can arrive after the fragment is hidden or detached. Returning early keeps
        // them away from views and logAdapter at that point.
        if (!isVisible) {
            return
        }
        // Stops the pull spinner, whether the user pulled down or the load came from onResume or
        // retry.
        view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.onRefreshComplete()

        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        // An empty refresh shows only the no-record view; the adapter is not updated, so it keeps
        // whatever rows it held before.
        if (logs.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_record_view)?.visibility = View.VISIBLE
        } else {
            logAdapter!!.updateLogs(logs)
            view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_record_view)?.visibility = View.GONE
            // Pull-up loading stays on only when the page had at least 15 rows: 15 rows turns it
            // on, 9 rows turns it off.
            view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.setFooterRefreshEnabled(
                logs.size >= 15
            )
        }
    }

    override fun onLoadFailed() {
        if (!isVisible) {
            return
        }
        view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.onRefreshComplete()
        // Empties the adapter so no old rows sit behind the retry layout.
        logAdapter!!.updateLogs(ArrayList())
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.no_record_view)?.visibility = View.GONE
    }

    override fun onMoreLogsLoaded(logs: List<UIDeviceExpLogInfo>) {
        if (!isVisible) {
            return
        }
        Logger2.logDebug("LinkageRecordListFragment", "getMoreDeviceExpLogsSuccess list:" + logs.size)
        val adapter = logAdapter!!
        // New rows are appended to the adapter's existing dataList, so earlier pages stay in
        // place. An empty page adds nothing, and because 0 is less than 15 it also turns pull-up
        // loading off.
        if (!CollectionUtils.isEmpty(logs)) {
            adapter.dataList.addAll(logs)
            adapter.notifyDataSetChanged()
        }
        view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.onRefreshComplete()
        view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)
            ?.setFooterRefreshEnabled(logs.size >= 15)
    }

    override fun onMoreLogsFailed() {
        if (!isVisible) {
            return
        }
        view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.onRefreshComplete()
        // A failed page leaves pull-up loading on, so the user can pull again to retry the same
        // page.
        view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.setFooterRefreshEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(
            R.layout.device_exception_recordlist_page,
            container, false
        )

    override fun onResume() {
        super.onResume()
        // A fragment hidden through a fragment transaction still resumes, and this check stops it
        // from loading while hidden.
        if (!isHidden) {
            presenter?.loadLogs(true, serialNumbers)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = DeviceExceptionLogPresenter(this)
        // Takes the serial of every device that DeviceManager.getDevice returns, in that order.
        serialNumbers.addAll(DeviceManager.getDevice().map { it.deviceSerial })

        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.setLoadingLayoutCreator(
            LoadingLayoutCreator()
        )
        // Mode.BOTH turns on pull-down refresh and pull-up loading; PullRefreshListener gets the
        // fragment and handles both gestures.
        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.setMode(IPullToRefresh.Mode.BOTH)
        this.view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.setOnRefreshListener(
            PullRefreshListener(this)
        )
        Logger2.logDebug("LinkageRecordListFragment", this.toString() + "initData: ")

        // The decoration asks formatEventTime for each adapter position's header text. The sizes
        // below go through DensityUtil, so 35dp, 15sp and 16dp become pixels for the screen's
        // density.
        val builder = DecorationBuilder(DateFormatter { position -> formatEventTime(position) }, null)
        val backgroundColor = resources.getColor(R.color.black_white_bg)
        builder.backgroundColor = backgroundColor
        builder.backgroundPaint.color = backgroundColor
        builder.headerHeight = DensityUtil.dp2px(getContext(), 35F)
        val textColor: Int = resources.getColor(R.color.c13)
        builder.textColor = textColor
        builder.textPaint.color = textColor
        val textSize = DensityUtil.sp2px(getContext(), 15F)
        builder.textSize = textSize
        builder.textPaint.textSize = textSize.toFloat()
        builder.textPadding = DensityUtil.dp2px(getContext(), 16F)
        // The adapter is created only here, so this line sets the earliest point at which the load
        // callbacks can use logAdapter.
        val recyclerView =
            this.view?.findViewById<PullToRefreshRecyclerView>(R.id.device_exception_log_list)?.refreshableView as RecyclerView
        logAdapter = ExceptionLogAdapter(recyclerView.context)
        recyclerView.adapter = logAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = recyclerView.layoutManager
        recyclerView.addItemDecoration(builder)
        recyclerView.addOnScrollListener(LogScrollListener())
        this.view?.findViewById<TextView>(R.id.retry_button)?.setOnClickListener { view -> onRetryClick(view) }
        // Shows the spinner as the starting state until the load started in onResume reports back.
        showLoading()
    }

    private fun showLoading() {
        // These !! calls throw if showLoading runs before the view exists or after it is gone.
        view?.findViewById<ProgressBar>(R.id.progress_loading)!!.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.refresh_layout)!!.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.no_record_view)!!.visibility = View.GONE
    }

    /**
     * Returns null for any position outside the adapter's data, for example -1 or dataList.size.
     * Otherwise eventTime is read as epoch milliseconds and formatted by formatDate.
     */
    private fun formatEventTime(position: Int): String? {
        var res: String? = null
        if (logAdapter!!.dataList.size > position && position > -1) {
            val c = Calendar.getInstance()
            c.timeInMillis = logAdapter!!.dataList[position].eventTime.toLong()
            res = formatDate(c)
        }
        return res
    }

    private fun onRetryClick(view: View) {
        // With no serials, a retry does nothing and the retry layout stays on screen.
        if (serialNumbers.isEmpty()) return
        showLoading()
        presenter!!.loadLogs(true, serialNumbers)
    }
}
