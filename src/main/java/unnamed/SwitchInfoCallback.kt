package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/** Keeps a network switch's CPU and memory use (-1: not reported) and redraws the list. */
class SwitchInfoCallback(private val deviceInfoExt: DeviceInfoExt, private val fragment: BaseChannelListContract.View2) :
    (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        DeviceUsageCache.cpuUsageMap[deviceInfoExt.deviceSerial] = first
        DeviceUsageCache.memoryUsageMap[deviceInfoExt.deviceSerial] = second
        fragment.showRefreshingListData()
    }
}
