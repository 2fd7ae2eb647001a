package unnamed

import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo

/** What the device exception log presenter hands its page: the first page or a later one, or their failure. */
interface DeviceExceptionLogView : BaseView {
    fun onLogsLoaded(logs: List<UIDeviceExpLogInfo>)
    fun onLoadFailed()
    fun onMoreLogsLoaded(logs: List<UIDeviceExpLogInfo>)
    fun onMoreLogsFailed()
}
