/*
 * Reads a device's subsystem time over ISAPI via the user device API and offers it through the
 * data-request base class's synchronous and asynchronous entry points. fetchSubSysTime does the
 * work: it builds a GET request, sends it for the serial given at construction, parses the
 * envelope and then the body, and returns only when statusCode is 1. get, localRemote, remoteLocal
 * and both asyncGet overloads run fetchSubSysTime and pass the result through wrap, while remote,
 * remoteSubSysTime and asyncRemote use the base class's remote instead. Async results and errors
 * are posted to the UI thread.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SubSysTimeResp
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

class SubSysTimeRequest(private val deviceSerial: String) : BaseDataRequest<Any?, Exception>() {
    @Throws(Throwable::class)
    override fun remote(): SubSysTimeResp? {
        return super.remote() as SubSysTimeResp?
    }

    @Throws(Throwable::class)
    override fun get(): SubSysTimeResp? {
        return wrap(fetchSubSysTime()) as SubSysTimeResp?
    }

    @Throws(Throwable::class)
    override fun localRemote(): SubSysTimeResp? {
        return wrap(fetchSubSysTime()) as SubSysTimeResp?
    }

    @Throws(Throwable::class)
    override fun remoteLocal(): SubSysTimeResp? {
        return wrap(fetchSubSysTime()) as SubSysTimeResp?
    }

    @Throws(Throwable::class)
    public override fun rawRemote(dataLocal: Any?): SubSysTimeResp? {
        // Unlike get, this returns the fresh response without passing it through wrap.
        return fetchSubSysTime()
    }

    @Throws(BaseException::class)
    fun fetchSubSysTime(): SubSysTimeResp {
        DeviceApiHolder
        val apiData = IsapiClient.buildApiData("GET", "/ISAPI/SecurityCP/Configuration/subSysTime?format=json")
        val data = (CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerial,
            "100034",
            apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100034\", apiData)"
        ) as UserDeviceResp).data
        CommonHelpers.logDebugAxPair("subsystem time = ", data, "a49")
        val axiomResponseInfo = IsapiClient.parseResponse(data)
        // An error carried in the response envelope is rethrown unchanged.
        axiomResponseInfo.exception?.let { throw it }
        // A body that cannot be parsed into SubSysTimeResp is reported as AlarmHostException(-1).
        val subSysTimeResp = IsapiClient.parseData(axiomResponseInfo.data, SubSysTimeResp::class.java)
            ?: throw AlarmHostException(-1)
        if (subSysTimeResp.statusCode == 1) {
            return subSysTimeResp
        }
        // Any statusCode other than 1 becomes an AlarmHostException carrying the device's
        // sub-status and error codes.
        throw AlarmHostException(subSysTimeResp.subStatusCode, subSysTimeResp.errorCode)
    }

    @Throws(BaseException::class)
    fun remoteSubSysTime(): SubSysTimeResp? {
        return super.remote() as SubSysTimeResp?
    }

    override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        // The fetch runs on the base executor, and the request is sent even when the listener is
        // null. Only BaseException is caught, so other throwables never reach the listener.
        mExecutor.execute {
            try {
                val resp = fetchSubSysTime()
                if (listener != null) {
                    runOnUiThread { listener.onRemote(wrap(resp) as SubSysTimeResp?) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        }
    }

    override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                val remote = fetchSubSysTime()
                if (listener != null) {
                    runOnUiThread {
                        listener.onResult(wrap(remote) as SubSysTimeResp?, From.REMOTE)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        }
    }

    override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                // This path takes the base class's remote result and delivers it unwrapped, unlike
                // asyncGet.
                val remote = remoteSubSysTime()
                if (listener != null) {
                    runOnUiThread {
                        listener.onResult(remote, From.REMOTE)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        }
    }
}
