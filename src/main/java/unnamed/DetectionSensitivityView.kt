package unnamed

import android.graphics.Bitmap

/** The sensitivity dialog, as its presenter (DetectionSensitivityPresenter) calls it. */
interface DetectionSensitivityView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun showSnapshot(bitmap: Bitmap)
    fun showLoadFailed()

    /** The loaded sensitivity (as text) and target. */
    fun onMotionSenseGetSuccess(value: String, target: String)

    fun onSaveDone(succeed: Boolean)
}
