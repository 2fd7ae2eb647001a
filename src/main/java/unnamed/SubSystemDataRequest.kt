/*
 * Loads the subsystem status of one device with a GET on the status/subSystems URI through the
 * user device API, then parses the reply into SubSystemResp. Failures are thrown, not returned as
 * null. get, localRemote and remoteLocal fetch and wrap the result directly, while remote and
 * fetchRemote defer to the base class. The async entry points run a task on mExecutor and post
 * either the result or a caught BaseException back with runOnUiThread. These entry points are
 * final, so subclasses cannot change that dispatch.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class SubSystemDataRequest(
    private val deviceSerial: String
) : BaseDataRequest<Any?, Exception>() {
    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(LocalGetTask(listener))
    }

    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(FlowGetTask(listener))
    }

    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(RemoteGetTask(listener))
    }

    override fun get(): Any? {
        return wrap(fetchSubSystems()) as SubSystemResp?
    }

    /**
     * Returns the base class remote() result cast to SubSystemResp, which may be null;
     * RemoteGetTask uses it.
     */
    fun fetchRemote(): SubSystemResp? {
        return super.remote() as SubSystemResp?
    }

    override fun localRemote(): Any? {
        return wrap(fetchSubSystems()) as SubSystemResp?
    }

    /**
     * param is ignored, and the response is returned without wrap.
     */
    override fun rawRemote(param: Any?): Any? {
        return fetchSubSystems()
    }

    override fun remote(): Any? {
        return super.remote() as SubSystemResp?
    }

    override fun remoteLocal(): Any? {
        return wrap(fetchSubSystems()) as SubSystemResp?
    }

    private fun wrapForFlow(any: Any?): Any? {
        return wrap(any)
    }

    private fun wrapForLocal(any: Any?): Any? {
        return wrap(any)
    }

    /**
     * Throws the parsed exception if there is one. If the data does not parse, it throws
     * AlarmHostException(-1). If statusCode is not 1, it throws AlarmHostException with
     * subStatusCode and errorCode; for example, statusCode 2 throws with that reply's sub status
     * and error code.
     */
    fun fetchSubSystems(): SubSystemResp {
        val apiContext = DeviceApiHolder

        val deviceSerialNo = deviceSerial
        val isapiUri = "/ISAPI/SecurityCP/status/subSystems?format=json"
        val request = IsapiClient.buildApiData("GET", isapiUri)

        val resp = CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerialNo,
            "100001",
            request,
            "userDeviceApi.isapi(devi…erial, \"100001\", apiData)"
        )

        val axResponseInfo = (resp as UserDeviceResp).data
        CommonHelpers.logDebugAxPair("SubSystems = ", axResponseInfo, "a49")

        val parsedResp = IsapiClient.parseResponse(axResponseInfo)
        if (parsedResp.exception != null) {
            throw parsedResp.exception as Throwable
        }

        val subSystemResp = IsapiClient.parseData(
            parsedResp.data,
            SubSystemResp::class.java
        )
        return if (subSystemResp == null) {
            throw AlarmHostException(-1)
        } else if (subSystemResp.statusCode != 1) {
            throw AlarmHostException(subSystemResp.subStatusCode, subSystemResp.errorCode)
        } else {
            subSystemResp
        }
    }

    private inner class LocalGetTask(private val listener: AsyncListener<Any?, Exception>?) : Runnable {
        override fun run() {
            // Only BaseException is caught, so any other throwable leaves run() on the executor
            // thread and reaches no listener. With a null listener the fetch still runs, but
            // nothing is posted.
            try {
                val localData = fetchSubSystems()
                if (listener != null) {
                    runOnUiThread(LocalSuccessTask(localData))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(LocalErrorTask(e))
                }
            }
        }

        private inner class LocalErrorTask(private val exception: BaseException) : Runnable {
            override fun run() {
                // The !! cannot fail, because this task is posted only when listener is non-null;
                // the same holds for the other posted tasks.
                listener!!.onError(exception)
            }
        }

        private inner class LocalSuccessTask(private val resp: SubSystemResp) : Runnable {
            override fun run() {
                // The result is wrapped the same way as in get() before it is delivered.
                listener!!.onResult(wrapForLocal(resp) as SubSystemResp?, From.REMOTE)
            }
        }
    }

    private inner class RemoteGetTask(private val listener: AsyncListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                val localData = fetchRemote()
                if (listener != null) {
                    runOnUiThread(RemoteSuccessTask(localData))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(RemoteErrorTask(e))
                }
            }
        }

        private inner class RemoteErrorTask(private val exception: BaseException) : Runnable {
            override fun run() {
                listener!!.onError(exception)
            }
        }

        /**
         * resp is nullable because fetchRemote may return null, and it is passed on unwrapped.
         */
        private inner class RemoteSuccessTask(private val resp: SubSystemResp?) : Runnable {
            override fun run() {
                listener!!.onResult(resp, From.REMOTE)
            }
        }
    }

    private inner class FlowGetTask(private val listener: AsyncFlowListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                val localData = fetchSubSystems()
                if (listener != null) {
                    runOnUiThread(FlowSuccessTask(localData))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(FlowErrorTask(e))
                }
            }
        }

        private inner class FlowErrorTask(private val exception: BaseException) : Runnable {
            override fun run() {
                listener!!.onError(exception)
            }
        }

        private inner class FlowSuccessTask(private val resp: SubSystemResp) : Runnable {
            override fun run() {
                // Flow listeners receive the wrapped result through onRemote rather than onResult.
                listener!!.onRemote(wrapForFlow(resp) as SubSystemResp?)
            }
        }
    }
}
