/*
 * Receives the result of saving the IPC motion detection setting and reports it to the presenter's
 * view. Both paths close the waiting dialog first.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.detection.IPCMotionDetectionConfigPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import io.reactivex.observers.DefaultObserver

class MotionDetectionObserver(val presenter: IPCMotionDetectionConfigPresenter) : DefaultObserver<Any>() {
    override fun onComplete() {}

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // Errors other than YSNetSDKException are reported with code 0.
        presenter.view.showSetError(if (e is YSNetSDKException) e.errorCode else 0)
    }

    override fun onNext(`object`: Any) {
        val optional = `object` as Optional<*>
        presenter.view.dismissWaitingDialog()
        // The item must be an Optional holding a NormalIsapiRes. A status code of 1 counts as
        // success; any other code is shown as the error.
        if ((optional.get() as NormalIsapiRes).statusCode != 1) {
            presenter.view.showSetError((optional.get() as NormalIsapiRes).statusCode)
        } else {
            presenter.view.onSetSuccess()
        }
    }
}
