/*
 * Reports the result of a live quality switch to the presenter's view. The waiting dialog closes
 * on completion or error, and onNext signals success or shows a toast.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.component.livequality.page.QualityPresenter
import io.reactivex.observers.DefaultObserver

public class LiveQualityObserver(private val presenter: QualityPresenter,
    private val deviceCamera: DeviceCameraItem) : DefaultObserver<Any?>() {

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: Any?) {
        // onNext expects a Boolean. On false the text comes from ErrorCodeHelper's last error code
        // and is shown as device name, dash, camera name, then the message in brackets, for
        // example Lobby-Camera 01 [message].
        if (t as Boolean) { // 设置成功
            presenter.view.onQualitySwitched()
        } else { // 设置失败
            val errorCode = ErrorCodeHelper.getInstance().lastErrorCode
            val errContent = ErrorCodeHelper.getInstance().getErrorMessage(errorCode)
            presenter.view
                .showToast(
                    (deviceCamera.deviceInfo.deviceName + "-" + deviceCamera.cameraInfo.cameraName).toString() + " [" + errContent + "]"
                )
        }
    }

}
