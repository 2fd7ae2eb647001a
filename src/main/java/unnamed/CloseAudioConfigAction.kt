package unnamed

import android.app.Activity.RESULT_OK
import com.hikvision.hikconnect.audioprocess.v3.config.CustomAudioConfigV3Fragment

/**
 * Sets RESULT_OK on the fragment's activity and finishes it.
 */
class CloseAudioConfigAction(private val fragment: CustomAudioConfigV3Fragment) : () -> Unit {
    /**
     * If the fragment has no activity, nothing is set or finished.
     */
    override fun invoke() {
        fragment.activity?.setResult(RESULT_OK)
        fragment.activity?.finish()
    }
}
