/*
 * Displays service messages in a pull-to-refresh list that can be filtered to all or unread items,
 * with date headers drawn between rows. onViewCreated registers the fragment with EventBus, builds
 * the ServicePresenter, adapter, item decoration and click listeners; later calls go through
 * refreshMessages or clearAndReload to servicePresenter.loadMessages with the current filter. The
 * fragment is passed to ServicePresenter, ServiceRefreshHandler and ServiceFilterScrollListener.
 * EventBus events start a pull refresh or show a new-message banner, and the shared
 * MsgCountHolder.unreadCount is reset to 0 on every reload.
 */
package com.hikvision.hikconnect.msg.page.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.base.BaseMessageListFragment
import com.hikvision.hikconnect.msg.page.operatelog.OperateLogActivity
import org.greenrobot.eventbus.Subscribe
import unnamed.DateFormatter
import unnamed.DecorationBuilder
import unnamed.HeaderFooterLayoutCreator
import unnamed.MsgCountHolder
import unnamed.MsgRefreshEvent
import unnamed.OutsideMsgUpdateEvent2
import unnamed.R
import unnamed.SaasMessageAdapter
import unnamed.ServiceFilterScrollListener
import unnamed.ServicePresenter
import unnamed.ServiceRefreshHandler
import com.ys.yslog.YsLog
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

class ServiceMessageListFragment : BaseMessageListFragment<SaasMessageInfo>() {


    /**
     * Assigned only in onViewCreated. refreshMessages and clearAndReload dereference it, so
     * calling them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var servicePresenter: ServicePresenter
    /**
     * Looked up by interface through ARouter in onViewCreated and stays null until then.
     */
    var msgTempApi2: IMsgTempApi? = null

    /**
     * Created in onViewCreated only when a context is available; if it stays null, the
     * RecyclerView gets no adapter and the null-safe calls below do nothing.
     */
    var saasMessageAdapter: SaasMessageAdapter? = null

    val messageAdapter: SaasMessageAdapter?
        get() = saasMessageAdapter

    /**
     * True loads all messages and false loads only unread ones; it is passed to every loadMessages
     * call. Because it lives on the fragment rather than the view, onViewCreated uses it to
     * restore the button selection.
     */
    var selectAll = true


    /**
     * Marks the "all" button selected and clears the list before reloading, so items from the
     * unread filter are not mixed with the new results.
     */
    private fun onSelectAllClick(v: View) {
        view?.findViewById<TextView>(R.id.bt_saas_message_filter_select_all)?.isSelected =
            true
        view?.findViewById<TextView>(R.id.bt_saas_message_filter_select_unread)?.isSelected =
            false
        selectAll = true
        clearAndReload()
    }

    private fun onSelectUnreadClick(v: View) {
        view?.findViewById<TextView>(R.id.bt_saas_message_filter_select_all)?.isSelected =
            false
        view?.findViewById<TextView>(R.id.bt_saas_message_filter_select_unread)?.isSelected =
            true
        selectAll = false
        clearAndReload()
        // Only the unread choice is logged as a button event.
        YsLog.log(
            AppBtnEvent(
                240006
            )
        )
    }

    private fun onOperateRecordClick(v: View) {
        context?.let {
            OperateLogActivity.start(it)
        }

    }

    /**
     * Gives the date-header decoration its text for an adapter position. It returns null when the
     * position is outside dataList, the item is not a SaasMessageInfo, or createTime is null. For
     * example, with 3 items, position 3 or -1 gives null. createTime is read as epoch milliseconds
     * through Date(Long).
     */
    private fun formatHeaderDate(position: Int): String? {
        var createTime: Long? = null
        saasMessageAdapter?.let {
            //避免出现bounds异常
            if (it.dataList.size > position && position > -1) {
                createTime = (it.dataList[position] as? SaasMessageInfo)?.createTime
            }
        }
        // Copied into a val because createTime is a var captured by the lambda above and cannot be
        // smart-cast there.
        val time = createTime
        return if (time != null) {
            val calendar = Calendar.getInstance()
            calendar.time = Date(time)
            formatDate(calendar)
        } else {
            null
        }
    }


    private fun onRetryClick(view: View) {
        refreshMessages()
    }


    /**
     * Tapping the new-message banner starts a pull refresh and jumps to the top. It does nothing
     * if the list is missing or a refresh is already running.
     */
    private fun onUnreadLayoutClick(v: View) {
        val listView = view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)

        if (null == listView) {
            return
        }
        if (listView.isRefreshing()) {
            return
        }
        listView.setRefreshing(true)

