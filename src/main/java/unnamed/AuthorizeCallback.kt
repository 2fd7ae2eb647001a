package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Changes a device's policies on the provider page once the site's developer is known (the site's
 * first developer); the page then loads its sites again, or tells that the change failed.
 */
class AuthorizeCallback(
    private val siteAuthorizeInfo: String,
    private val ext: String,
    private val siteId: String,
    private val presenter: ServiceProviderDetailPresenter
) : AsyncListener<SiteInfo?, YSNetSDKException>() {

    override fun onError(error: YSNetSDKException) {
        finish(false)
        super.onError(error)
    }

    override fun onResult(info: SiteInfo?, from: From) {
        val developerId = info?.developerInfoList?.firstOrNull()?.developerId
        if (developerId == null) {
            finish(false)
            return
        }
        val request = AuthorizeRepository.createAuthorizeRequest(siteAuthorizeInfo, ext, siteId, developerId, "2.0")
            as AuthorizeRepository.AuthorizeRequest
        request.mExecutor.execute(AuthorizeRepository.AuthorizeRequest.AuthorizeTask(request,
            object : AsyncListener<BaseRespV3?, YSNetSDKException>() {
                override fun onResult(result: BaseRespV3?, from: From) = finish(true)
                override fun onError(e: YSNetSDKException) = finish(false)
            }))
    }

    private fun finish(success: Boolean) {
        presenter.view.dismissWaitingDialog()
        if (success) presenter.view.showRefreshing(false) else presenter.view.showLoadFailed()
    }
}
