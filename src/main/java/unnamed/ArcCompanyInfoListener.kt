/*
 * Receives the async result of an ARC company-info request for ArcCompanyInfoPresenter and passes
 * it to that presenter's view. Both outcomes close the loading indicator, but only a non-null
 * response is logged and shown.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.convergence.page.service.arc.ArcCompanyInfoPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasArcInfoResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

class ArcCompanyInfoListener(val presenter: ArcCompanyInfoPresenter) : AsyncListener<SaasArcInfoResp?, YSNetSDKException>() {

    override fun onError(error: YSNetSDKException) {
        // The base error handling runs before loading is hidden, and the view is given no error
        // message here.
        super.onError(error)
        presenter.view.dismissLoading()
    }

    override fun onResult(response: SaasArcInfoResp?, from: From) {
        presenter.view.dismissLoading()
        // A null response leaves the view's content unchanged once loading is hidden.
        if (AppUtils.isNotNull(response)) {
            Logger2.log(BaseSiteAuthPresenter::class.java.simpleName, "siteArcInfoResp: ${response!!.data}")
            presenter.view.showArcInfo(response.data)
        }

    }
}
