package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** The entrance door's command through the cloud. */
object DoorControlApi {

    /**
     * Opens or closes ([command] "open"/"close") door [door] of the device's channel [channelNo]. The
     * cloud's door command carries no password, so [password] is not sent.
     */
    @JvmStatic
    fun remoteControlDoor(deviceSerial: String, channelNo: Int, command: String, door: Int, password: String): BaseDataRequest<NormalIsapiRes, YSNetSDKException> =
        ControlDoorRequest(deviceSerial, channelNo, command, door)

    class ControlDoorRequest(deviceSerial: String, channelNo: Int, command: String, door: Int) :
        IsapiDoorUnlockRequest(deviceSerial, door, channelNo, command, 1) {

        class ExecuteTask(
            private val request: ControlDoorRequest,
            private val listener: AsyncListener<NormalIsapiRes, YSNetSDKException>
        ) : Runnable {
            override fun run() = request.asyncGet(listener)
        }
    }
}
