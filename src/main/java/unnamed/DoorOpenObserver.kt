/*
 * Reacts to the result of setting a door's open time. On success it reloads the holder, stores the
 * new time in the device status and saves it, then updates the shown time and closes the dialog.
 * On failure it reloads and shows an error.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.holder.DoorOpenHolder
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.observers.DefaultObserver

class DoorOpenObserver(val holder: DoorOpenHolder, val deviceInfo: DeviceInfoExt, val time: Int) : DefaultObserver<Unit>() {
    override fun onComplete() {

    }

    override fun onNext(t: Unit) {
        holder.reload()
        deviceInfo.getStatusInfo()?.apply {
            optionals.acsOpenTime = time
            save()
        }
        holder.showToast(R.string.save_encrypt_password_success)
        // A time of 5 is shown as "5s".
        holder.openDoorInfoView?.text = "${time}s"
        holder.openTimeDialog?.dismiss()
    }

    override fun onError(e: Throwable) {
        holder.reload()
        // Errors other than YSNetSDKException only trigger the reload, with no message.
        if (e is YSNetSDKException) {
            holder.holderContext?.showError(R.string.hc_public_operational_fail, e.errorCode)
        }
    }

}
