package unnamed

import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Ends the device service page's policy change: the waiting dialog closes and the page is told. */
class ResponseCallback(private val presenter: DeviceServiceDetailPresenter) :
    AsyncListener<BaseRespV3?, YSNetSDKException>() {

    override fun onResult(result: BaseRespV3?, from: From) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showAuthorizeResult(true)
    }

    override fun onError(e: YSNetSDKException) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showAuthorizeResult(false)
    }
}
