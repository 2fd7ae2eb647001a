/*
 * Pull handler for the service-provider detail page that fetches installer statistics five items
 * per page. A refresh resets currentPage to 1 and requests page 1 with a RefreshStatisticListener.
 * A load-more requests the next page with a LoadMoreStatisticListener, but only while currentPage
 * is below pageCount. Each request runs as a Task on the call's own executor.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerStatisticReq

class ServiceProviderLoadMoreLambda(private val activity: ServiceProviderDetailActivity) :
    (PullToRefreshBase<*>, Boolean) -> Unit {

    override fun invoke(pullToRefreshBase: PullToRefreshBase<*>, isRefresh: Boolean) {
        val pageSize = 5
        if (isRefresh) {
            activity.let {
                it.currentPage = 1
                val presenter = it.presenter
                val call = InstallerStatisticCall(InstallerStatisticReq(it.providerId, 1, pageSize))
                call.mExecutor.execute(InstallerStatisticCall.Task(call, RefreshStatisticListener(presenter)))
            }
        } else {
            activity.let {
                // For example, with pageCount 3 and currentPage 2, page 3 is requested; at page 3
                // nothing is sent. currentPage rises before the request, so a failed page is not
                // asked for again by the next pull.
                if (it.currentPage < it.pageCount) {
                    it.currentPage++
                    val presenter = it.presenter
                    val call = InstallerStatisticCall(InstallerStatisticReq(it.providerId, it.currentPage, pageSize))
                    call.mExecutor.execute(InstallerStatisticCall.Task(call, LoadMoreStatisticListener(presenter)))
                }
            }
        }
    }
}
