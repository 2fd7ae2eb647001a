/*
 * Serves as a two-integer callback for one device. It records the device's channel exchange order
 * and position order in ChannelOrderCache under the device serial. It then refreshes the channel
 * list fragment so the new order is shown.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

class DeviceOrderCallback(private val deviceInfoExt: DeviceInfoExt,
                          private val fragment: BaseChannelListFragment
) : (Int, Int) -> Unit {
    override fun invoke(exchangeOrder: Int, positionOrder: Int) {
        ChannelOrderCache.exchangeOrders.put(deviceInfoExt.deviceSerial, exchangeOrder)
        ChannelOrderCache.positionOrders.put(deviceInfoExt.deviceSerial, positionOrder)
        fragment.refreshList()
    }
}
