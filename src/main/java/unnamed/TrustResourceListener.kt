/*
 * Handles the result of a trust-resource request for one device on behalf of a site-auth
 * presenter. Success closes the waiting dialog, tells the view, reports the TRUST_RESOURCE push
 * status with 0, and fires a tenant-site consume call with a null listener. Failure runs the base
 * handler, closes the dialog and shows the error code.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

internal class TrustResourceListener(private val presenter: BaseSiteAuthPresenter, private val deviceSerial: String) : AsyncListener<Null, YSNetSDKException>() {
    public override fun onResult(result: Null?, from: From) {
        presenter.getView().dismissWaitingDialog()
        presenter.getView().onTrustResourceSuccess()
        presenter.reportPushStatus(PushStatus.TRUST_RESOURCE.getType(), this.deviceSerial, 0)
        TenantSiteConsumeCall(deviceSerial, 0, TenantSiteConsumeRequest()).asyncRemote(null)
    }

    override fun onError(error: YSNetSDKException) {
         super.onError(error)
         presenter.getView().dismissWaitingDialog()
         presenter.getView().showErrorCode(error.errorCode)
    }
}
