package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.data.datasource.StatusInfoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Keeps a device card's alarm state in step after the alarm was turned on or off. */
object AlarmStatusHelper {

    /** status 2 after an open, 1 after a close, as the card's no-disturb icon reads ipcDisturbStatus. */
    fun updateAlarmStatus(status: Int, deviceInfoEx: DeviceInfoEx) {
        val statusInfo = deviceInfoEx.statusInfo ?: return
        statusInfo.ipcDisturbStatus = status
        statusInfo.globalStatus = if (status == 2) 1 else 0
        statusInfo.save()
    }

    /** Re-reads the device's state from the cloud, then tells the callback on the main thread. */
    fun syncAlarmStatus(deviceSerial: String, alarmStatus: Int, callback: AlarmStatusCallback) {
        Observable.fromCallable { StatusInfoRepository.getStatusInfo(deviceSerial).remote() != null }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.invoke(alarmStatus) }, { callback.invoke(alarmStatus) })
    }
}
