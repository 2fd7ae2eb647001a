/*
 * Passes each emitted bitmap to the presenter's view for display and shows the view's QR error
 * state on failure. Completion is ignored.
 */
package unnamed

import android.graphics.Bitmap
import com.hikvision.hikconnect.account.manager.qrcode.DeviceQRCodePresenter
import io.reactivex.observers.DefaultObserver

class QrCodeObserver(val presenter: DeviceQRCodePresenter) : DefaultObserver<Bitmap>() {

    override fun onNext(t: Bitmap) {
        presenter.view.showQrCode(t)
    }

    override fun onError(e: Throwable) {
        presenter.view.showQrCodeError()
    }

    override fun onComplete() {
    }
}
