package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager

/**
 * Asks a sleeping battery camera to wake up: the probe is asked once a second, on a worker
 * thread, whether the camera answers, until it does or the time runs out. (The wake-up dialog,
 * hik.common.os.solarcamerawakeup.view.WakeUpDialog, is not in the build yet, so no countdown is
 * shown meanwhile.)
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

    /** The callback gets true once the camera answered, false when the time ran out. */
    fun show(fragmentManager: FragmentManager, callback: (Boolean?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread({
            var awake = false
            for (second in 0 until timeoutSeconds) {
                awake = try {
                    probe?.invoke() == true
                } catch (e: Exception) {
                    false
                }
                if (awake) break
                Thread.sleep(1000)
            }
            main.post { callback(awake) }
        }, "WakeUpRequest-$deviceSerial").start()
    }
}
