package unnamed

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.eventbus.UpdateEntranceStatusEvent
import io.reactivex.observers.DefaultObserver
import org.greenrobot.eventbus.EventBus

/** Once [deviceInfo] is reloaded, the device lists and the entrance pages redraw with its new state. */
class CameraListObserver(val deviceInfo: DeviceInfoEx) : DefaultObserver<DeviceInfoExt>() {
    override fun onNext(t: DeviceInfoExt) {
        EventBus.getDefault().post(RefreshChannelListViewEvent())
        EventBus.getDefault().post(UpdateEntranceStatusEvent())
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
