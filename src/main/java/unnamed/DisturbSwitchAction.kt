/*
 * Stores a new audio-light state for key in DisturbStatusManager's shared maps. If a disturb state
 * is already stored for that key, it passes both values to callback. Everything runs while holding
 * the manager's lock.
 */
package unnamed

import android.util.Log

/**
 * 保存音光免打扰开关状态，已有免打扰状态时一并回调
 * @param audioLightOn 音光开关状态
 */
class DisturbSwitchAction(val manager: DisturbStatusManager, val key: String, val callback: (Boolean, Boolean) -> Unit) :
    (Boolean) -> Unit {
    override operator fun invoke(audioLightOn: Boolean) {
        // Locking the manager instance serializes this update with any other code that locks the
        // same instance.
        synchronized(manager) {
            DisturbStatusManager.audioLightStates[key] = audioLightOn
            DisturbStatusManager.disturbStates[key]?.let { disturbData ->
                callback.invoke(audioLightOn, disturbData)
            }
            Log.d("IpcDisturbBizManager", "setDisturbAudioLight2: ${DisturbStatusManager.audioLightStates}")
            Log.d("IpcDisturbBizManager", "setDisturbAudioLight2: ${DisturbStatusManager.disturbStates}")
        }
    }

}
