/*
 * Disarms one subsystem of an alarm host by sending an ISAPI PUT through the user device API, then
 * turns the reply into a BaseResponseStatusResp or an exception. disarmSubsystem does the blocking
 * work. The asyncGet overloads run it on mExecutor and post the result or a BaseException back
 * with runOnUiThread; asyncRemote does the same with the base class's remote(). get, localRemote
 * and remoteLocal call disarmSubsystem directly and wrap the result, rawRemote returns it
 * unwrapped, and remote goes through the base class.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class DisarmSubsystemRequest(val deviceSerial: String?, val subsystemId: String?) : BaseDataRequest<Any?, Exception>() {

    /**
     * Blocking, and it reports failure by throwing rather than by returning a failed status. Both
     * constructor values must be non-null, or the !! checks below throw before any request is
     * sent.
     */
    fun disarmSubsystem(): BaseResponseStatusResp {
        DeviceApiHolder
        val serial = deviceSerial!!
        val id = subsystemId!!
        // The subsystem ID is placed in the URL path, so for ID 2 the path is
        // /ISAPI/SecurityCP/control/disarm/2?format=json.
        val apiData = IsapiClient.buildApiData("PUT", "/ISAPI/SecurityCP/control/disarm/$id?format=json")
        val response = CommonHelpers.fetchIsapiDeviceResp(DeviceApiHolder.userDeviceApi, serial, "100007", apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100007\", apiData)") as UserDeviceResp
        val data = response.data
        CommonHelpers.logDebugAxPair("disarm subsystem = ", data, "a49")

        val result: AxiomResponseInfo = IsapiClient.parseResponse(data)
        // An error carried by the parsed reply is rethrown unchanged.
        val exception = result.exception
        if (exception != null) throw exception
        val statusResp = IsapiClient.parseData(result.data, BaseResponseStatusResp::class.java)
        // A body that does not parse to a status object becomes AlarmHostException(-1).
        statusResp ?: throw AlarmHostException(-1)
        // Any statusCode other than 1 counts as a failure and is reported with the device's
        // sub-status and error code.
        if (statusResp.statusCode != 1) {
            throw AlarmHostException(statusResp.subStatusCode, statusResp.errorCode)
        }
        return statusResp
    }

    /**
     * Only BaseException is caught and passed to onError; any other exception from disarmSubsystem
     * never reaches the listener. With a null listener the request still runs, and its outcome is
     * dropped.
     */
    final override fun asyncGet(asyncListener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(object: Runnable {
            override fun run() {
                try {
                    val data = disarmSubsystem()
                    if (asyncListener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                asyncListener.onResult(wrap(data) as BaseResponseStatusResp, From.REMOTE)
                            }
                        })
                    }
                } catch (e: BaseException) {
                    if (asyncListener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                asyncListener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Same flow as the AsyncListener<Any?, Exception> version, but success is reported through onRemote.
     */
    final override fun asyncGet(asyncListener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val data = disarmSubsystem()
                    if (asyncListener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                asyncListener.onRemote(wrap(data) as BaseResponseStatusResp)
                            }
                        })
                    }
                } catch (e: BaseException) {
                    if (asyncListener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                asyncListener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Unlike the asyncGet overloads, this reaches the base class's remote() through remoteDisarm,
     * and the result is delivered unwrapped.
     */
    final override fun asyncRemote(asyncListener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(object: Runnable {
            override fun run() {
                try {
                    val data = remoteDisarm()
                    if (asyncListener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                asyncListener.onResult(data, From.REMOTE)
                            }
                        })
                    }
                } catch (e: BaseException) {
                    if (asyncListener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                asyncListener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    override fun get() = wrap(disarmSubsystem()) as BaseResponseStatusResp

    override fun localRemote() = wrap(disarmSubsystem()) as BaseResponseStatusResp

    /**
     * Ignores params and returns the unwrapped response.
     */
    override fun rawRemote(params: Any?) = disarmSubsystem()

    override fun remote() = super.remote() as BaseResponseStatusResp

    override fun remoteLocal() = wrap(disarmSubsystem()) as BaseResponseStatusResp

    /**
     * Lets the Runnable in asyncRemote reach the base remote(). A super call written inside that
     * object expression would refer to the Runnable's supertype instead.
     */
    public fun remoteDisarm() = super.remote() as BaseResponseStatusResp
}
