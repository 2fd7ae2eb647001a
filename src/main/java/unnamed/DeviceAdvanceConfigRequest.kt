/*
 * Loads a device's advance configuration through an ISAPI GET relayed by the user device API, for
 * the serial given at construction. fetchAdvanceConfig does the blocking fetch and validates the
 * response. get, localRemote and remoteLocal wrap its result, and rawRemote returns it bare. The
 * asyncGet overloads run AsyncGetTask or AsyncFlowGetTask on mExecutor, which fetch on the worker
 * thread and post the result or the error back through runOnUiThread, labelled as remote data.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigInfo
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class DeviceAdvanceConfigRequest(private val deviceSerial: String) : BaseDataRequest<Any?, Exception>() {

    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(AsyncGetTask(this, listener))
    }

    /**
     * Unlike asyncGet, this goes through getRemoteConfig, so through the base class remote() path.
     * The work runs even with a null listener; only the posting back is skipped. Only
     * BaseException is caught here.
     */
    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(object : Runnable {

            override fun run() {
                try {
                    val remoteConfig = getRemoteConfig()
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onResult(remoteConfig, From.REMOTE)
                            }
                        })
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Three paths raise BaseException: the network helper, an exception carried in the parsed
     * response, and AlarmHostException for a bad or missing payload.
     */
    @Throws(BaseException::class)
    fun fetchAdvanceConfig(): AdvanceConfigInfo {
        DeviceApiHolder
        val buildRequest = IsapiClient.buildApiData(
            "GET",
            "/ISAPI/SecurityCP/Configuration/advanceCfg?format=json"
        )
        // Sends the serial, the fixed code "100051" and the GET request data, then casts the reply
        // to UserDeviceResp.
        var fetchIsapiDeviceResp = CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerial,
            "100051",
            buildRequest,
            "userDeviceApi.isapi(devi\u2026erial, \"100051\", apiData)"
        )
            as UserDeviceResp
        val str = fetchIsapiDeviceResp.data
        CommonHelpers.logDebugAxPair("advance config = ", str, "a49")
        var responseInfo: AxiomResponseInfo = IsapiClient.parseResponse(str)
        // An exception carried by the parsed response is thrown as is, before the payload is
        // parsed.
        responseInfo.exception?.run { throw this }
        var fetchAdvanceConfig = IsapiClient.parseData(
            responseInfo.data,
            AdvanceConfigInfo::class.java
        )
        // A parsed payload with statusCode other than 1 becomes AlarmHostException(subStatusCode,
        // errorCode); a null parse falls through to AlarmHostException(-1).
        fetchAdvanceConfig?.apply {
            if (statusCode != 1) {
                throw AlarmHostException(
                    subStatusCode,
                    errorCode
                )
            }
            return this
        }
        throw AlarmHostException(-1)
    }

    /**
     * Casts whatever the base remote() returns, so a non-AdvanceConfigInfo result fails with
     * ClassCastException.
     */
    @Throws(BaseException::class)
    fun getRemoteConfig(): AdvanceConfigInfo {
        return super.remote() as AdvanceConfigInfo
    }

    /**
     * Backs asyncGet(AsyncListener<Any?, Exception>): it fetches on the executor thread and delivers on the UI
     * thread, reporting the result as From.REMOTE.
     */
    class AsyncGetTask(DeviceAdvanceConfigRequest: DeviceAdvanceConfigRequest, AsyncListener: AsyncListener<Any?, Exception>?) :
        Runnable {

        private val listener: AsyncListener<Any?, Exception>?

        private val owner: DeviceAdvanceConfigRequest

        init {
            this.owner = DeviceAdvanceConfigRequest
            this.listener = AsyncListener
        }

        /**
         * Posted to the UI thread to hand the caught exception to the listener.
         */
        class DeliverErrorTask(AsyncGetTask: AsyncGetTask, error: BaseException?) : Runnable {
            private val error: BaseException?
            private val task: AsyncGetTask

            init {
                this.task = AsyncGetTask
                this.error = error
            }

            override fun run() {
                task.listener?.onError(this.error)
            }
        }

        class DeliverResultTask(
            AsyncGetTask: AsyncGetTask,
            AdvanceConfigInfo: AdvanceConfigInfo
        ) : Runnable {
            private val info: AdvanceConfigInfo
            private val task: AsyncGetTask

            init {
                this.task = AsyncGetTask
                this.info = AdvanceConfigInfo
            }

            /**
             * The info goes through owner.wrap and is cast back before delivery.
             */
            override fun run() {
                task.listener?.onResult(task.owner.wrap(info) as AdvanceConfigInfo, From.REMOTE)
            }
        }

        /**
         * The fetch runs on the executor thread whatever the listener is; the listener check only
         * decides whether anything is posted to the UI thread.
         */
        override fun run() {
            try {
                var fetchAdvanceConfig = owner.fetchAdvanceConfig()
                if (listener != null) {
                    owner.runOnUiThread(DeliverResultTask(this, fetchAdvanceConfig))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    owner.runOnUiThread(DeliverErrorTask(this, e))
                }
            }
        }

    }


    /**
     * Same flow as AsyncGetTask, but for an AsyncFlowListener: success calls onRemote rather than
     * onResult.
     */
    class AsyncFlowGetTask(DeviceAdvanceConfigRequest: DeviceAdvanceConfigRequest, AsyncFlowListener: AsyncFlowListener<Any?, Exception>?) :
        Runnable {

        private val listener: AsyncFlowListener<Any?, Exception>?

        private val owner: DeviceAdvanceConfigRequest

        init {
            this.owner = DeviceAdvanceConfigRequest
            this.listener = AsyncFlowListener
        }

        override fun run() {
            try {
                var fetchAdvanceConfig = owner.fetchAdvanceConfig()
                if (listener != null) {
                    owner.runOnUiThread(DeliverRemoteTask(this, fetchAdvanceConfig))
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    owner.runOnUiThread(DeliverFlowErrorTask(this, e))
                }
            }
        }

        class DeliverFlowErrorTask(AsyncFlowGetTask: AsyncFlowGetTask, error: BaseException?) :
            Runnable {

            private val error: BaseException?

            private val task: AsyncFlowGetTask

            init {
                this.task = AsyncFlowGetTask
                this.error = error
            }

            override fun run() {
                task.listener?.onError(this.error)
            }
        }

        class DeliverRemoteTask(AsyncFlowGetTask: AsyncFlowGetTask, AdvanceConfigInfo: AdvanceConfigInfo) :
            Runnable {
            private val info: AdvanceConfigInfo
            private val task: AsyncFlowGetTask

            init {
                this.task = AsyncFlowGetTask
                this.info = AdvanceConfigInfo
            }

            override fun run() {
                // Like DeliverResultTask, this wraps and casts the info before handing it over.
                task.listener?.onRemote(task.owner.wrap(info) as AdvanceConfigInfo)
            }
        }
    }


    /**
     * This overload is for flow listeners; the other asyncGet takes a plain AsyncListener.
     */
    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(AsyncFlowGetTask(this, listener))
    }

    /**
     * get, localRemote and remoteLocal all fetch on the calling thread, blocking until the ISAPI
     * round trip ends, and return the wrapped result.
     */
    override fun get(): Any {
        return wrap(fetchAdvanceConfig()) as AdvanceConfigInfo
    }

    override fun localRemote(): Any? {
        return wrap(fetchAdvanceConfig()) as AdvanceConfigInfo
    }

    /**
     * Ignores dataLocal and returns the unwrapped fetch result.
     */
    override fun rawRemote(dataLocal: Any?): Any? {
        return fetchAdvanceConfig()
    }

    override fun remote(): Any? {
        return super.remote() as AdvanceConfigInfo
    }

    override fun remoteLocal(): Any {
        return wrap(fetchAdvanceConfig()) as AdvanceConfigInfo
    }
}
