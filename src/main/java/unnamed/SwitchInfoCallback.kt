package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/** Redraws the list when a network switch's state has been loaded. */
class SwitchInfoCallback(private val deviceInfoExt: DeviceInfoExt, private val fragment: BaseChannelListContract.View2) :
    (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        fragment.showRefreshingListData()
    }
}
