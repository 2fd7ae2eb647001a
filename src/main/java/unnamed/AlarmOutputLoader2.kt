package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceAlarmOutputInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/**
 * A device's alarm outputs read through the cloud (the device's external device status, as
 * [DeviceStatusRequest] fetches it): number, name and whether each is on. The device's local
 * address is kept for the callers but not needed on this path.
 */
class AlarmOutputLoader2(val deviceSerial: String, val deviceIP: String?) :
    BaseDataRequest<ArrayList<DeviceAlarmOutputInfo>, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any {
        val outputs = ArrayList<DeviceAlarmOutputInfo>()
        DeviceStatusRequest(deviceSerial).getExDevStatus().ExDevStatus?.OutputList?.forEach { item ->
            val output = item.Output ?: return@forEach
            outputs.add(DeviceAlarmOutputInfo(output.id, true, output.status == OutputStatus.on, output.name ?: ""))
        }
        return outputs
    }

    class LoadRunnable(
        private val loader: AlarmOutputLoader2,
        private val listener: AsyncListener<ArrayList<DeviceAlarmOutputInfo>, Exception>
    ) : Runnable {
        override fun run() = loader.asyncRemote(listener)
    }
}
