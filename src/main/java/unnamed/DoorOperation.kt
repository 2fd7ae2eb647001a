package unnamed

import android.content.Context
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

/**
 * What a page or a play component asks of an entrance door: each [DoorControlPresenter] answers the
 * calls of its own caller (ask, open or close the door) and leaves the others as they are here.
 */
interface DoorOperation {
    fun onPrepare(isFullScreen: Boolean) {}

    fun isEnabled(): Boolean = true

    fun setEnabled(enabled: Boolean) {}

    fun setLiveAudio(isOn: Boolean) {}

    fun hasPassword(): Boolean = false

    fun isSerialSupported(): Boolean = false

    fun openDoor(checked: Boolean) {}

    fun isSupported(): Boolean = true
}

fun DoorControlPresenter.setContext(context: Context) {
    this.context = context
}

fun DoorControlPresenter.getContext(): Context = context

val DoorControlPresenter.mDeviceInfo: DeviceInfoEx
    get() = deviceInfo

/** A fingerprint opens the door instead of the confirmation where the phone reads one and the device is password-free. */
fun DoorControlPresenter.isFingerprintEnabled(): Boolean =
    FingerprintUtil.isFingerprintAvailable() && deviceInfo.deviceSerial.isPasswordFreeEnabled()

fun String.isPasswordFreeEnabled(): Boolean = FingerprintPromptHelper.isPasswordFreeEnabled(this)
