/*
 * Reads the remote control configuration of one device, identified by its serial, through an ISAPI
 * GET. It offers the result through the synchronous and asynchronous entry points of
 * BaseDataRequest. fetchRemoteCtrlInfo sends the request and unwraps the Axiom response. It throws
 * when the response carries an exception, when the data does not parse, or when the status code is
 * not 1. Each async method queues a task on mExecutor, which fetches on that thread and posts a
 * success or error notifier through runOnUiThread. Notifiers are posted only when a listener was
 * given.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class RemoteCtrlRequest(
    private val deviceSerial: String
) : BaseDataRequest<Any?, Exception>() {

    companion object {
        /**
         * Calls wrap on the result; used by get, localRemote and GetTask.
         */
        private fun wrapGetResult(request: RemoteCtrlRequest, result: Any?): Any? = request.wrap(result)

        /**
         * Same as wrapGetResult; used by remoteLocal and GetFlowTask.
         */
        private fun wrapFlowResult(request: RemoteCtrlRequest, result: Any?): Any? = request.wrap(result)
    }

    override fun get(): Any? {
        // Fetches on the caller's thread, so any exception from fetchRemoteCtrlInfo reaches the
        // caller.
        return wrapGetResult(this, fetchRemoteCtrlInfo()) as ConfigRemoteCtrlInfo?
    }

    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        // Returns at once; the listener hears back later on the UI thread.
        mExecutor.execute(GetTask(listener))
    }

    override fun remote(): Any? {
        // Uses the base implementation; the cast needs its result to be a ConfigRemoteCtrlInfo or
        // null.
        return super.remote() as ConfigRemoteCtrlInfo?
    }

    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(RemoteTask(listener))
    }

    override fun localRemote(): Any? {
        return wrapGetResult(this, fetchRemoteCtrlInfo()) as ConfigRemoteCtrlInfo?
    }

    override fun remoteLocal(): Any? {
        return wrapFlowResult(this, fetchRemoteCtrlInfo()) as ConfigRemoteCtrlInfo?
    }

    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(GetFlowTask(listener))
    }

    /**
     * Ignores param and returns the fetched info without passing it through wrap.
     */
    override fun rawRemote(param: Any?): Any? = fetchRemoteCtrlInfo()

    fun fetchRemoteCtrlInfo(): ConfigRemoteCtrlInfo {
        DeviceApiHolder
        // Builds a GET request for the remoteCtrl currentAdd resource, asking for JSON.
        val apiData = IsapiClient.buildApiData("GET", "/ISAPI/SecurityCP/Configuration/remoteCtrl/currentAdd?format=json")
        val devResp = CommonHelpers.fetchIsapiDeviceResp(DeviceApiHolder.userDeviceApi, deviceSerial, "100019", apiData, "userDeviceApi.isapi(devi\u2026erial, \"100019\", apiData)") as UserDeviceResp

        // The device's reply body is what gets logged and parsed below.
        val xml = devResp.data
        CommonHelpers.logDebugAxPair(
            label = "remote ctrl  = ",
            xml = xml,
            tag = "a49"
        )

        val parsed: AxiomResponseInfo = IsapiClient.parseResponse(xml)
        // Throws an exception carried inside the Axiom response as it is, before the data is
        // parsed.
        parsed.exception?.let { throw it }

        // Unparseable data becomes AlarmHostException(-1).
        val info = IsapiClient.parseData(
            xml = parsed.data,
            clazz = ConfigRemoteCtrlInfo::class.java
        ) ?: throw AlarmHostException(-1)
        // Only statusCode 1 succeeds; for example, a statusCode of 4 throws with the reply's
        // subStatusCode and errorCode.
        if (info.statusCode != 1) {
            throw AlarmHostException(info.subStatusCode, info.errorCode)
        }
        return info
    }

    inner class GetFlowTask(
        private val listener: AsyncFlowListener<Any?, Exception>?
    ) : Runnable {
        override fun run() {
            // Only BaseException is caught and forwarded; any other throwable escapes run, and the
            // listener gets no callback.
            try {
                val info = fetchRemoteCtrlInfo()
                // With a null listener, the fetch still runs and its result is dropped.
                listener?.also {
                    runOnUiThread(GetFlowSuccessNotifier(info))
                }
            } catch (error: BaseException) {
                listener?.also { runOnUiThread(GetFlowErrorNotifier(error)) }
            }
        }

        inner class GetFlowSuccessNotifier(
            private val info: ConfigRemoteCtrlInfo
        ) : Runnable {
            override fun run() {
                val task = this@GetFlowTask
                // The flow path reports through onRemote rather than onResult. listener is
                // non-null here because this notifier is posted only inside listener?.also.
                task.listener!!.onRemote(wrapFlowResult(this@RemoteCtrlRequest, info) as ConfigRemoteCtrlInfo?)
            }
        }

        inner class GetFlowErrorNotifier(
            private val error: BaseException
        ) : Runnable {
            override fun run() {
                this@GetFlowTask.listener!!.onError(error)
            }
        }
    }

    inner class RemoteTask(
        private val listener: AsyncListener<Any?, Exception>?
    ) : Runnable {
        override fun run() {
            try {
                // Goes through the base remote() rather than calling fetchRemoteCtrlInfo directly,
                // and does not pass the result through wrap.
                val info = super@RemoteCtrlRequest.remote() as ConfigRemoteCtrlInfo?
                listener?.also {
                    runOnUiThread(RemoteSuccessNotifier(info))
                }
            } catch (error: BaseException) {
                listener?.also { runOnUiThread(RemoteErrorNotifier(error)) }
            }
        }

        inner class RemoteSuccessNotifier(
            private val info: ConfigRemoteCtrlInfo?
        ) : Runnable {
            override fun run() {
                // listener is non-null because the notifier is posted only inside listener?.also;
                // the result is tagged From.REMOTE.
                this@RemoteTask.listener!!.onResult(info, From.REMOTE)
            }
        }

        inner class RemoteErrorNotifier(
            private val error: BaseException
        ) : Runnable {
            override fun run() {
                this@RemoteTask.listener!!.onError(error)
            }
        }
    }

    inner class GetTask(
        private val listener: AsyncListener<Any?, Exception>?
    ) : Runnable {
        override fun run() {
            try {
                // The fetch runs on the executor thread; wrap is applied later, on the UI thread,
                // in GetSuccessNotifier.
                val info = fetchRemoteCtrlInfo()
                listener?.also {
                    runOnUiThread(GetSuccessNotifier(info))
                }
            } catch (error: BaseException) {
                listener?.also { runOnUiThread(GetErrorNotifier(error)) }
            }
        }

        inner class GetSuccessNotifier(
            private val info: ConfigRemoteCtrlInfo
        ) : Runnable {
            override fun run() {
                val task = this@GetTask
                // A plain get also reports From.REMOTE, since every value here comes straight from
                // the device.
                task.listener!!.onResult(wrapGetResult(this@RemoteCtrlRequest, info) as ConfigRemoteCtrlInfo?, From.REMOTE)
            }
        }

        inner class GetErrorNotifier(
            private val error: BaseException
        ) : Runnable {
            override fun run() {
                // Reaches the listener only for BaseException failures caught in GetTask.run.
                this@GetTask.listener!!.onError(error)
            }
        }
    }
}
