/*
 * Base for fragments that share the convergence layout, whose scroll view supports pull-to-refresh
 * from the top only. Subclasses implement onPullRefresh, and the refresh indicator is closed right
 * after it returns.
 */
package com.hikvision.hikconnect.convergence.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.sdk.app.BaseFragment

import unnamed.R
import unnamed.ViewIds7

abstract class BaseConvergenceFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_convergence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<PullToRefreshScrollView>(ViewIds7.pull_sv_convergence)?.apply {
            // Header and footer loading views come from LoadingLayoutCreatorImpl.
            setLoadingLayoutCreator(LoadingLayoutCreatorImpl())
            setOnRefreshListener { _, isRefresh ->
                onPullRefresh(isRefresh)
                // Completion is signalled as soon as onPullRefresh returns, so any background work
                // it starts does not keep the indicator showing.
                requireView().findViewById<PullToRefreshScrollView>(ViewIds7.pull_sv_convergence).onRefreshComplete()
            }
            setMode(IPullToRefresh.Mode.PULL_FROM_START)
        }

    }

    /** 下拉刷新 **/
    abstract fun onPullRefresh(isRefresh: Boolean)

}
