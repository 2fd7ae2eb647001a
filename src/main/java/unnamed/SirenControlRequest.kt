/*
 * Sends a siren control command to a device as a raw request string through the user-device API,
 * and adapts that single blocking call to the data-request interface. get, rawRemote, localRemote
 * and remoteLocal call controlSiren directly, while remote defers to the base class. The async
 * methods run their work on mExecutor and post the listener callbacks through runOnUiThread.
 * Success carries no data, only Null.INSTANCE.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CtrlSirenReq
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import java.util.Locale

class SirenControlRequest(val deviceSerial: String,
                          val request: CtrlSirenReq) : BaseDataRequest<Null, YSNetSDKException>() {

    /**
     * Blocks until the call returns. Any exception in building, sending or parsing, including the
     * one thrown by the status check, is caught below and rethrown as a new YSNetSDKException, so
     * callers see only that type.
     */
    @Throws(YSNetSDKException::class)
    fun controlSiren(): Null {
        val source = UserDeviceDataSource(RepositorySingleton.getInstance())
        try {
            val body = JsonUtils.toJson(request)
            // The request line and the JSON body are joined by CRLF into one string, e.g. "PUT
            // /ISAPI/SecurityCP/control/siren/1?format=json\r\n{...}".
            val format = String.format(Locale.ENGLISH, "PUT /ISAPI/SecurityCP/control/siren/%d?format=json\r\n%s", 1, body)
            val result = source.api.isapi(deviceSerial, "100082", format).execute()
            val respJson = result as UserDeviceResp
            // The body is parsed only when the meta code is 200; the device's own statusCode must
            // then be 1, or the call fails.
            if (respJson.meta.code == 200) {
                val status = JsonUtils.fromJson(respJson.data, BaseResponseStatusResp::class.java) as BaseResponseStatusResp
                if (status.statusCode != 1) {
                    throw YSNetSDKException()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw YSNetSDKException()
        }
        return Null.INSTANCE
    }

    /**
     * Runs remote() on the executor. When a listener is given, it gets either Null.INSTANCE tagged
     * REMOTE or the YSNetSDKException.
     */
    override fun asyncRemote(listener: AsyncListener<Null, YSNetSDKException>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    remote()
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onResult(Null.INSTANCE, From.REMOTE)
                            }
                        })
                    }
                } catch (e: YSNetSDKException) {
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    @Throws(YSNetSDKException::class)
    override fun remote(): Null {
        return super.remote()
    }

    override fun rawRemote(local: Any?): Null {
        return controlSiren()
    }

    /**
     * Runs the command and ignores its result; remoteLocal and get do the same.
     */
    override fun localRemote(): Null? {
        controlSiren()
        return Null.INSTANCE
    }

    override fun remoteLocal(): Null? {
        controlSiren()
        return Null.INSTANCE
    }

    override fun get(): Null? {
        controlSiren()
        return Null.INSTANCE
    }

    /**
     * Follows the same flow as asyncRemote but calls controlSiren directly; results are reported
     * as coming from REMOTE.
     */
    override fun asyncGet(listener: AsyncListener<Null, YSNetSDKException>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    controlSiren()
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onResult(Null.INSTANCE, From.REMOTE)
                            }
                        })
                    }
                } catch (e: YSNetSDKException) {
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Flow variant: success is reported once through onRemote, with no local callback.
     */
    override fun asyncGet(listener: AsyncFlowListener<Null, YSNetSDKException>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    controlSiren()
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onRemote(Null.INSTANCE)
                            }
                        })
                    }
                } catch (e: YSNetSDKException) {
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }
}
