package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter

/**
 * Changes a device's policies on the provider page once the site's developer is known (the site's
 * first developer); the page then loads its sites again, or tells that the change failed.
 */
class AuthorizeCallback(
    siteAuthorizeInfo: String,
    ext: String,
    siteId: String,
    presenter: ServiceProviderDetailPresenter
) : SiteAuthorizeTask(siteAuthorizeInfo, ext, siteId, { success: Boolean ->
    presenter.view.dismissWaitingDialog()
    if (success) presenter.view.showRefreshing(false) else presenter.view.showLoadFailed()
})