        val refreshView =
            view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)?.refreshableView as RecyclerView?
        refreshView?.scrollToPosition(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.message_saas_service_page, container, false)
    }


    /**
     * Reloads without clearing the current items.
     */
    fun refreshMessages() {
        MsgCountHolder.unreadCount = 0
        view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.empty_tv)?.visibility = View.GONE
        // If the adapter holds 5 items, the spinner stays hidden and the old rows remain visible
        // during the load. If the adapter is null or empty, the count is 0 and the spinner is
        // shown.
        if ((saasMessageAdapter?.itemCount ?: 0) > 0) {
            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                View.GONE
        } else {
            view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
                View.VISIBLE
        }
        servicePresenter.loadMessages(selectAll, 0)
    }

    /**
     * Same reset as refreshMessages, but it empties the adapter first and always shows the
     * spinner. It is used when the filter changes.
     */
    fun clearAndReload() {
        MsgCountHolder.unreadCount = 0
        view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.refresh_layout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.empty_tv)?.visibility = View.GONE
        saasMessageAdapter?.clear()
        view?.findViewById<ProgressBar>(R.id.progress_loading)?.visibility =
            View.VISIBLE
        servicePresenter.loadMessages(selectAll, 0)
    }


    /**
     * Unregisters here as well as in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Puts the list into refreshing state, guarded like the banner click but without scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MsgRefreshEvent) {
        //下拉
        val listView = view?.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)

        if (null == listView) {
            return
        }
        if (listView.isRefreshing()) {
            return
        }
        listView.setRefreshing(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOutsideMsgUpdateEvent(event: OutsideMsgUpdateEvent2) {
        // The banner appears only while the fragment is visible and the count is positive. For
        // example, a count of 3 is formatted into new_message_count_tip.
        if (isVisible && event.count > 0) {
            view?.findViewById<LinearLayout>(R.id.unread_message_layout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.unread_message_tv)?.text =
                resources.getString(R.string.new_message_count_tip, event.count)
        }
    }


    override fun onResume() {
        super.onResume()
        // A hidden fragment does not load on resume.
        if (!isHidden) {
            refreshMessages()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this)
        msgTempApi2 = ARouter.getInstance().navigation(IMsgTempApi::class.java)

        // Must be created before onResume calls refreshMessages.
        servicePresenter = ServicePresenter(this@ServiceMessageListFragment)


        // Restores the filter buttons from selectAll when the view is recreated.
        if (selectAll) {
            view.findViewById<TextView>(R.id.bt_saas_message_filter_select_all)?.isSelected =
                true
            view.findViewById<TextView>(R.id.bt_saas_message_filter_select_unread)?.isSelected =
                false
        } else {
            view.findViewById<TextView>(R.id.bt_saas_message_filter_select_all)?.isSelected =
                false
            view.findViewById<TextView>(R.id.bt_saas_message_filter_select_unread)?.isSelected =
                true
        }

        view.findViewById<TextView>(R.id.bt_saas_message_filter_select_all)
            ?.setOnClickListener { onSelectAllClick(it) }
        view.findViewById<TextView>(R.id.bt_saas_message_filter_select_unread)
            ?.setOnClickListener { onSelectUnreadClick(it) }
        view.findViewById<ImageView>(R.id.iv_entrance_operate_record)
            ?.setOnClickListener { onOperateRecordClick(it) }

        view.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
            ?.setLoadingLayoutCreator(HeaderFooterLayoutCreator())
        // BOTH enables pulling from the top and from the bottom. Both gestures go to
        // ServiceRefreshHandler.
        view.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
            ?.mode = IPullToRefresh.Mode.BOTH


        view.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)
            ?.setOnRefreshListener(ServiceRefreshHandler(this@ServiceMessageListFragment))


        context?.let {
            saasMessageAdapter = SaasMessageAdapter(it)
        }
        // Connects each decoration header to formatHeaderDate for its adapter position.
        val dateFormatter = DateFormatter {formatHeaderDate(it) }
        val decoration = DecorationBuilder(dateFormatter, null).apply {
            // Each color and size is stored on the builder and also copied into its Paint. Header
            // text size is converted from sp to pixels, then to float for the paint.
            dividerColor = resources.getColor(R.color.black_white_bg)
            paintForDivider.color = dividerColor
            dividerHeight = DensityUtil.dip2px(context, 35f)
            headerColor = resources.getColor(R.color.c13)
            paintForHeader.color = headerColor
            headerTextSize = DensityUtil.sp2px(context, 15f)
            paintForHeader.textSize = headerTextSize.toFloat()
            headerPaddingV = DensityUtil.dip2px(context, 16f)
        }
        (view.findViewById<PullToRefreshRecyclerView>(R.id.system_message_lv)!!.refreshableView as RecyclerView)
            .apply {
                // The list view is taken with !!, so a layout without system_message_lv crashes
                // here.
                setHasFixedSize(true)
                addItemDecoration(decoration)
                adapter = saasMessageAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // The scroll listener receives the fragment so it can act on the fragment's state.
                addOnScrollListener(ServiceFilterScrollListener(this@ServiceMessageListFragment))
            }

        // Retry reloads with the current filter and keeps any existing items.
        view.findViewById<TextView>(R.id.retry_button)?.setOnClickListener { onRetryClick(it) }
        view.findViewById<LinearLayout>(R.id.unread_message_layout)?.setOnClickListener { onUnreadLayoutClick(it) }
    }
}
