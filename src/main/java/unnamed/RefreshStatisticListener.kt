package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerDetailList
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Ends a pull on the provider page: the page of sites that came is shown (page 1 replaces the
 * list, a later page adds to it), or the failure is told.
 */
class RefreshStatisticListener(private val presenter: ServiceProviderDetailPresenter) :
    AsyncListener<InstallerDetailList?, YSNetSDKException>() {

    override fun onResult(resp: InstallerDetailList?, from: From) {
        presenter.view.finishRefresh()
        if (resp == null) presenter.view.onEmptyState() else ServiceProviderDetailPresenter.handleInstallerDetail(presenter, resp)
    }

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        presenter.view.finishRefresh()
        presenter.view.showLoadFailed()
    }
}

/** A load-more ends as a refresh does: the page number in the answer tells them apart. */
typealias LoadMoreStatisticListener = RefreshStatisticListener
