/*
 * Fetches a device's card reader configuration with one ISAPI GET request, sent through the user
 * device API. Every synchronous entry point ends in fetchCardReaders, either directly or through
 * the base class's remote(). Most of them wrap the result before returning it. The three async
 * methods run the same work as a Runnable on mExecutor and use runOnUiThread to hand the result or
 * error to the caller's listener.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AllCardReaderResp
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

class CardReaderRequest(val deviceSerial: String) : BaseDataRequest<Any?, Exception>() {
    /**
     * Builds the request data and sends it with the serial, then unpacks the reply in three
     * checks. A sub-error parsed from the reply is rethrown as is. A body that parses to null
     * becomes AlarmHostException(-1). Any statusCode other than 1 becomes AlarmHostException
     * carrying the sub-status and error codes.
     */
    @Throws(BaseException::class)
    fun fetchCardReaders(): AllCardReaderResp {
        // the holder is touched but not used
        DeviceApiHolder

        val deviceApiData = IsapiClient.buildApiData(
            "GET",
            "/ISAPI/SecurityCP/Configuration/cardReader?format=json"
        )

        // The reply comes from execute() on whatever thread calls this method. The async methods
        // below call it only from mExecutor.
        val response = DeviceApiHolder.userDeviceApi.isapi(
            deviceSerial,
            "100091",
            deviceApiData
        ).execute() as UserDeviceResp

        val rawResult = IsapiClient.parseResponse(response.data)
        val subErrorException = rawResult.exception
        if (subErrorException != null) {
            throw subErrorException
        }

        val responseData = IsapiClient.parseData(rawResult.data, AllCardReaderResp::class.java)
        if (responseData == null) {
            throw AlarmHostException(-1)
        }

        if (responseData.statusCode != 1) {
            throw AlarmHostException(responseData.subStatusCode, responseData.errorCode)
        }

        return responseData
    }

    /**
     * The filteredCached argument is ignored, so every call makes a fresh request.
     */
    override fun rawRemote(filteredCached: Any?): Any {
        return fetchCardReaders()
    }

    /**
     * localRemote, get and remoteLocal all behave alike here. Each does a new fetch and wraps the
     * result, and none of them reads a cache first.
     */
    override fun localRemote(): AllCardReaderResp {
        return wrap(fetchCardReaders()) as AllCardReaderResp
    }

    /**
     * Goes through the base class's remote() pipeline and casts its result to the card reader
     * response.
     */
    override fun remote(): AllCardReaderResp {
        return super.remote() as AllCardReaderResp
    }

    @Throws(BaseException::class)
    fun getRemoteCardReaders(): AllCardReaderResp {
        return super.remote() as AllCardReaderResp
    }

    override fun get(): AllCardReaderResp {
        return wrap(fetchCardReaders()) as AllCardReaderResp
    }

    override fun remoteLocal(): AllCardReaderResp {
        return wrap(fetchCardReaders()) as AllCardReaderResp
    }

    /**
     * Each async method only queues its task on mExecutor, so the listener is always called back
     * later and never within this call.
     */
    override fun asyncRemote(callback: AsyncListener<Any?, Exception>) {
        mExecutor.execute(AsyncRemoteTask(callback))
    }

    override fun asyncGet(callback: AsyncFlowListener<Any?, Exception>) {
        mExecutor.execute(AsyncFlowTask(callback))
    }

    override fun asyncGet(callback: AsyncListener<Any?, Exception>) {
        mExecutor.execute(AsyncLocalTask(callback))
    }

    /**
     * The request runs even when the callback is null; only the delivery step is skipped. Only
     * BaseException is caught, so any other exception is not passed to the callback.
     */
    private inner class AsyncRemoteTask(private val callback: AsyncListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                val remote = getRemoteCardReaders();
                if (callback != null) {
                    runOnUiThread(RemoteResultRunnable(remote))
                }
            } catch (e: BaseException) {
                if (callback != null) {
                    runOnUiThread(RemoteErrorRunnable(e))
                }
            }
        }

        private inner class RemoteErrorRunnable(private val e: BaseException) : Runnable {
            override fun run() {
                callback?.onError(e)
            }
        }

        private inner class RemoteResultRunnable(private val response: AllCardReaderResp) : Runnable {
            override fun run() {
                // Delivers the unwrapped response and marks it as coming from the remote source.
                callback?.onResult(response, From.REMOTE)
            }
        }
    }

    private inner class AsyncFlowTask(private val callback: AsyncFlowListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                val result = fetchCardReaders()
                if (callback != null) {
                    runOnUiThread(FlowRemoteRunnable(result))
                }
            } catch (e: BaseException) {
                if (callback != null) {
                    runOnUiThread(FlowErrorRunnable(e))
                }
            }
        }

        private inner class FlowErrorRunnable(private val e: BaseException) : Runnable {
            override fun run() {
                callback?.onError(e)
            }
        }

        private inner class FlowRemoteRunnable(private val response: AllCardReaderResp) : Runnable {
            override fun run() {
                // Flow listeners get the wrapped response through onRemote, not through onResult.
                callback?.onRemote(wrap(response) as AllCardReaderResp)
            }
        }
    }

    private inner class AsyncLocalTask(private val callback: AsyncListener<Any?, Exception>?) : Runnable {
        override fun run() {
            try {
                val remote = fetchCardReaders()
                if (callback != null) {
                    runOnUiThread(LocalResultRunnable(remote))
                }
            } catch (e: BaseException) {
                if (callback != null) {
                    runOnUiThread(LocalErrorRunnable(e))
                }
            }
        }

        private inner class LocalErrorRunnable(private val e: BaseException) : Runnable {
            override fun run() {
                callback?.onError(e)
            }
        }

        private inner class LocalResultRunnable(private val response: AllCardReaderResp) : Runnable {
            override fun run() {
                // Wraps the response and reports it with From.REMOTE, the same source tag the
                // remote task uses.
                callback?.onResult(wrap(response) as AllCardReaderResp, From.REMOTE)
            }
        }
    }
}
