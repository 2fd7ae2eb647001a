package unnamed

import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Ends a trust cancel on the provider page: its sites load again, or the failure is told. */
class SingleServiceCallback(private val presenter: ServiceProviderDetailPresenter) : AsyncListener<Boolean, YSNetSDKException>() {

    override fun onResult(success: Boolean, from: From) = finish(success)

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        finish(false)
    }

    fun finish(success: Boolean) {
        presenter.view.dismissWaitingDialog()
        if (success) presenter.view.showRefreshing(true) else presenter.view.showLoadFailed()
    }
}
