package unnamed

/** The detection target dialog, as its presenter (MotionDetectionTargetPresenter) calls it. */
interface MotionDetectionTargetView {
    fun showWaitingDialog()
    fun dismissWaitingDialog()
    fun showRetry()

    /** The loaded sensitivity (as text) and target. */
    fun showTargetState(value: String, target: String)

    fun onTargetConfirmed(dismissDialog: Boolean, target: String)
}
