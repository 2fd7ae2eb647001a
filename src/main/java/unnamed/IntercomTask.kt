/*
 * A request whose remote step fetches caller info for one serial and channel. The nested RunTask
 * lets an executor run it with a listener.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Asks the cloud who is calling through a video intercom's channel, when a call is pushed. */
class IntercomTask(private val deviceSerial: String?, private val channelNo: Int) :
    BaseDataRequest<CallerInfo, YSNetSDKException>() {

    /**
     * A null serial is sent as an empty string. A missing response or caller info becomes a
     * YSNetSDKException with code 0, never a null result.
     */
    override fun rawRemote(dataLocal: Any?): Any? =
        VideoIntercomRemoteDataSource(VideoIntercomRepository.getInstance()).intercomApi
            .getCallerInfo(deviceSerial ?: "", channelNo).execute()?.callerInfo
            ?: throw YSNetSDKException("no caller info", 0)

    class RunTask(
        private val task: IntercomTask,
        private val listener: AsyncListener<CallerInfo, YSNetSDKException>
    ) : Runnable {
        override fun run() = task.asyncRemote(listener)
    }
}
