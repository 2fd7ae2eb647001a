package unnamed

import com.hikvision.hikconnect.devicesetting.holder.DoorOpenHolder
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.observers.DefaultObserver

/** Shows the door open time the device answered on the holder's row and keeps it; a failure leaves the retry button. */
class OpenTimeQueryObserver(val deviceInfoExt: DeviceInfoExt, val holder: DoorOpenHolder) : DefaultObserver<Int>() {

    override fun onNext(t: Int) {
        deviceInfoExt.statusInfo?.apply {
            optionals.acsOpenTime = t
            save()
        }
        holder.showOpenTime(t)
    }

    override fun onError(e: Throwable) {
        holder.showRetryButton()
    }

    override fun onComplete() {}
}
