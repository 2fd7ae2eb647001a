package unnamed

/** The page that adds a device after its network set-up, as [com.hikvision.hikconnect.add.netconnect.SmartAddCameraPresenter] sees it. */
interface SmartAddCameraView {
    fun dismissWaitingDialog()

    /** Whole seconds left to wait for the device. */
    fun updateCountDown(seconds: Int)

    fun showSmartAddSuccess()

    /** The time is up and the device is not added. */
    fun onRemoteSearchTimeout()
}
