/*
 * Fetches a device's security capabilities through an ISAPI passthrough call and parses the
 * returned XML into SecurityCapResp. fetchSecurityCap does the core work: it builds a GET request,
 * sends it through the user device API for deviceSerial, rethrows any exception reported in the
 * parsed response, and turns parse failures into AlarmHostException(-1). get, localRemote and
 * remoteLocal wrap that live result, rawRemote returns it unwrapped, and remote defers to the base
 * class. The async methods queue a Runnable on mExecutor that runs the fetch and posts either the
 * result or the BaseException to the listener through runOnUiThread.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.hikvision.hikconnect.utils.XmlUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class SecurityCapDataRequest(val deviceSerial: String) : BaseDataRequest<SecurityCapResp, BaseException>() {

    @Throws(BaseException::class)
    fun fetchSecurityCap(): SecurityCapResp {
        DeviceApiHolder
        val apiData = IsapiClient.buildApiData("GET", "/ISAPI/Security/capabilities")
        // The response is cast to UserDeviceResp, and its data field carries the raw XML that is
        // logged and parsed below.
        val resp = CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerial,
            "100049",
            apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100049\", apiData)"
        ) as UserDeviceResp
        val xml = resp.data
        CommonHelpers.logDebugAxPair("security cap = ", xml, "a49")
        // parseResponse separates a device-side error from the payload; a non-null exception is
        // thrown unchanged to the caller.
        val axiomInfo = IsapiClient.parseResponse(xml)
        val axError = axiomInfo.exception
        if (axError != null) {
            throw axError
        }
        // A parser that throws and a parser that returns null both end in AlarmHostException(-1),
        // so callers see one error for unusable XML.
        val result = try {
            XmlUtils.fromXml(axiomInfo.data, SecurityCapResp::class.java)
        } catch (e: Exception) {
            throw AlarmHostException(-1)
        }
        return result ?: throw AlarmHostException(-1)
    }

    @Throws(BaseException::class)
    fun fetchRemoteSecurityCap(): SecurityCapResp {
        return super.remote() as SecurityCapResp
    }

    /**
     * get, localRemote and remoteLocal behave the same way: each performs a fresh device request
     * and wraps the result, with no local copy read here.
     */
    override fun get(): SecurityCapResp = wrap(fetchSecurityCap()) as SecurityCapResp

    override fun remote(): SecurityCapResp = fetchRemoteSecurityCap()

    override fun localRemote(): SecurityCapResp = wrap(fetchSecurityCap()) as SecurityCapResp

    override fun remoteLocal(): SecurityCapResp = wrap(fetchSecurityCap()) as SecurityCapResp

    /**
     * The raw argument is ignored, and the response is returned without wrap.
     */
    override fun rawRemote(raw: Any?): Any = fetchSecurityCap()

    /**
     * The async entry points are final, so subclasses cannot change how tasks are dispatched to
     * mExecutor.
     */
    final override fun asyncGet(listener: AsyncListener<SecurityCapResp, BaseException>?) {
        mExecutor.execute(FetchTask(listener))
    }

    final override fun asyncGet(listener: AsyncFlowListener<SecurityCapResp, BaseException>?) {
        mExecutor.execute(FlowFetchTask(listener))
    }

    final override fun asyncRemote(listener: AsyncListener<SecurityCapResp, BaseException>?) {
        mExecutor.execute(RemoteFetchTask(listener))
    }

    /**
     * Only BaseException is caught, so any other exception escapes run on the executor. With a
     * null listener the fetch still happens, but nothing is posted.
     */
    private inner class FetchTask(private val listener: AsyncListener<SecurityCapResp, BaseException>?) : Runnable {
        override fun run() {
            try {
                val result = fetchSecurityCap()
                if (listener != null) {
                    runOnUiThread(FetchResultPoster(result))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(FetchErrorPoster(e))
                }
            }
        }

        /**
         * wrap is applied when the result is posted, so async listeners receive the same wrapped
         * form that get() returns.
         */
        private inner class FetchResultPoster(private val resp: SecurityCapResp) : Runnable {
            override fun run() {
                listener?.onResult(wrap(resp) as SecurityCapResp, From.REMOTE)
            }
        }

        private inner class FetchErrorPoster(private val error: BaseException) : Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }
    }

    /**
     * Unlike FetchTask, this task hands the listener the unwrapped result, which matches what
     * remote() returns.
     */
    private inner class RemoteFetchTask(private val listener: AsyncListener<SecurityCapResp, BaseException>?) : Runnable {
        override fun run() {
            try {
                val result = fetchRemoteSecurityCap()
                if (listener != null) {
                    runOnUiThread(RemoteResultPoster(result))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(RemoteErrorPoster(e))
                }
            }
        }

        private inner class RemoteResultPoster(private val resp: SecurityCapResp) : Runnable {
            override fun run() {
                listener?.onResult(resp, From.REMOTE)
            }
        }

        private inner class RemoteErrorPoster(private val error: BaseException) : Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }
    }

    /**
     * Flow listeners receive the wrapped result through onRemote only, and onError receives a
     * failure.
     */
    private inner class FlowFetchTask(private val listener: AsyncFlowListener<SecurityCapResp, BaseException>?) : Runnable {
        override fun run() {
            try {
                val result = fetchSecurityCap()
                if (listener != null) {
                    runOnUiThread(FlowResultPoster(result))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(FlowErrorPoster(e))
                }
            }
        }

        private inner class FlowResultPoster(private val resp: SecurityCapResp) : Runnable {
            override fun run() {
                listener?.onRemote(wrap(resp) as SecurityCapResp)
            }
        }

        private inner class FlowErrorPoster(private val error: BaseException) : Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }
    }
}
