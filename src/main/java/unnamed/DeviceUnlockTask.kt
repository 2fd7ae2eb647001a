package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * Opens door [doorNo] of an ISAPI device's channel through the cloud ([IsapiDoorUnlockRequest]),
 * as the live page's door unlock asks; [openTime] is taken and not sent (the unlock passes
 * Int.MIN_VALUE, no time of its own).
 */
class DeviceUnlockTask(
    deviceSerial: String,
    doorNo: Int,
    channelNo: Int,
    val openTime: Int,
    command: String,
    type: Int
) : IsapiDoorUnlockRequest(deviceSerial, doorNo, channelNo, command, type) {

    /** The unlock run on the task's executor; [listener] hears how it went on the main thread. */
    class AsyncRunnable(
        private val task: DeviceUnlockTask,
        private val listener: AsyncListener<Void, BaseException>
    ) : Runnable {
        override fun run() = task.asyncGet(object : AsyncListener<NormalIsapiRes, YSNetSDKException>() {
            override fun onResult(result: NormalIsapiRes?, from: From?) = listener.onResult(null, from)

            override fun onError(error: YSNetSDKException) = listener.onError(error)
        })
    }
}
