package unnamed

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import io.reactivex.observers.DefaultObserver

/**
 * A shared AX PRO panel's status, read again after an arm way: its arming state (global status)
 * goes to the home card's presenter, which keeps it or asks again.
 */
class DeviceStatusObserver(val info: DeviceInfoExt, val presenter: AxProHomeCardPresenter) : DefaultObserver<DeviceStatusInfo>() {
    override fun onNext(statusInfo: DeviceStatusInfo) {
        presenter.updateGlobalStatus(info.deviceSerial, statusInfo.globalStatus)
        presenter.refreshView()
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
