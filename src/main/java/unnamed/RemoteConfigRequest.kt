/*
 * Sends a remote-control configuration for one channel to a device as a JSON PUT, with the channel
 * number placed in the ISAPI path, and turns the device's reply into the Null sentinel or a thrown
 * exception. The synchronous entry points get, localRemote, rawRemote and remoteLocal call
 * sendRemoteConfig directly, while remote defers to the base class. The async variants run on
 * mExecutor and post either the result or a caught BaseException to the listener on the UI thread.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigRemoteCtrlReq
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class RemoteConfigRequest(
    private val deviceSerial: String,
    private val channel: Int,
    private val configReq: ConfigRemoteCtrlReq
) : BaseDataRequest<Null, Exception>() {

    override fun get(): Null {
        sendRemoteConfig()
        return Null.INSTANCE
    }

    override fun localRemote(): Null {
        sendRemoteConfig()
        return Null.INSTANCE
    }

    /**
     * The local argument is ignored; each call sends the configuration again.
     */
    override fun rawRemote(local: Any?): Null {
        return sendRemoteConfig()
    }

    /**
     * Defers to BaseDataRequest, so the base class decides how a remote-only request runs.
     */
    override fun remote(): Null {
        return super.remote()
    }

    override fun remoteLocal(): Null {
        sendRemoteConfig()
        return Null.INSTANCE
    }

    /**
     * A null listener still sends the configuration, with no result reported.
     */
    override fun asyncGet(listener: AsyncListener<Null, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    sendRemoteConfig()
                    if (listener != null) {
                        runOnUiThread { listener.onResult(Null.INSTANCE, From.REMOTE) }
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Uses remote() instead of sendRemoteConfig, so base-class handling of remote requests
     * applies.
     */
    override fun asyncRemote(listener: AsyncListener<Null, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    remote()
                    if (listener != null) {
                        runOnUiThread { listener.onResult(Null.INSTANCE, From.REMOTE) }
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Flow listeners only get onRemote, as there is no local stage.
     */
    override fun asyncGet(listener: AsyncFlowListener<Null, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    sendRemoteConfig()
                    if (listener != null) {
                        runOnUiThread { listener.onRemote(Null.INSTANCE) }
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    @Throws(BaseException::class)
    fun sendRemoteConfig(): Null {
        // Naming the object on its own makes sure DeviceApiHolder is initialized before
        // userDeviceApi is read.
        DeviceApiHolder
        // For channel 2, the path becomes
        // /ISAPI/SecurityCP/Configuration/remoteCtrl/2?format=json, and the body is configReq
        // serialized as JSON.
        val apiData = IsapiClient.buildApiData(
            "PUT",
            "/ISAPI/SecurityCP/Configuration/remoteCtrl/" + channel + "?format=json",
            JsonUtils.toJson(configReq)
        )
        // execute() returns the response directly, so the calling thread waits for the device's
        // answer.
        val response: UserDeviceResp = DeviceApiHolder.userDeviceApi.isapi(deviceSerial, "100021", apiData).execute()
        val responseInfo = response.data
        LogUtil.d("a49", "config remote ctrl = $responseInfo")
        val axiomInfo = IsapiClient.parseResponse(responseInfo)
        // An error found in the response envelope is rethrown as it is, before the body is parsed.
        if (axiomInfo.exception != null) {
            throw axiomInfo.exception!!
        }
        val isapiResponse = IsapiClient.parseData(axiomInfo.data, BaseResponseStatusResp::class.java)
        // A body that parseData cannot turn into a status object is reported as
        // AlarmHostException(-1).
        if (isapiResponse == null) {
            throw AlarmHostException(-1)
        } else {
            // Any statusCode other than 1 throws with the device's sub-status and error code.
            if (isapiResponse.statusCode != 1) {
                throw AlarmHostException(isapiResponse.subStatusCode, isapiResponse.errorCode)
            }
        }
        return Null.INSTANCE
    }
}
