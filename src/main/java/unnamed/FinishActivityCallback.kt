package unnamed

import android.app.Activity
import com.hikvision.hikconnect.audioprocess.v2.config.CustomAudioConfigV2Fragment

/**
 * Finishes with RESULT_OK. Does nothing if the fragment has no activity.
 */
class FinishActivityCallback(val mFragment: CustomAudioConfigV2Fragment) : Function0<Unit> {
    override fun invoke() {
        mFragment.activity?.setResult(Activity.RESULT_OK)
        mFragment.activity?.finish()
    }
}
