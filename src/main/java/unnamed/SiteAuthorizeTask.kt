/*
 * Every path calls finish exactly once: false when the site load fails, when no developer id is
 * found or when the authorization fails, and true when it succeeds. The site info that arrives
 * here only supplies a developer id. That id goes into an authorization request with version
 * "2.0", and the request's own AuthorizeTask runs on the request's executor. The ARC constructor
 * turns the presenter's page into the finish callback.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Changes a device's policies once the site's developer is known: the change goes to the site's
 * first developer, and [finish] hears whether it went through (on the ARC page, the page is told).
 */
open class SiteAuthorizeTask(
    private val siteAuthorizeInfo: String,
    private val ext: String,
    private val siteId: String,
    private val finish: (Boolean) -> Unit
) : AsyncListener<SiteInfo?, YSNetSDKException>() {

    /**
     * This callback closes the page's waiting dialog before it reports the outcome.
     */
    constructor(siteAuthorizeInfo: String, ext: String, siteId: String, presenter: ArcCompanyInfoPresenter) :
        this(siteAuthorizeInfo, ext, siteId, { success: Boolean ->
            presenter.arcCompanyInfoView.dismissWaitingDialog()
            presenter.arcCompanyInfoView.onOperationResult(success)
        })

    /**
     * finish runs before the base class handles the error.
     */
    override fun onError(error: YSNetSDKException) {
        finish(false)
        super.onError(error)
    }

    override fun onResult(info: SiteInfo?, from: From) {
        // The id is null when the info is null, when its developer list is null or empty, or when
        // the first entry has no id; later entries are never tried.
        val developerId = info?.developerInfoList?.firstOrNull()?.developerId
        if (developerId == null) {
            finish(false)
            return
        }
        // The factory's result is used as an AuthorizeRequest so that its executor and nested
        // AuthorizeTask can be reached.
        val request = AuthorizeRepository.createAuthorizeRequest(siteAuthorizeInfo, ext, siteId, developerId, "2.0")
            as AuthorizeRepository.AuthorizeRequest
        request.mExecutor.execute(AuthorizeRepository.AuthorizeRequest.AuthorizeTask(request,
            object : AsyncListener<BaseRespV3?, YSNetSDKException>() {
                // The response body is not inspected, so any result, null included, counts as
                // success.
                override fun onResult(result: BaseRespV3?, from: From) = finish(true)
                override fun onError(e: YSNetSDKException) = finish(false)
            }))
    }
}
