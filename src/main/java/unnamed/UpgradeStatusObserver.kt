package unnamed

import android.os.SystemClock
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.ys.devicemgr.model.filter.DeviceStatusExtInfo
import io.reactivex.observers.DefaultObserver
import org.greenrobot.eventbus.EventBus

/**
 * Reacts to a device status lookup by updating the device's upgrade flag and posting an
 * UpgradeStatusEvent. It posts true as soon as an upgrade is available. Otherwise it asks
 * DeviceInfoManager to refresh again until the retry count or the elapsed window runs out, then
 * posts false.
 */
class UpgradeStatusObserver(val deviceInfo: DeviceInfoEx) : DefaultObserver<Any>() {
    override fun onNext(t: Any) {
        // An absent Optional leaves needUpgrade unchanged, so any earlier value still decides the
        // check below. A present Optional must hold a DeviceStatusExtInfo, or the cast throws.
        val optional = t as Optional<*>
        if (optional.isPresent) {
            deviceInfo.needUpgrade = (optional.get() as DeviceStatusExtInfo).upgradeAvailable
        }
        LogUtil.d("ca2", "可升级状态needUpgrade=${deviceInfo.needUpgrade}")
        if (deviceInfo.hasUpgrade()) {
            EventBus.getDefault().post(UpgradeStatusEvent(true))
        } else {
            // give up after too many retries or once the 45 s polling window has passed
            if (DeviceInfoManager.mCount >= DeviceInfoManager.MAX_RETRY_COUNT || SystemClock.elapsedRealtime() - DeviceInfoManager.mStartTime > 45000L) {
                LogUtil.d("ca2", "mCount=${DeviceInfoManager.mCount},mStartTime=${DeviceInfoManager.mStartTime},currentTime=${SystemClock.elapsedRealtime()}")
                EventBus.getDefault().post(UpgradeStatusEvent(false))
                return
            }
            // Only this branch and the matching one in onError request another refresh; the
            // observer itself never changes mCount or mStartTime.
            DeviceInfoManager.scheduleRefresh(deviceInfo, 3)
        }
    }

    override fun onComplete() {

    }

    /**
     * Errors use the same stop rule as an empty result. For example, 46 s after mStartTime a
     * failure posts false instead of retrying.
     */
    override fun onError(throwable: Throwable) {
        if (DeviceInfoManager.mCount >= DeviceInfoManager.MAX_RETRY_COUNT || SystemClock.elapsedRealtime() - DeviceInfoManager.mStartTime > 45000L) {
            LogUtil.d("ca2", "mCount=${DeviceInfoManager.mCount},mStartTime=${DeviceInfoManager.mStartTime},currentTime=${SystemClock.elapsedRealtime()}")
            EventBus.getDefault().post(UpgradeStatusEvent(false))
        } else {
            DeviceInfoManager.scheduleRefresh(deviceInfo, 3)
        }
    }
}
