/*
 * Hosts the presenter's rows in a multi-type RecyclerView inside a pull-to-refresh view.
 * setupPresenter creates the adapter and does a first load. mAdapter is lateinit, so showLayout,
 * hideLayout and refreshes must come after setupPresenter. Later refresh requests flow through
 * refreshSubject: requestRefresh pushes a counter value, and the subscription made in onCreateView
 * throttles them before each one runs refreshListView. refreshListView builds the list on a new
 * thread and applies it on the main thread. Device loads, data changes and header views all route
 * into this one refresh path or the adapter's footer items.
 */
package com.hikvision.hikconnect.cameralist.base.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.cameralist.R
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.BaseMultiItemAdapter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import unnamed.AppContext
import unnamed.AppLogger
import unnamed.FootItem
import unnamed.IDeviceInfo
import unnamed.ViewData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

abstract class BaseChannelListRecyclerViewFragment : BaseChannelListFragment() {

    lateinit var mAdapter: BaseMultiItemAdapter<Any?>
    val adapter get() = mAdapter
    /**
     * Gives each refresh request a distinct increasing value, which appears in the debug log.
     */
    val refreshCounter = AtomicInteger(0)
    val refreshSubject = PublishSubject.create<Int>()
    /**
     * Set only by refreshListView, not by the first load in setupPresenter.
     */
    var hasLoadedData = false
    private var refreshDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun setupPresenter() {
        mAdapter = BaseMultiItemAdapter()
        registerViewManagers()
        resetRefreshLayout()
        pullToRefreshRecyclerView?.refreshableView?.layoutManager = createLayoutManager()
        pullToRefreshRecyclerView?.refreshableView?.adapter = mAdapter

        // The first data load skips the throttled subject and sets hasLoadedData to false.
        Observable.fromCallable {
            getPresenter().getDataList()
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dataList ->
                onDataRefreshed()
                mAdapter.setData(dataList)
            }
    }

    override fun hideLayout(view: View) {
        mAdapter.removeView(view)
    }

    override fun showLayout(view: View?) {
        view?.let {
            mAdapter.removeView(view)
            // The view is removed first so that repeated calls do not add it twice. It is then
            // appended as a footer item.
            mAdapter.footerItems.add(FootItem(ViewData(view)))
        }
    }

    @SuppressLint("CheckResult")
    fun refreshListView() {
        Observable.just("").map {
            AppLogger.logDebug("block_debug", "refreshListView start.")
            getPresenter().getDataList()
        }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                hasLoadedData = true
                onDataRefreshed()
                mAdapter.setData(data)
                // After a device is added, the list scrolls to it once and the stored ID is
                // cleared. An unmatched ID gives position 0, which scrolls to the top.
                if (AppContext.getInstance().addDeviceId != null) {
                    val addDeviceId = AppContext.getInstance().addDeviceId
                    val position = this@BaseChannelListRecyclerViewFragment.getPresenter().findDevicePosition(
                        addDeviceId, mAdapter.getItems().filterNotNull()
                    )
                    if (this@BaseChannelListRecyclerViewFragment.pullToRefreshRecyclerView != null && position < this@BaseChannelListRecyclerViewFragment.mAdapter.itemCount) {
                        this@BaseChannelListRecyclerViewFragment.pullToRefreshRecyclerView?.refreshableView?.smoothScrollToPosition(
                            position
                        )
                    }
                    AppContext.getInstance().addDeviceId = null
                }
                AppLogger.logInfo("block_debug", "refreshListView finish.")
            }
    }

    override fun onBlankAction() {
        refreshListView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // LATEST keeps only the newest pending request when the consumer lags.
        val mapped = refreshSubject.toFlowable(BackpressureStrategy.LATEST).map {
            AppLogger.logWarn("block_debug", "pre refreshListView start. [$it] --> ${Thread.currentThread().id}"); it
        }
        // Let at most one refresh request through every 3000 ms
        refreshDisposable?.dispose()
        // The first request refreshes at once, and later ones within the window collapse into the
        // latest. For example, requests at 0, 1 and 2 s give refreshes at 0 s and at 3 s. Any
        // previous subscription is disposed first, so a recreated view does not double-refresh.
        refreshDisposable = mapped.throttleLatest(3000L, TimeUnit.MILLISECONDS, Schedulers.computation(), false).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                refreshListView()
            }
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        // Disposing here stops throttled refreshes from touching the adapter after the view is
        // gone.
        refreshDisposable?.dispose()
        refreshDisposable = null
        super.onDestroyView()
    }

    override fun requestRefresh() {
        // Safe to call from any thread; the refresh itself is delivered on the main thread.
        refreshSubject.onNext(refreshCounter.getAndIncrement())
    }

    open fun onDataRefreshed() {
        // Default implementation (can be overridden by subclasses)
    }

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    open val layoutResId: Int
        get() = R.layout.camera_list_recycler_view_fragment

    override fun findPullToRefreshView(): PullToRefreshBase<*>? {
        return view?.findViewById(R.id.cameralist_rv)
    }

    override fun getCameraListLayout(): ViewGroup {
        // Only valid while the fragment has a view, because the cast fails when view is null.
        return view?.findViewById<View>(R.id.base_camera_list_layout) as ViewGroup
    }

    val pullToRefreshRecyclerView: PullToRefreshRecyclerView?
        get() = if (findPullToRefreshView() is PullToRefreshRecyclerView) findPullToRefreshView() as PullToRefreshRecyclerView else null

    override fun onDeviceSelected(iDeviceInfo: IDeviceInfo, position: Int, selected: Boolean) {
    }

    /** Registers with the adapter the holder manager of each kind of row the presenter builds. */
    open fun registerViewManagers() {}

    /** Whether the page loads the account's devices (a page may turn it off). */
    open fun isAccountEnabled(): Boolean = true

    override fun isLoggedIn(): Boolean = AppContext.getInstance().isLoggedIn

    override fun initListView() {}

    override fun onDevicesLoaded() = requestRefresh()

    override fun onDataChanged() = requestRefresh()

    /** The list has no header rows: a header view (sign-in button, co-branding) joins its extra rows. */
    override fun addHeaderView(view: View?) = showLayout(view)

    override fun removeHeaderView(view: View?) {
        view?.let { hideLayout(it) }
    }

}
