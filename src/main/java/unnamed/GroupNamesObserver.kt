package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.msg.api.model.bean.GroupDeviceResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerDetailList
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteDetail
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Shows a page of sites under the names the user gave them (by group id); when the names can't
 * be had, under the sites' own names.
 */
class GroupNamesObserver(
    private val presenter: ServiceProviderDetailPresenter,
    private val sites: List<SiteDetail>,
    private val resp: InstallerDetailList
) : Observer<GroupDeviceResp> {

    override fun onSubscribe(d: Disposable) {
        presenter.addDisposable(d)
    }

    override fun onNext(names: GroupDeviceResp) {
        presenter.view.clearList()
        presenter.view.showSiteList(sites, resp.totalPage ?: 1, resp.page ?: 1, HashMap(names.groupNames ?: emptyMap()))
    }

    override fun onError(e: Throwable) {
        presenter.view.clearList()
        presenter.view.invokeWithDefaultsMap(sites, resp.totalPage ?: 1, resp.page ?: 1)
    }

    override fun onComplete() {
    }
}
