package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.IncrementSupportResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Tells a device transfer whether the site may give up its devices: callback(true) when a
 * value-added service is open on it (the devices can't be transferred).
 */
class GroupSupportCallback(
    private val presenter: ServiceProviderDetailPresenter,
    private val callback: (Boolean) -> Unit
) : AsyncListener<IncrementSupportResp, YSNetSDKException>() {

    override fun onResult(resp: IncrementSupportResp, from: From) {
        presenter.view.dismissWaitingDialog()
        callback(GroupSupportLoader.hasValueAddedService(resp))
    }

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        presenter.view.dismissWaitingDialog()
        presenter.view.showLoadFailed()
    }
}
