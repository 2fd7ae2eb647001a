/*
 * Serves as the listener of the trust-cancel request and answers on the presenter's view. Both the
 * result path and the error path close the waiting dialog before reporting, so neither leaves it
 * open.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Ends a partner's trust cancel: the page closes when it went through, else tells the failure. */
class TrustCancelCallback(private val presenter: CooperativeServiceProviderPresenter) : AsyncListener<Boolean, YSNetSDKException>() {

    override fun onResult(success: Boolean, from: From) {
        presenter.view.dismissWaitingDialog()
        // Only a true result counts as success. A false result reports the same failure as an
        // error does.
        if (success) presenter.view.onCancelTrustSuccess() else presenter.view.onCancelTrustResult(false)
    }

    override fun onError(error: YSNetSDKException) {
        // The base listener's handling runs first. The view then gets the same failure answer as a
        // false result.
        super.onError(error)
        presenter.view.dismissWaitingDialog()
        presenter.view.onCancelTrustResult(false)
    }
}
