package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.BaseDataRequest

/**
 * Reloads one device from the cloud into the device cache. The cloud answers a device with its
 * cameras whether or not it [hasCameras].
 */
class InterfaceCameraUseCase(private val deviceSerial: String, val hasCameras: Boolean) : BaseDataRequest<DeviceInfoExt, YSNetSDKException>() {
    override fun rawRemote(dataLocal: Any?): Any? = DeviceManager.loadPage(0, 1, deviceSerial).devices.firstOrNull()
}
