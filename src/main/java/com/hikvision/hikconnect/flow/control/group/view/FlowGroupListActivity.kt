/*
 * Builds the passenger flow page in code: a RecyclerView inside a pull-to-refresh scroll view, fed
 * by mFlowGroupUiDataList, whose contents the presenter replaces through showRows. On creation it
 * asks for the groups (with the waiting dialog) and for the report at once. Whichever answers
 * first shows its rows, and the other rebuilds them when it arrives.
 */
package com.hikvision.hikconnect.flow.control.group.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.flow.control.group.presenter.FlowGroupListPresenter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.FlowGroupAdapter
import unnamed.FlowGroupItemClickListener
import unnamed.FlowGroupListRefreshCallback
import unnamed.R

/** The passenger flow page: today's report row and the groups; a pull reloads the groups. */
class FlowGroupListActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so showRows changes it in place; assigning a new list
     * would leave the adapter on the old one.
     */
    val mFlowGroupUiDataList = ArrayList<Any>()
    private val presenter = FlowGroupListPresenter(this)
    private lateinit var pullView: PullToRefreshScrollView
    private lateinit var adapter: FlowGroupAdapter

    fun getPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.flow_group_title)
        val list = RecyclerView(this).apply { id = R.id.flow_group_rv; layoutManager = LinearLayoutManager(context) }
        adapter = FlowGroupAdapter(mFlowGroupUiDataList, FlowGroupItemClickListener(this, list))
        list.adapter = adapter
        pullView = PullToRefreshScrollView(this)
        pullView.refreshableView.addView(list)
        pullView.setOnRefreshListener(FlowGroupListRefreshCallback(this))
        setContentView(pullView)
        loadGroupList(true)
        presenter.loadReport()
    }

    /**
     * This is always a refresh, so a reload replaces the groups shown instead of appending to
     * them.
     */
    fun loadGroupList(showLoading: Boolean) = presenter.loadGroupList(true, showLoading)

    fun showRows(rows: List<Any>) {
        mFlowGroupUiDataList.clear()
        mFlowGroupUiDataList.addAll(rows)
        adapter.notifyDataSetChanged()
        pullView.onRefreshComplete()
        dismissWaitingDialog()
    }
}
