/*
 * Shows a captured Bitmap on the presenter's view and dismisses the waiting dialog when the base
 * subscriber calls its onFinish hook.
 */
package unnamed

import android.graphics.Bitmap
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter

class CaptureTestSubscriber(private val presenter: PircamCaptureTestPresenter,
                            view: PircamCaptureTestContract.PircamCaptureView)
    : Axiom2Subscriber<Bitmap>(view) {

    /**
     * This is the only place the dialog is dismissed, so it depends on the base class calling
     * onFinish.
     */
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(bitmap: Bitmap) {
        presenter.view.showCapturedBitmap(bitmap)
    }
}
