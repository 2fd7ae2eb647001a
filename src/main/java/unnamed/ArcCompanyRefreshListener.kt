/*
 * On each pull it reloads the site's devices from page 1 through the page's presenter and,
 * alongside, fetches the site's ARC info on an io thread. The answer goes to
 * ArcCompanyInfoListener on the main thread, and the subscription is added to the presenter's
 * disposables.
 */
package unnamed

import com.ys.ezdatasource.From
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A pull on the ARC provider page starts again from the first page of devices and asks the cloud
 * for the site's alarm receiving centre; a failed request hides the provider block.
 */
class ArcCompanyRefreshListener(private val activity: ArcCompanyInfoActivity) :
    PullToRefreshBase.OnRefreshListener<RecyclerView> {

    override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        // Without a site id the pull does nothing, and the refresh indicator is not stopped.
        val siteId = activity.siteId ?: return
        // The page counter is reset first, so that later page loads continue from page 1.
        activity.page = 1
        activity.presenter.loadSiteDevices(siteId, activity.page)
        val request = ArcInfoRequest().apply { groupId = siteId }
        activity.presenter.addDisposable(
            Observable.fromCallable {
                RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).getArcInfoFromSite(request).execute()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ArcCompanyInfoListener(activity.presenter).onResult(it, From.REMOTE)
                    activity.stopRefreshing()
                }, {
                    // A failed request passes null site info, which hides the provider block; both
                    // branches stop the refresh indicator.
                    activity.showSiteInfo(null)
                    activity.stopRefreshing()
                })
        )
    }
}
