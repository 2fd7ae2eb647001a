/*
 * Base fragment that inflates the cloud-service layout and sets up its pull-to-refresh scroll view
 * so that a pull from the top starts three refreshes: a device cache request, the service provider
 * list handler on a TaskRunner executor, and a CloudServiceManager refresh with an attendance auth
 * callback. Each callback is given this fragment cast to CloudServiceFragment. Headers and footers
 * for the scroll view come from the nested LoadingLayoutFactory.
 */
package com.hikvision.hikconnect.convergence.page.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader
import unnamed.CallbackWrapper
import unnamed.CallbackWrapperTwo
import unnamed.CloudAttendanceAuthCallback
import unnamed.CloudDeviceCache2
import unnamed.CloudServiceManager
import unnamed.CloudServiceRefreshCallback
import unnamed.LoadingLayout
import unnamed.R
import unnamed.ServiceProviderListHandler
import unnamed.TaskRunner

/**
 * 云服务基础fragment
 */
open abstract class BaseCloudServiceFragment  : BaseFragment(){

    /**
     * Null until onViewCreated looks it up, and it stays null if the layout has no view with that
     * id, since it is only used through safe calls.
     */
    var refreshView: PullToRefreshScrollView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_cloud_service, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshView = view.findViewById(R.id.pull_sv_convergence)
        refreshView?.run {
            setLoadingLayoutCreator(LoadingLayoutFactory())
            setOnRefreshListener { _, refresh ->
                val fragment = this@BaseCloudServiceFragment as CloudServiceFragment
                // The three requests are started only when the refresh flag is true. A false flag
                // does nothing.
                if (refresh) {
                    CloudDeviceCache2.request(CallbackWrapper(CloudServiceRefreshCallback(fragment)))
                    // Runs the service provider list handler on the runner's executor
                    val runner = TaskRunner()
                    // A new TaskRunner is created on every pull, and the handler runs on that
                    // runner's own executor.
                    runner.mExecutor.execute(TaskRunner.TaskRunnable(runner, CallbackWrapperTwo(ServiceProviderListHandler(fragment))))
                    CloudServiceManager.refresh(true, CloudAttendanceAuthCallback(fragment))
                }
            }
            // Refresh starts only from the start edge, so pulling at the end starts none of the
            // requests.
            setMode(IPullToRefresh.Mode.PULL_FROM_START)
        }

    }

    class LoadingLayoutFactory : PullToRefreshBase.LoadingLayoutCreator() {

        override fun createLoadingLayout(context: Context, header: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
            // A header shows no time, and every other layout is a normal-style footer.
            return if (header) {
                PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
            } else {
                PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
            }
        }
    }


}
