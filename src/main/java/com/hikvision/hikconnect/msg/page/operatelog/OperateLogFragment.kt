/*
 * Shows a paged list of operate-log records that can be filtered by date range and by company,
 * with each day's records grouped under a date header. Paging and network calls are handed to
 * OperateLogPresenter, and results come back through the OperateLogView callbacks. The filter
 * state lives in startDate, endDate and companyId, which stay null until the user picks a value.
 * loadData turns null values into defaults for each request. Each filter change stores the new
 * value, updates the header text and selection state, and then reloads from the first page.
 */
package com.hikvision.hikconnect.msg.page.operatelog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.base.frame.listfragment.BaseListFragment
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter
import com.hikvision.hikconnect.library.view.recyclerview.widget.DensityUtil
import com.hikvision.hikconnect.msg.R
import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.msg.page.operatelog.widget.FilterCompanyPopWindow
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.CompanyAdapterCallback
import unnamed.DateFilterPopupWindow
import unnamed.DecorationBuilder
import unnamed.GroupLabelProvider
import unnamed.OperateLogView

class OperateLogFragment : BaseListFragment<SaasOperateRecordResp>(), OperateLogView {

    /**
     * Created on first use, so it needs an attached context by then.
     */
    private val companyPopWindow: FilterCompanyPopWindow by lazy {
        FilterCompanyPopWindow(requireContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Calls requireView() while it is created, so it must not be touched before the fragment's
     * view exists; onViewCreated is the first place that uses it.
     */
    private val datePopWindow: DateFilterPopupWindow by lazy {
        DateFilterPopupWindow(requireActivity(), requireView().findViewById<ViewGroup>(R.id.ll_fragment_operate_log), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * The first day of the current month, keeping the current time of day. For example, on the
     * 17th the default range runs from the 1st to the 17th. It is computed again on every read, so
     * it follows the clock.
     */
    private val defaultStartDate
        get() = Calendar.getInstance().apply {
            time = Date()
            set(Calendar.DAY_OF_MONTH, 1)
        }.time
    private var companyId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_operate_log
    }

    override fun createAdapter(): BaseRecycleViewAdapter<SaasOperateRecordResp> {
        return OperateLogAdapter()
    }

    /**
     * Sets the base list's loading and pull-to-refresh views from the inflated layout; they stay
     * null if there is no view yet.
     */
    override fun initViews() {
        loadingLayout = view?.findViewById(R.id.ll_loading_content)
        refreshRecyclerView = view?.findViewById(R.id.pull_To_refreshRecycler_view)
    }

    override fun createPresenter(): BasePresenter {
        return OperateLogPresenter(this)
    }

    /**
     * Defaults are applied for each call, not stored, so an unset end date always means the moment
     * of the request. isRefresh tells the presenter to restart at page 1.
     */
    override fun loadData(isRefresh: Boolean) {
        val presenter = presenter as OperateLogPresenter
        val startDate = startDate ?: defaultStartDate
        val endDate = endDate ?: Date()
        val companyId = companyId
        presenter.requestOperateLog(isRefresh, startDate, endDate, companyId)
    }


    /**
     * Month and day are zero-padded to two digits, so March 5 prints as .../03/05. The default
     * locale and time zone are used.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: Date): String {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
        return simpleDateFormat.format(date)
    }

    /**
     * The picker opens at the current effective range, which is the default range while no dates
     * are set.
     */
    private fun onDateFilterClick(v: View) {
        datePopWindow.showStartDate(startDate ?: defaultStartDate)
        datePopWindow.showEndDate(endDate ?: Date())
        datePopWindow.showAsDropDown(v)
    }

    private fun onCompanyFilterClick(v: View) {
        companyPopWindow.showAsDropDown(v)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val loadingLayout = loadingLayout
        if (loadingLayout != null) {
            val emptyText = getString(R.string.saas_log_page_empty)
            loadingLayout.emptyText = emptyText
            // Update the empty view too if it has already been inflated
            val emptyLayoutId = loadingLayout.emptyLayoutId
            if (loadingLayout.layoutViews.containsKey(emptyLayoutId)) {
                loadingLayout.layoutViews[emptyLayoutId]!!.findViewById<TextView>(R.id.empty_text)?.text = emptyText
            }
        }
        // Index 0 is a placeholder because Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY =
        // 7, so the list is indexed directly by that value.
        weekdayNames.add("")
        weekdayNames.add(getString(R.string.sunday))
        weekdayNames.add(getString(R.string.monday_short))
        weekdayNames.add(getString(R.string.tuesday_short))
        weekdayNames.add(getString(R.string.wednesday))
        weekdayNames.add(getString(R.string.thursday_short))
        weekdayNames.add(getString(R.string.friday_short))
        weekdayNames.add(getString(R.string.saturday_short))
        // Seeds the popup with only the all-providers entry, whose id is null, until
        // onCompanyListLoaded replaces the list.
        companyPopWindow.setCompanies(
            arrayListOf(
                SaasGetAllCompanyIdResp().apply {
                    companyId = null
                    companyName = getString(R.string.message_all_service_provider)
                }))
        requireView().findViewById<TextView>(R.id.tv_filter_title).text = "${formatDate(startDate ?: defaultStartDate)}-${formatDate(endDate ?: Date())}"
        requireView().findViewById<TextView>(R.id.tv_filter_title).setOnClickListener {
            onDateFilterClick(it)
        }
        // A null start or end returns that bound to its default. The date stays unselected in
        // updateFilterLabel only when both are null.
        val searchCallback: (Date?, Date?) -> Unit = { start, end ->
            startDate = start
            endDate = end
            requireView().findViewById<TextView>(R.id.tv_filter_title).text = "${formatDate(startDate ?: defaultStartDate)}-${formatDate(endDate ?: Date())}"
            updateFilterLabel()
            loadData(true)
            datePopWindow.dismiss()
        }
        datePopWindow.contentView.findViewById<TextView>(R.id.tv_filter_search).setOnClickListener {
            DateFilterPopupWindow.onSearchClick(searchCallback, datePopWindow, it)
        }
        // A null company id, as on the all-providers entry, clears the company filter.
        val callback: (String?, String?) -> Unit = { companyId, name ->
            companyPopWindow.dismiss()
            requireView().findViewById<TextView>(R.id.tv_filter_company_entrance).text = name
            this.companyId = companyId
            updateFilterLabel()
            loadData(true)
        }
        // The listener is attached only if the popup's list uses SaasCompanyAdapter; otherwise
        // company picks have no effect.
        val companyAdapter = companyPopWindow.contentView.findViewById<RecyclerView>(R.id.rv_filter_company)
            .adapter as? FilterCompanyPopWindow.SaasCompanyAdapter
        if (companyAdapter != null) {
            companyAdapter.listener = CompanyAdapterCallback(callback, companyAdapter)
        }
        // Draws a 35dp date header for each group, with 15sp text and a 16dp left inset; the
        // labels come from formatDateLabel. The paint objects are updated alongside the color and
        // size fields.
        val groupAdapter = DecorationBuilder(
            GroupLabelProvider { formatDateLabel(it) }, null
        ).apply {
            normalColor = resources.getColor(R.color.black_white_bg)
            backgroundPaint.color = normalColor
            groupHeight = DensityUtil.dp2px(context, 35f)
            textColor = resources.getColor(R.color.c13)
            textPaint.color = textColor
            textSize = DensityUtil.sp2px(context, 15f)
            textPaint.textSize = textSize.toFloat()
            leftSpace = DensityUtil.dp2px(context, 16f)
        }
        refreshRecyclerView?.refreshableView?.addItemDecoration(
            groupAdapter
        )
        // With a company passed in, the company entrance stays hidden, the list is locked to that
        // id, and the company list is never requested. Without one, the entrance stays hidden
        // until onCompanyListLoaded decides whether to show it.
        val companyId = arguments?.getString("EXTRA_OPERATE_LOG_COMPANY_ID")
        val companyName = arguments?.getString("EXTRA_OPERATE_LOG_COMPANY_NAME")
        if (companyId.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.tv_filter_company_entrance).visibility = View.GONE
            (presenter as OperateLogPresenter).requestCompanyList()
        } else {
            requireView().findViewById<View>(R.id.tv_filter_company_entrance).visibility = View.GONE
            this.companyId = companyId
        }

        // The first load runs only after the filters and decoration are set up, so it already uses
        // the argument company id.
        loadData(true)

    }

    /**
     * Filled once in onViewCreated, before any header label can be built.
     */
    private val weekdayNames = mutableListOf<String>()

    /** Marks each filter that differs from its default. */
    private fun updateFilterLabel() {
        requireView().findViewById<TextView>(R.id.tv_filter_title).isSelected = startDate != null || endDate != null
        requireView().findViewById<TextView>(R.id.tv_filter_company_entrance).isSelected = companyId != null
    }

    /**
     * Today's records get the "today" label. Other days show month-day and a short weekday;
     * Calendar.MONTH is zero-based, hence the +1. For example, Thursday March 5 gives "3-5 "
     * followed by weekdayNames[5]. A position without an operation time returns null.
     */
    private fun formatDateLabel(position: Int): String? {
        val adapter = adapter as? OperateLogAdapter
        val operationTime = adapter?.dataList?.get(position)?.operationTime
        if (operationTime != null) {
            val c = Calendar.getInstance().apply {
                time = Date(operationTime)
            }
            return if (DateTimeUtil.isSameDay(c, Calendar.getInstance())) {
                getString(R.string.today)
            } else {
                "${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.DAY_OF_MONTH)} ${weekdayNames[c.get(Calendar.DAY_OF_WEEK)]}"
            }
        }
        return null
    }

    /**
     * The presenter calls this only with a non-empty list. With two or more companies, an
     * all-providers entry is put first and the entrance is shown. With exactly one, the entrance
     * is hidden and companyId stays null, so requests are not filtered by company.
     */
    override fun onCompanyListLoaded(response: List<SaasGetAllCompanyIdResp>) {
        val records = arrayListOf<SaasGetAllCompanyIdResp>()
        if (response.size != 1) {
            records.add(SaasGetAllCompanyIdResp().apply {
                companyId = null
                companyName = getString(R.string.message_all_service_provider)
            })
            records.addAll(response)
            view?.findViewById<TextView>(R.id.tv_filter_company_entrance)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_filter_company_entrance)?.text = getString(R.string.message_all_service_provider)
            requireView().findViewById<TextView>(R.id.tv_filter_company_entrance).setOnClickListener {
                onCompanyFilterClick(it)
            }
        } else {
            records.addAll(response)
            view?.findViewById<TextView>(R.id.tv_filter_company_entrance)?.visibility = View.GONE

        }
        companyPopWindow.setCompanies(records)
    }

}
