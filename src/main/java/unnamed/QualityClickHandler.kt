/*
 * Click handler for the quality page. For a camera whose hasChannelZero() is true it shows a
 * not-supported toast. Otherwise it shows a waiting dialog and subscribes a QualityCheckObserver,
 * through the presenter, to an Observable that runs QualityPresenter.emitCameraCheck.
 */
package unnamed

import android.view.View

import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityFragment
import com.hikvision.hikconnect.liveplay.base.component.quality.page.QualityPresenter

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

class QualityClickHandler(
    val fragment: QualityFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val presenter = fragment.presenterLiveData.value as QualityPresenter
        // A current camera must be selected; a null here throws.
        val deviceCameraInfo = fragment.currentDeviceCameraInfo()!!
        if (deviceCameraInfo.cameraInfo.hasChannelZero()) {
            presenter.view.showToast(R.string.not_support)
            return
        }
        presenter.view.showWaitingDialog()
        val emitCameraQuality =
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                QualityPresenter.emitCameraCheck(deviceCameraInfo, emitter)
            })
        presenter.subscribeCheck(emitCameraQuality, QualityCheckObserver(presenter, deviceCameraInfo))
    }
}
