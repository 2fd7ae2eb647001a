/*
 * Reads keypad status from an alarm host for one device serial by sending an ISAPI GET through the
 * device API and parsing the JSON reply. get, localRemote, remoteLocal and rawRemote call
 * fetchKeypadStatus directly, while remote and asyncRemote go through the base class remote(). The
 * async variants run on mExecutor and post either the result or a BaseException back through
 * runOnUiThread to an optional listener. A reply counts as success only when it parses to data
 * whose statusCode is 1.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.KeypadStatusResp
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class KeypadStatusRequest(private val deviceSerial: String) : BaseDataRequest<Any?, Exception>() {

    inner class AsyncGetTask(private val listener: AsyncListener<Any?, Exception>?) : Runnable {

        override fun run() {
            // Only BaseException is caught, so any other exception from the fetch leaves run() on
            // the executor thread and no listener callback is posted.
            try {
                val response = fetchKeypadStatus()
                // With a null listener the fetch still runs, but nothing is posted to the UI
                // thread.
                listener?.let {
                    runOnUiThread(AsyncGetSuccess(response))
                }
            } catch (exception: BaseException) {
                listener?.let {
                    runOnUiThread(AsyncGetError(exception))
                }
            }
        }

        inner class AsyncGetSuccess(private val response: KeypadStatusResp) : Runnable {

            override fun run() {
                // The result is tagged From.REMOTE because fetchKeypadStatus queries the device on
                // every call.
                listener?.onResult(wrap(response), From.REMOTE)
            }
        }

        inner class AsyncGetError(private val exception: BaseException) : Runnable {

            override fun run() {
                listener?.onError(exception)
            }
        }
    }

    /**
     * Works the same way as AsyncGetTask, but success goes to the flow listener's onRemote instead
     * of onResult.
     */
    inner class AsyncFlowGetTask(private val listener: AsyncFlowListener<Any?, Exception>?) : Runnable {

        override fun run() {
            try {
                val result = fetchKeypadStatus()
                listener?.let {
                    runOnUiThread(AsyncFlowSuccess(result))
                }
            } catch (exception: BaseException) {
                listener?.let {
                    runOnUiThread(AsyncFlowError(exception))
                }
            }
        }

        inner class AsyncFlowSuccess(private val result: KeypadStatusResp) :
            Runnable {

            override fun run() {
                listener?.onRemote(wrap(result))
            }
        }

        inner class AsyncFlowError(private val exception: BaseException) :
            Runnable {

            override fun run() {
                listener?.onError(exception)
            }
        }
    }

    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    // Unlike the other async paths, this one uses the base remote() and hands the
                    // response to the listener without wrap().
                    val response = fetchRemoteKeypadStatus()
                    listener?.let { listenerResult ->
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listenerResult.onResult(response, From.REMOTE)
                            }
                        })
                    }
                } catch (exception: BaseException) {
                    listener?.let { listenerError ->
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listenerError.onError(exception)
                            }
                        })
                    }
                }
            }
        })
    }

    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(AsyncGetTask(listener))
    }

    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(AsyncFlowGetTask(listener))
    }

    override fun get(): KeypadStatusResp {
        return wrap(fetchKeypadStatus()) as KeypadStatusResp
    }

    override fun localRemote(): KeypadStatusResp? {
        return wrap(fetchKeypadStatus()) as KeypadStatusResp?
    }

    /**
     * The response argument is ignored, and a fresh fetch is made instead.
     */
    override fun rawRemote(response: Any?): KeypadStatusResp {
        return fetchKeypadStatus()
    }

    override fun remote(): KeypadStatusResp {
        return super.remote() as KeypadStatusResp
    }

    override fun remoteLocal(): KeypadStatusResp? {
        return wrap(fetchKeypadStatus()) as KeypadStatusResp?
    }

    /**
     * Inside the anonymous object in asyncRemote, super refers to that object's supertype, so this
     * helper is what reaches the base class remote().
     */
    fun fetchRemoteKeypadStatus(): KeypadStatusResp {
        return super.remote() as KeypadStatusResp
    }

    fun fetchKeypadStatus(): KeypadStatusResp {
        // Referring to the object by name forces its initialization before userDeviceApi is read.
        DeviceApiHolder
        val apiData = IsapiClient.buildApiData("GET", "/ISAPI/SecurityCP/status/keypadStatus?format=json")
        val body = CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerial,
            "100096",
            apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100096\", apiData)"
        ) as UserDeviceResp
        CommonHelpers.logDebugAxPair("key pad status = ", body.data, "a49")
        // An error reported inside the reply arrives as an exception on the parsed info and is
        // rethrown unchanged.
        val responseInfo: AxiomResponseInfo = IsapiClient.parseResponse(body.data)
        val exception = responseInfo.exception
        if (exception != null) {
            throw exception
        }
        // A body that does not parse into KeypadStatusResp becomes AlarmHostException(-1).
        val data = IsapiClient.parseData(responseInfo.data, KeypadStatusResp::class.java)
            ?: throw AlarmHostException(-1)
        // Any statusCode other than 1, for example 4, throws AlarmHostException built from
        // subStatusCode and errorCode.
        return if (data.statusCode != 1) {
            throw AlarmHostException(data.subStatusCode, data.errorCode)
        } else {
            data
        }
    }
}
