/*
 * Fetches a device's card reader status with an ISAPI GET request and offers it through the
 * synchronous and asynchronous entry points of BaseDataRequest. localRemote, remoteLocal, get,
 * rawRemote and the two asyncGet overloads all call fetchCardReaderStatus(). That method throws on
 * a parse-level error, on an unmappable body or on a status code other than 1. remote(),
 * fetchRemoteStatus() and asyncRemote() use the base class's remote() instead. The two inner
 * Runnables and asyncRemote run on mExecutor and pass each result or BaseException to
 * runOnUiThread before calling the listener.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CardReaderStatusResp
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * The serial is only dereferenced inside fetchCardReaderStatus(), so a null serial fails there
 * with a NullPointerException, not at construction.
 */
open class CardReaderStatusRequest(private val deviceSerial: String?) : BaseDataRequest<CardReaderStatusResp, BaseException>() {

    companion object {

        /**
         * Both helpers pass the response through the request's wrap() and cast it back; they
         * differ only in which task calls them.
         */
        fun wrapFlowResult(receiver: CardReaderStatusRequest, result: CardReaderStatusResp): CardReaderStatusResp {
            return receiver.wrap(result) as CardReaderStatusResp
        }

        fun wrapResult(receiver: CardReaderStatusRequest, result: CardReaderStatusResp): CardReaderStatusResp {
            return receiver.wrap(result) as CardReaderStatusResp
        }
    }

    /**
     * Queued by the AsyncListener overload of asyncGet; it always does a live fetch and reports
     * the result as From.REMOTE. With a null listener the request still runs, but its result is
     * dropped.
     */
    inner class CardReaderStatusGetTask(listener: AsyncListener<CardReaderStatusResp, BaseException>?) : Runnable {
        private val listener: AsyncListener<CardReaderStatusResp, BaseException>? = listener

        private val request: CardReaderStatusRequest = this@CardReaderStatusRequest

        override fun run() {
            // Only BaseException is caught, so any other exception ends run() on the executor
            // thread without reaching the listener.
            try {
                val result = request.fetchCardReaderStatus()
                if (listener != null) {
                    request.runOnUiThread(Runnable {
                        listener.onResult(
                            wrapResult(request, result),
                            From.REMOTE
                        )
                    })
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    request.runOnUiThread(Runnable { listener.onError(e) })
                }
            }
        }
    }

    /**
     * Same flow as the task above, but for AsyncFlowListener: the result goes to onRemote with no
     * From tag.
     */
    inner class CardReaderStatusFlowTask(listener: AsyncFlowListener<CardReaderStatusResp, BaseException>?) : Runnable {
        private val listener: AsyncFlowListener<CardReaderStatusResp, BaseException>? = listener

        private val request: CardReaderStatusRequest = this@CardReaderStatusRequest

        override fun run() {
            try {
                val result = request.fetchCardReaderStatus()
                if (listener != null) {
                    request.runOnUiThread(Runnable {
                        listener.onRemote(wrapFlowResult(request, result))
                    })
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    request.runOnUiThread(Runnable { listener.onError(e) })
                }
            }
        }
    }

    /**
     * localRemote, remoteLocal and get behave the same way here: one live fetch followed by
     * wrap().
     */
    @Throws(Throwable::class)
    override fun localRemote(): CardReaderStatusResp {
        return wrap(fetchCardReaderStatus()) as CardReaderStatusResp
    }

    @Throws(Throwable::class)
    override fun remoteLocal(): CardReaderStatusResp {
        return wrap(fetchCardReaderStatus()) as CardReaderStatusResp
    }

    @Throws(Throwable::class)
    override fun get(): CardReaderStatusResp {
        return wrap(fetchCardReaderStatus()) as CardReaderStatusResp
    }

    /**
     * Defers to BaseDataRequest.remote() and only casts its result; fetchRemoteStatus() and
     * asyncRemote() get their data the same way.
     */
    @Throws(Throwable::class)
    override fun remote(): CardReaderStatusResp {
        return super.remote() as CardReaderStatusResp
    }

    /**
     * Returns the fetched response without wrap() and never reads raw.
     */
    @Throws(Throwable::class)
    override fun rawRemote(raw: Any?): CardReaderStatusResp {
        return fetchCardReaderStatus()
    }

    /**
     * Sends the GET, logs the raw body, then parses in two stages. A parse-level exception is
     * rethrown as is. A body that does not map to CardReaderStatusResp throws
     * AlarmHostException(-1). Otherwise statusCode decides: 1 returns the response, while for
     * example 4 throws AlarmHostException with the sub-status and error codes.
     */
    @Throws(BaseException::class)
    fun fetchCardReaderStatus(): CardReaderStatusResp {
        DeviceApiHolder
        val result = IsapiClient.buildApiData("GET", "/ISAPI/SecurityCP/status/cardReaderStatus?format=json")
        val deviceResp = DeviceApiHolder.userDeviceApi.isapi(deviceSerial!!, "100095", result).execute()
        CommonHelpers.logDebugAxPair("card reader status = ", deviceResp.data, "a49")
        val ydsResp = IsapiClient.parseResponse(deviceResp.data)
        val exception = ydsResp.exception
        if (exception != null) {
            throw exception
        } else {
            val statusResp = IsapiClient.parseData(ydsResp.data, CardReaderStatusResp::class.java) ?: throw AlarmHostException(-1)
            if (statusResp.statusCode != 1) {
                throw AlarmHostException(statusResp.subStatusCode, statusResp.errorCode)
            } else {
                return statusResp
            }
        }
    }

    @Throws(BaseException::class)
    fun fetchRemoteStatus(): CardReaderStatusResp {
        return super.remote() as CardReaderStatusResp
    }

    /**
     * The two asyncGet overloads differ only in the listener type and the task they queue on
     * mExecutor.
     */
    final override fun asyncGet(listener: AsyncFlowListener<CardReaderStatusResp, BaseException>?) {
        mExecutor.execute(CardReaderStatusFlowTask(listener))
    }

    final override fun asyncGet(listener: AsyncListener<CardReaderStatusResp, BaseException>?) {
        mExecutor.execute(CardReaderStatusGetTask(listener))
    }

    /**
     * Runs fetchRemoteStatus on the executor and reports success with From.REMOTE; as in the
     * tasks, only BaseException reaches onError.
     */
    final override fun asyncRemote(listener: AsyncListener<CardReaderStatusResp, BaseException>?) {
        mExecutor.execute {
            try {
                val resp = fetchRemoteStatus()
                if (listener != null) {
                    runOnUiThread(Runnable { listener.onResult(resp, From.REMOTE) })
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(Runnable { listener.onError(e) })
                }
            }
        }
    }
}
