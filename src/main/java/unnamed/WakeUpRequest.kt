package unnamed

import androidx.fragment.app.FragmentManager
import hik.common.os.solarcamerawakeup.view.WakeUpDialog

/**
 * Asks a sleeping battery camera to wake up in the wake-up dialog (WakeUpDialog): its controller asks the probe, on a
 * worker thread, whether the camera answers, until it does or the countdown runs out.
 */
class WakeUpRequest(private val deviceSerial: String) {
    /** Whether the dialog shows its progress list while it waits. */
    var showProgress = false
    private var timeoutSeconds = 30
    private var probe: (() -> Boolean)? = null

    fun withProbe(timeoutSeconds: Int, probe: () -> Boolean): WakeUpRequest {
        this.timeoutSeconds = timeoutSeconds
        this.probe = probe
        return this
    }

    /** The callback gets true once the camera answered, false when it is closed after a failure, null before. */
    fun show(fragmentManager: FragmentManager, callback: (Boolean?) -> Unit) {
        val dialog = WakeUpDialog()
        dialog.controller.deviceSerial = deviceSerial
        dialog.controller.loadingCountdown = timeoutSeconds
        dialog.controller.wakeUpTask = probe
        dialog.resultCallback = callback
        dialog.show(fragmentManager, "WakeUpDialog")
    }
}
