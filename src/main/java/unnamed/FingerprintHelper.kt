/*
 * A fingerprint check starts only when one is enrolled. The CancellationSignal that lets it be
 * stopped is kept in FingerprintUtil, shared with stopListening. A listener's failure count can
 * end the check early.
 */
package unnamed

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.hikvision.hikconnect.utils.Utils

/** Listens for one fingerprint at a time, through [FingerprintUtil]'s cancellation signal. */
object FingerprintHelper {

    @JvmStatic
    fun startListening(listener: AuthListener) {
        val manager = FingerprintManagerCompat.from(listener.context)
        if (!manager.hasEnrolledFingerprints()) {
            listener.onNoEnrolledFingerprints()
            return
        }
        // Cancels any running check before its signal is replaced; otherwise that check would keep
        // running with no signal left to stop it.
        stopListening()
        val signal = CancellationSignal()
        FingerprintUtil.cancellationSignal = signal
        // Uses no crypto object, no flags and no handler, so the check only tells the listener
        // whether the finger matched.
        manager.authenticate(null, 0, signal, listener, null)
    }

    @JvmStatic
    fun stopListening() {
        FingerprintUtil.cancellationSignal?.cancel()
        FingerprintUtil.cancellationSignal = null
    }

    /** Stops listening after [maxFailures] fingerprints that don't match; errors are shown. */
    abstract class AuthListener(val context: Context, private val maxFailures: Int) : FingerprintManagerCompat.AuthenticationCallback() {
        private var failures = 0

        open fun onNoEnrolledFingerprints() {
            Utils.showToast(context, R.string.finger_set_message)
        }

        override fun onAuthenticationFailed() {
            // Counted before the comparison. With maxFailures 3, the third mismatch makes failures
            // 3 and stops listening; with 0, the first mismatch does.
            if (++failures >= maxFailures) stopListening()
        }

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
            Utils.showToast(context, errString)
        }
    }
}
