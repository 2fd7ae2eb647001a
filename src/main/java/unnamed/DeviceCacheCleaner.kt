package unnamed

import com.ys.ezdatasource.BaseDataRequest

/**
 * Drops what the app keeps locally for one device: its login, address, verify code, safe-mode
 * password and PTZ speed.
 */
class DeviceCacheCleaner(private val deviceSerial: String) : BaseDataRequest<Unit, Exception>() {
    override fun rawLocal(dataRemote: Any?): Any? {
        PreferenceKeys.deviceLoginName.putValue(deviceSerial, null)
        PreferenceKeys.deviceLoginPassword.putValue(deviceSerial, null)
        PreferenceKeys.deviceLoginIp.putValue(deviceSerial, null)
        PreferenceKeys.deviceLoginPort.putValue(deviceSerial, null)
        PreferenceKeys.deviceVerifyCode.putValue(deviceSerial, null)
        PreferenceKeys.safeModePassword.putValue(deviceSerial, null)
        PreferenceKeys.devicePtzSpeed.putValue(deviceSerial, null)
        return Unit
    }
}
