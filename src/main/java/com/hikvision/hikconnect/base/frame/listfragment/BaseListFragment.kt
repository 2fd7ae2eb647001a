package com.hikvision.hikconnect.base.frame.listfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

/**
 * A page holding one pulled list: a pull at the top reloads the first page (loadData(true)), a
 * pull at the end loads the next (loadData(false)). The subclass names its layout, finds
 * loadingLayout and refreshRecyclerView in initViews, and makes its adapter and presenter; the
 * presenter hands the pages back through onRefreshData / onLoadMoreData and the no-data and
 * failure calls.
 */
abstract class BaseListFragment<T> : BaseFragment() {

    var loadingLayout: LoadingContentLayout? = null
    var refreshRecyclerView: PullToRefreshRecyclerView? = null
    var adapter: BaseRecycleViewAdapter<T>? = null
    var presenter: BasePresenter? = null

    abstract fun getLayoutId(): Int
    abstract fun createAdapter(): BaseRecycleViewAdapter<T>
    abstract fun initViews()
    abstract fun createPresenter(): BasePresenter
    abstract fun loadData(isRefresh: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        adapter = createAdapter()
        refreshRecyclerView?.apply {
            setMode(IPullToRefresh.Mode.BOTH)
            refreshableView.layoutManager = LinearLayoutManager(context)
            refreshableView.adapter = adapter
            setOnRefreshListener { _, fromStart -> loadData(fromStart) }
        }
        presenter = createPresenter()
    }

    open fun onRefreshData(data: List<T>) {
        refreshRecyclerView?.onRefreshComplete()
        loadingLayout?.showContent()
        adapter?.clearData()
        adapter?.addData(data)
    }

    open fun onLoadMoreData(data: List<T>) {
        refreshRecyclerView?.onRefreshComplete()
        adapter?.addData(data)
    }

    open fun onRefreshNoData() {
        refreshRecyclerView?.onRefreshComplete()
        adapter?.clearData()
        loadingLayout?.showEmpty()
    }

    open fun onLoadMoreNoData() {
        refreshRecyclerView?.onRefreshComplete()
    }

    open fun onRequestFailed() {
        refreshRecyclerView?.onRefreshComplete()
    }
}
