/*
 * Keeps fingerprint authentication state in one process-wide object. A cancellation signal and a
 * callback are held in public JVM fields, so other code must set and clear them.
 * isFingerprintAvailable only reports whether fingerprint hardware exists. It takes its context
 * from the application service found through ARouter.
 */
package unnamed

import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.app.api.arouter.ApplicationService

object FingerprintUtil {

    @JvmField
    var cancellationSignal: CancellationSignal? = null

    @JvmField
    var callback: FingerprintAuthCallback? = null

    @JvmStatic
    fun isFingerprintAvailable() : Boolean{
        // The !! throws if the application service returns no context.
        val context = ARouter.getInstance().navigation(ApplicationService::class.java).context!!
        val fingerprintManager = FingerprintManagerCompat.from(context)
        // Below API 23 the result is always false. Enrolled fingerprints are not checked here; the
        // callback has its own onNoEnrolledFingerprints case.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager?.isHardwareDetected ?: false
        } else {
            false
        }
    }

    interface FingerprintAuthCallback{
        fun onAuthenticationStart()
        fun onNoEnrolledFingerprints()
        fun onAuthenticationSucceeded(result: androidx.core.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult)
        fun onAuthenticationFailed()
        fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence)
        fun onAuthenticationError(errMsgId: Int, errString: CharSequence)
        fun onAuthenticationCancel()
    }
}
