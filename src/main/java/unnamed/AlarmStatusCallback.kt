package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract

/** Redraws the list once a device's alarm state was read again. */
class AlarmStatusCallback(private val fragment: BaseChannelListContract.View2, private val deviceInfo: DeviceInfo2) :
    (Int) -> Unit {
    override fun invoke(alarmStatus: Int) {
        fragment.showRefreshingListData()
    }
}
