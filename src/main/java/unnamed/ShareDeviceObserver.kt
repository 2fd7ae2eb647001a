/*
 * Ends a share request from the serial-number search page. Both paths close the waiting dialog
 * first, then show a toast.
 */
package unnamed

import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import io.reactivex.observers.DefaultObserver

/** Tells the search page whether the share request reached the device's owner. */
class ShareDeviceObserver(private val presenter: SerialNumSearchPresenter) : DefaultObserver<Any>() {
    override fun onNext(t: Any) {
        presenter.view.dismissWaitingDialog()
        presenter.view.showToast(presenter.view.getContext().getString(R.string.request_share_device_sent))
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // A BaseException gives its own errorCode; any other error gives -1, so an IOException
        // ends the toast with " (-1)".
        val code = (e as? BaseException)?.errorCode ?: -1
        presenter.view.showToast(presenter.view.getContext().getString(R.string.request_share_device_fail) + " ($code)")
    }

    override fun onComplete() {}
}
