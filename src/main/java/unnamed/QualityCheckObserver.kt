/*
 * Watches the result of a quality switch for one camera. A true result tells the view the switch
 * worked; a false result shows a toast naming the device and camera along with the last error
 * description. The waiting dialog is closed on error or completion, not on each result.
 */
package unnamed

import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPresenter
import io.reactivex.observers.DefaultObserver

class QualityCheckObserver(@JvmField val presenter: QualityPresenter, @JvmField val deviceCameraInfo: DeviceCameraInfo) : DefaultObserver<Any>() {

    override fun onError(th: Throwable) {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(switched: Any) {
        // The value must be a Boolean; anything else throws ClassCastException here.
        if (switched as Boolean) {
            presenter.view.onQualitySwitched()
        } else {
            val errorInfo = ErrorCodeHelper.getInstance().getErrorDescription(ErrorCodeHelper.getInstance().getLastErrorCode())
            // The toast reads "deviceName-cameraName [error]", for example "Door-Cam1
            // [description]".
            presenter.view.showToast(deviceCameraInfo.deviceInfo.deviceName + "-" + deviceCameraInfo.cameraInfo.cameraName + " [" +
                    errorInfo + "]")
        }
    }

    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
    }
}
