package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Opens (or closes) door [doorNo] of an ISAPI intercom through the cloud. */
open class IsapiDoorUnlockRequest(
    val deviceSerial: String,
    val doorNo: Int,
    val channelNo: Int,
    val command: String,
    val type: Int
) : BaseDataRequest<NormalIsapiRes, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        val meta = DeviceManager.api().controlDoor(deviceSerial, channelNo, doorNo, command).execute().body()?.meta
        // The cloud answers meta code 200 once the device took the command; 1 is the ISAPI success code.
        if (meta?.code != 200) throw YSNetSDKException(meta?.message ?: "", meta?.code ?: 0)
        return NormalIsapiRes().apply { statusCode = 1 }
    }

    class AsyncGetRunnable(
        private val request: IsapiDoorUnlockRequest,
        private val listener: AsyncListener<NormalIsapiRes, YSNetSDKException>
    ) : Runnable {
        override fun run() = request.asyncGet(listener)
    }
}
