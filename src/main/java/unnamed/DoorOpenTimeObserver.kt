/*
 * Handles the result of saving a door-open duration. On success it reloads the holder, stores
 * openTime as acsOpenTime in the device's status info and saves it, shows a success message,
 * updates the label and closes the time dialog. On error it reloads and shows a failure with an
 * error code.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.holder.DoorOpenHolder
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.observers.DefaultObserver

class DoorOpenTimeObserver (
    holder: DoorOpenHolder,
    deviceInfoExt: DeviceInfoExt,
    openTime: Int
): DefaultObserver<Optional<*>>() {
    val doorOpenHolder = holder
    val deviceInfoExt = deviceInfoExt
    val openTime = openTime
    override fun onError(e: Throwable) {
        doorOpenHolder.reload()
        // Errors that are not YSNetSDKException are reported with code 0.
        var errorCode = 0
        if (e is YSNetSDKException) {
            errorCode = e.errorCode
        }
        doorOpenHolder.holderContext?.showError(
            R.string.hc_public_operational_fail,
            errorCode
        )
    }

    override fun onComplete() {}

    override fun onNext(t: Optional<*>) {
        doorOpenHolder.reload()
        val statusInfo = deviceInfoExt.statusInfo
        // Without status info nothing is persisted, but the UI is still updated.
        if (statusInfo != null) {
            statusInfo.optionals.acsOpenTime = openTime
            statusInfo.save()
        }
        doorOpenHolder.showMessage(
            R.string.save_encrypt_password_success
        )
        // openTime 5 is shown as "5s".
        doorOpenHolder.openDoorInfoView?.text = "$openTime" + "s"
        doorOpenHolder.openTimeDialog?.dismiss()
    }
}
