/*
 * A repair step that polls the server for the device under repair every 3000 ms, for as long as
 * the step's result stays ON_GOING and the presenter reports remaining time. In add mode it polls
 * the device search request and hands a RemoteSearchResult to SearchResultObserver. Otherwise it
 * polls the device's remote info until the device is online and hands a Boolean to
 * OnlineResultObserver. Both loops run inside Observable.fromCallable, blocking whichever thread
 * the presenter's subscribe runs them on, and end early once the result leaves ON_GOING.
 */
package unnamed

import com.hikvision.hikconnect.add.netconnect.RemoteSearchResult
import com.hikvision.hikconnect.add.netconnect.repair.activity.NetRepairPresenter
import com.hikvision.hikconnect.add.netconnect.repair.operates.AbstractOperate
import com.hikvision.hikconnect.add.netconnect.repair.operates.ResultOperate
import com.hikvision.hikconnect.add.netconnect.repair.operates.TypeOperate
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.exception.ExtraException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class SearchOnServerOperate(operate: AbstractOperate?, context: NetRepairPresenter) : AbstractOperate(TypeOperate.SEARCH_DEVICE_ON_SERVER, operate, context) {
    private var enabled = true

    override fun startSearch() {
        super.startSearch()
        // Add mode asks whether the server knows the device; other modes wait for a known device
        // to come online.
        if (getPresenter().isAddMode) {
            val deviceSerial = getPresenter().getDevice().deviceSerialNo
            val observableOnServer: Observable<RemoteSearchResult> = Observable.fromCallable { searchDeviceLoop(this, deviceSerial) }
            getPresenter().subscribe(observableOnServer, SearchResultObserver(this))
        } else {
            val deviceSerial = getPresenter().getDevice().deviceSerialNo
            val observableOnServerVis: Observable<Boolean> = Observable.fromCallable { waitForDeviceOnline(this, deviceSerial) }
            getPresenter().subscribe(observableOnServerVis, OnlineResultObserver(this))
        }
    }

    /**
     * Maps the step's current result to its status text; any other result gives null.
     */
    override fun getMessageResId(): Int? {
        return when (getResult()) {
            ResultOperate.ON_GOING -> R.string.add_device_server_connecting
            ResultOperate.FAILED -> R.string.add_device_server_connect_failed
            ResultOperate.SUCCESS -> R.string.add_device_server_connect_success
            else -> null
        }
    }

    override fun isEnabled(): Boolean = enabled

    companion object {
        private fun searchDeviceLoop(self: SearchOnServerOperate, deviceSerial: String?): RemoteSearchResult {
            val result = RemoteSearchResult()
            do {
                if (self.getResult() == ResultOperate.ON_GOING && self.getPresenter().getRemainingTime() > 0) {
                    LogUtil.logDebug("AbstractOperate", "云设备循环搜索中...")
                    // Reset each round, so that a call that throws nothing leaves -1, the success
                    // code tested below.
                    result.errorCode = -1
                    try {
                        result.deviceInfo = DeviceDataRequest(deviceSerial).remote() as SearchDeviceInfo?
                    } catch (e: ExtraException) {
                        result.errorCode = e.errorCode
                        // Either exception may still carry the device record, which is kept along
                        // with the exception's error code.
                        if (e.getObject() != null && e.getObject() is SearchDeviceInfo) {
                            result.deviceInfo = e.getObject() as SearchDeviceInfo?
                        }
                    } catch (e: YSNetSDKException) {
                        result.errorCode = e.errorCode
                        if (e.getObject() != null && e.getObject() is SearchDeviceInfo) {
                            result.deviceInfo = e.getObject() as SearchDeviceInfo?
                        }
                    }
                    // Stops on a record paired with code -1 or 102031; a record with any other
                    // code, or no record at all, keeps polling.
                    if (null != result.deviceInfo && (-1 == result.errorCode || 102031 == result.errorCode)) {
                        LogUtil.logDebug("AbstractOperate",
                                "搜索设备结果：" + result.deviceInfo)
                        break
                    } else if (self.getPresenter().getRemainingTime() <= 0) {
                        break
                    } else {
                        try {
                            Thread.sleep(3000)
                        } catch (e: Exception) {
                            // An interrupted sleep (the subscription disposed) ends the polling.
                            e.printStackTrace()
                            break
                        }
                    }
                } else {
                    // The result left ON_GOING or time ran out before this round, so the result
                    // goes back as it stands.
                    break
                }
            } while (true)
            return result
        }

        private fun waitForDeviceOnline(self: SearchOnServerOperate, deviceSerial: String?): Boolean {
            // Each round fetches the device from DeviceManager and asks for its remote info.
            while (self.getResult() == ResultOperate.ON_GOING && self.getPresenter().getRemainingTime() > 0) {
                try {
                    val device = DeviceManager.getDevice(deviceSerial)
                    val deviceInfoExt = device.remote() as DeviceInfoExt?
                    if (deviceInfoExt != null && deviceInfoExt.isOnline) {
                        EventBus.getDefault().post(RefreshChannelListViewEvent())
                        return true
                    }
                } catch (e: YSNetSDKException) {
                }
                // A failed request is swallowed above, and this check ends polling before another
                // sleep once time is up.
                if (self.getPresenter().getRemainingTime() <= 0) {
                    return false
                }
                try {
                    Thread.sleep(3000)
                } catch (e: Exception) {
                    // An interrupted sleep ends the wait as not online.
                    return false
                }
            }
            // Reached when the result leaves ON_GOING or time runs out before a round starts.
            return false
        }
    }
}
