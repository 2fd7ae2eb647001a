/*
 * Holds four device requests built on BaseDataRequest, each overriding only rawRemote, so the base
 * class's remote and asyncRemote calls drive them. Each request has an AsyncRunnable that runs
 * asyncRemote with a given listener, letting the call be submitted to an executor. The status
 * request reads from the device manager, the output request sends a PUT to the device's ISAPI, and
 * the two motion-area requests delegate to QueryMotionAreaRequest.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.MotionAreaResult
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceStatusExtInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Whether the cloud has newer firmware for a device: its status's upgradeAvailable. */
class DeviceUpgradeRequest(val deviceSerial: String) : BaseDataRequest<DeviceStatusExtInfo, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? = try {
        // A response with no body, or a body with no statusExtInfo, yields a null result rather
        // than an error.
        DeviceManager.api().getStatusInfo(deviceSerial).execute().body()?.statusExtInfo
    } catch (e: Exception) {
        // Every failure is rethrown as YSNetSDKException with code 0 and the original message,
        // matching the request's declared error type.
        throw YSNetSDKException(e.message, 0)
    }

    /**
     * The outcome reaches the listener instead of being returned, since run returns nothing.
     */
    class AsyncRunnable(private val request: DeviceUpgradeRequest, private val listener: AsyncListener<DeviceStatusExtInfo, YSNetSDKException>) : Runnable {
        override fun run() = request.asyncRemote(listener)
    }
}

/** Switches a device's alarm output [channelNo] on or off through its ISAPI (path inferred). */
class OutputControlRequest(val deviceSerial: String, val channelNo: Int, val req: ControlOutputReq) :
    BaseDataRequest<NormalIsapiRes, YSNetSDKException>() {

    /**
     * The channel goes into the path, e.g. channel 2 gives ISAPI/System/IO/outputs/2/trigger, with
     * req passed along and the answer read as NormalIsapiRes.
     */
    override fun rawRemote(dataLocal: Any?): Any =
        MotionDetectionIsapi.request(deviceSerial, "PUT", "ISAPI/System/IO/outputs/$channelNo/trigger", req, NormalIsapiRes::class.java)

    class AsyncRunnable(private val request: OutputControlRequest, private val listener: AsyncListener<NormalIsapiRes, YSNetSDKException>) : Runnable {
        override fun run() = request.asyncRemote(listener)
    }
}

/** Whether a camera channel's motion detection is switched on, read from its ISAPI. */
class LinkageCheckRequest(val deviceSerial: String, val channelNo: Int) : BaseDataRequest<MotionAreaResult, YSNetSDKException>() {

    /**
     * orNull turns an absent answer into a null result instead of an error.
     */
    override fun rawRemote(dataLocal: Any?): Any? = QueryMotionAreaRequest(deviceSerial, channelNo).remote().orNull()

    class AsyncRunnable(private val request: LinkageCheckRequest, private val listener: AsyncListener<MotionAreaResult, YSNetSDKException>) : Runnable {
        override fun run() = request.asyncRemote(listener)
    }
}

/** The motion detection regions of a camera's first channel, read from its ISAPI. */
class DeviceConfigRequest(val deviceSerial: String) : BaseDataRequest<MotionAreaResult, YSNetSDKException>() {

    /**
     * The channel is fixed at 1, so only the first channel's regions are read.
     */
    override fun rawRemote(dataLocal: Any?): Any? = QueryMotionAreaRequest(deviceSerial, 1).remote().orNull()

    class AsyncRunnable(private val request: DeviceConfigRequest, private val listener: AsyncListener<MotionAreaResult, YSNetSDKException>) : Runnable {
        override fun run() = request.asyncRemote(listener)
    }
}
