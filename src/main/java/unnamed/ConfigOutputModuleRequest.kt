/*
 * Sends an output-module configuration to an alarm-host device and reports success or failure
 * through the data-request framework. putOutputModule does all the work. It serializes configInfo
 * to JSON, PUTs it over the device's ISAPI channel and unwraps the response. It throws a
 * BaseException subtype on any failure and returns Null.INSTANCE otherwise. Every synchronous
 * entry point calls it directly, so each one issues the same network write. The async variants run
 * it on mExecutor and post the listener callback back to the UI thread.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputModuleInfo
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class ConfigOutputModuleRequest(val deviceSerial:String,val outputModuleId:Int,val configInfo:ConfigOutputModuleInfo):
    BaseDataRequest<Any?, BaseException>(){

    @Throws(BaseException::class)
    fun putOutputModule():Null{
        DeviceApiHolder
        // The request path is built from the outputModules prefix, outputModuleId and a
        // format=json query, and the body is configInfo as JSON.
        val apiData = IsapiClient.buildApiData(
            "PUT",
            CommonHelpers.concatStringIntString("/ISAPI/SecurityCP/Configuration/outputModules/", outputModuleId, "?format=json"),
            JsonUtils.toJson(configInfo)
        )
        val data = (CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi, deviceSerial, "100031", apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100031\", apiData)"
        ) as UserDeviceResp).data
        CommonHelpers.logDebugAxPair("config output module  = ",data,"a49")
        // Failures are checked in order: first an exception carried in the parsed response, then a
        // body that does not parse as a status response, then a status code other than 1.
        val responseInfo: AxiomResponseInfo = IsapiClient.parseResponse(data)
        val exception = responseInfo.exception
        if (exception != null) {
            throw exception
        }
        val statusResp = IsapiClient.parseData(responseInfo.data, BaseResponseStatusResp::class.java)
            ?: throw AlarmHostException(-1)
        if (statusResp.statusCode != 1) {
            // The device's sub-status and error code are passed on so callers can tell rejection
            // reasons apart.
            throw AlarmHostException(statusResp.subStatusCode, statusResp.errorCode)
        }
        return Null.INSTANCE
    }
    override fun rawRemote(extra: Any?): Any? {
        return putOutputModule()
    }

    override fun get(): Any? {
        return putOutputModule()
    }

    /**
     * Calls putOutputModule directly rather than going through remote(). With a null listener the
     * write still runs but nothing is reported.
     */
    final override fun asyncGet(listener: AsyncListener<Any?, BaseException>?) {
        mExecutor.execute {
            try {
                val data = putOutputModule()
                if (listener != null) {
                    runOnUiThread {
                        listener.onResult(data,From.REMOTE)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        }
    }

    /**
     * Unlike asyncGet, this path goes through remote(), so it follows whatever the base class does
     * there.
     */
    final override fun asyncRemote(listener: AsyncListener<Any?, BaseException>?) {
        mExecutor.execute(RemoteRequestRunnable(this, listener))
    }

    override fun localRemote(): Any? {
        return putOutputModule()
    }

    override fun remoteLocal(): Any? {
        return putOutputModule()
    }

    class RemoteRequestRunnable(
        private val request: ConfigOutputModuleRequest,
        private val listener: AsyncListener<Any?, BaseException>?
    ) :
        Runnable {
        /**
         * Only BaseException is caught here. The success callback always receives Null.INSTANCE,
         * not the value remote() returned.
         */
        override fun run() {
            try {
                request.remote()
                if (listener != null) {
                    request.runOnUiThread(RemoteResultRunnable())
                }
            } catch (error: BaseException) {
                if (listener != null) {
                    request.runOnUiThread(RemoteErrorRunnable(error))
                }
            }
        }

        inner class RemoteErrorRunnable(private val error: BaseException) : Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }

        inner class RemoteResultRunnable : Runnable {
            override fun run() {
                listener?.onResult(Null.INSTANCE,From.REMOTE)
            }
        }

    }

    @Throws(BaseException::class)
    final override fun remote():Null{
        // Narrows the base result to Null; a result of any other type fails this cast with
        // ClassCastException.
        return super.remote() as Null
    }

    /**
     * Flow variant of asyncGet: success is reported through onRemote, because the data only ever
     * comes from the device.
     */
    final override fun asyncGet(listener: AsyncFlowListener<Any?, BaseException>?) {
       mExecutor.execute(Runnable {
            try {
                val data = putOutputModule()
                if (listener != null) {
                    runOnUiThread {
                        listener.onRemote(data)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        })
    }
}
