package unnamed

import android.os.CountDownTimer
import com.hikvision.hikconnect.add.netconnect.RemoteSearchResult
import com.hikvision.hikconnect.add.netconnect.repair.operates.AbstractOperate
import io.reactivex.observers.DefaultObserver

/** The server's search for the device: found (with no error, or 102031) ends the step well, else it fails. */
class SearchResultObserver(private val operate: SearchOnServerOperate) : DefaultObserver<RemoteSearchResult>() {
    override fun onNext(result: RemoteSearchResult) {
        if (result.deviceInfo != null && (result.errorCode == -1 || result.errorCode == 102031)) {
            operate.getPresenter().searchDeviceInfo = result.deviceInfo
            operate.onSuccess()
        } else {
            operate.onFailed()
        }
    }

    override fun onError(e: Throwable) = operate.onFailed()

    override fun onComplete() {}
}

/** Whether the device came on line in time: the step ends well or fails. */
open class OnlineResultObserver(private val operate: AbstractOperate) : DefaultObserver<Boolean>() {
    override fun onNext(online: Boolean) = if (online) operate.onSuccess() else operate.onFailed()

    override fun onError(e: Throwable) = operate.onFailed()

    override fun onComplete() {}
}

/** The redirect's wait for the device: its timer stops, then as OnlineResultObserver. */
class RedirectOnlineObserver(private val operate: RedirectOnServerOperate) : OnlineResultObserver(operate) {
    override fun onNext(online: Boolean) {
        operate.timer?.cancel()
        operate.timer = null
        super.onNext(online)
    }
}

/** The redirect's time: when the repair's time is up the wait ends (its loop runs while the timer stands). */
class RedirectRefreshTimer(private val operate: RedirectOnServerOperate) :
    CountDownTimer(operate.getPresenter().getRemainingTime().coerceAtLeast(0), 5000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        operate.timer = null
    }
}

/** The device as the server's search finds it, with the search's error code (-1 none). */
class DeviceDataRequest(private val deviceSerial: String?) {
    fun remote(): Any? = com.hikvision.hikconnect.add.search.SerialNumSearchPresenter.api().searchDevice(deviceSerial ?: "").execute().deviceInfo
}

/** Adds the device to the account with its verify code, then reads it from the cloud. */
class DeviceInfoFetcher(private val deviceSerial: String?, private val verifyCode: String) {
    fun get(): com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt? {
        com.hikvision.hikconnect.add.search.SerialNumSearchPresenter.api().addDevice(deviceSerial ?: "", verifyCode).execute()
        return com.ys.devicemgr.DeviceManager.getDevice(deviceSerial).remote() as com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt?
    }
}
