/*
 * Writes advanced configuration to a device through an ISAPI PUT. The request is sent over the
 * user-device API, and the device's status is turned into either success or an exception. Every
 * synchronous entry point runs request(). The async variants run on mExecutor and post the outcome
 * back with runOnUiThread. Only BaseException is caught and delivered to listeners.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class RemoteAdvanceConfigRequest(
    private val deviceSerial: String,
    private val advanceConfigInfo: AdvanceConfigInfo
) : BaseDataRequest<Null, BaseException>() {

    /**
     * Runnable for asyncRemote. It calls owner.remote() rather than request() directly, then posts
     * onResult with From.REMOTE or onError on the UI thread.
     */
    private class RemoteRequestTask(
        private val owner: RemoteAdvanceConfigRequest,
        private val listener: AsyncListener<Null, BaseException>?
    ) : Runnable {

        override fun run() {
            try {
                owner.remote()
                if (listener != null) {
                    owner.runOnUiThread { listener.onResult(Null.INSTANCE, From.REMOTE) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    owner.runOnUiThread { listener.onError(e) }
                }
            }

        }
    }

    /**
     * Serializes advanceConfigInfo to JSON as the PUT body and sends it synchronously with
     * execute(), so it must not run on the UI thread. It then parses resp.data and logs it first.
     */
    fun request(): Null {
        DeviceApiHolder
        val apiData = IsapiClient.buildApiData(
            "PUT",
            "/ISAPI/SecurityCP/Configuration/advanceCfg?format=json",
            JsonUtils.toJson(advanceConfigInfo)
        )
        val resp: UserDeviceResp = DeviceApiHolder
            .userDeviceApi
            .isapi(deviceSerial, "100052", apiData).execute()
        CommonHelpers.logDebugAxPair("set advance config = ", resp.data, "a49")
        val value = IsapiClient.parseResponse(resp.data)
        // A parse-level exception is thrown unchanged, before any status check.
        if (value.exception != null) {
            throw value.exception
        } else {
            // The parsed status must have statusCode 1. Any other code throws AlarmHostException
            // with its subStatusCode and errorCode. If the body cannot be parsed into
            // BaseResponseStatusResp, AlarmHostException(-1) is thrown instead.
            IsapiClient.parseData(value.data, BaseResponseStatusResp::class.java)
                ?. also {
                    if (it.statusCode != 1) {
                        throw AlarmHostException(
                            it.subStatusCode,
                            it.errorCode
                        )
                    }
                } ?: throw AlarmHostException(-1)
            return Null.INSTANCE
        }
    }

    /**
     * get, rawRemote, localRemote and remoteLocal all send the same remote write. There is no
     * local data source, and dataLocal is ignored.
     */
    override fun get(): Null {
        return request()
    }

    /**
     * This delegates to the base implementation and casts its result to Null. It is final, so
     * subclasses cannot change the asyncRemote path.
     */
    final override fun remote(): Null {
        return super.remote() as Null
    }

    override fun rawRemote(dataLocal: Any?): Null {
        return request()
    }

    override fun localRemote(): Null {
        return request()
    }

    override fun remoteLocal(): Null {
        return request()
    }

    /**
     * Flow listeners receive the single result through onRemote. No local callback is made.
     */
    final override fun asyncGet(listener: AsyncFlowListener<Null, BaseException>?) {
        mExecutor.execute {
            try {
                val result = request()
                if (listener != null) {
                    runOnUiThread { listener.onRemote(result) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        }
    }

    /**
     * Plain listeners receive the result through onResult, tagged From.REMOTE.
     */
    final override fun asyncGet(listener: AsyncListener<Null, BaseException>?) {
        mExecutor.execute {
            try {
                val result = request()
                if (listener != null) {
                    runOnUiThread { listener.onResult(result, From.REMOTE) }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread { listener.onError(e) }
                }
            }
        }
    }

    final override fun asyncRemote(listener: AsyncListener<Null, BaseException>?) {
        mExecutor.execute(RemoteRequestTask(this, listener))
    }

}
