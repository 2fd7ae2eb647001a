/*
 * Sends one output's configuration to a device as a JSON PUT wrapped in a device passthrough call,
 * and exposes the outcome through the data-request interface. The synchronous entry points get,
 * remoteLocal, localRemote and rawRemote call sendOutputConfig directly. The three async entry
 * points run their work on mExecutor and post the outcome back with runOnUiThread. Success yields
 * Null.INSTANCE. A BaseException from the call or from the parsed device status is thrown, or in
 * async mode is passed to the listener's onError.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class DeviceOutputConfigRequest(
    val deviceSerial: String,
    val outputIndex: Int,
    val configOutputInfo: ConfigOutputInfo
) : BaseDataRequest<Null, BaseException>() {

    /**
     * Runs the send on the executor and posts the result to the UI thread; with a null listener
     * the config is still sent but the outcome is discarded.
     */
    override fun asyncGet(listener: AsyncListener<Null, BaseException>?) {
        mExecutor.execute(Runnable {
            try {
                sendOutputConfig()
                if (listener != null) {
                    runOnUiThread(Runnable { listener.onResult(Null.INSTANCE, From.REMOTE) })
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(Runnable { listener.onError(e) })
                }
            }
        })
    }

    /**
     * Runnable behind asyncRemote: it calls remote() on the executor thread and reports to the
     * plain listener on the UI thread.
     */
    private inner class AsyncRemoteTask internal constructor(private val listener: AsyncListener<Null, BaseException>?) :
        Runnable {
        override fun run() {
            try {
                remote()
                if (this.listener != null) {
                    runOnUiThread(Runnable { this.listener.onResult(Null.INSTANCE, From.REMOTE) })
                }
            } catch (e: BaseException) {
                if (this.listener != null) {
                    runOnUiThread(Runnable { this.listener.onError(e) })
                }
            }
        }
    }

    /**
     * Flow-listener variant: success is reported through onRemote instead of onResult, by way of
     * DeviceOutputConfigRequestRunner.
     */
    override fun asyncGet(listener: AsyncFlowListener<Null, BaseException>?) {
        mExecutor.execute(DeviceOutputConfigRequestRunner(listener))
    }

    override fun asyncRemote(listener: AsyncListener<Null, BaseException>?) {
        mExecutor.execute(AsyncRemoteTask(listener))
    }

    override fun remoteLocal(): Null {
        return sendOutputConfig()
    }

    @Throws(BaseException::class)
    override fun remote(): Null {
        return super.remote()
    }

    override fun rawRemote(cacheData: Any?): Null {
        return sendOutputConfig()
    }

    override fun localRemote(): Null {
        return sendOutputConfig()
    }

    override fun get(): Null {
        return sendOutputConfig()
    }

    /**
     * Builds the PUT body from configOutputInfo, executes the call and checks the reply in three
     * stages: an exception from parsing, a missing status body, then the status code.
     */
    @Throws(BaseException::class)
    fun sendOutputConfig(): Null {
        DeviceApiHolder
        val serial = deviceSerial
        // outputIndex goes straight into the path and picks the output that is configured, so 2
        // targets .../outputs/2.
        val request = IsapiClient.buildApiData(
            "PUT",
            "/ISAPI/SecurityCP/Configuration/outputs/$outputIndex?format=json",
            JsonUtils.toJson(configOutputInfo)
        )
        val response = DeviceApiHolder.userDeviceApi.isapi(
            serial,
            "100013",
            request
        ).execute()
        // The cast expects a UserDeviceResp; its data field holds the raw device reply, which is
        // logged and then parsed.
        val reply = (response as UserDeviceResp).data
        CommonHelpers.logDebugAxPair(
            "config output = ",
            reply,
            "a49"
        )
        val fromXml = IsapiClient.parseResponse(reply)
        val error = fromXml.exception
        // An error from the parse step is thrown before the body's status is looked at.
        if (error != null) {
            throw error
        }
        val deserialized =
            IsapiClient.parseData(fromXml.data, BaseResponseStatusResp::class.java)
        // A body that cannot be read as BaseResponseStatusResp is reported as
        // AlarmHostException(-1).
        if (deserialized == null) {
            throw AlarmHostException(-1)
        }
        // Only statusCode 1 counts as success; any other code is thrown along with the device's
        // sub-status and error code.
        if (deserialized.statusCode == 1) {
            return Null.INSTANCE
        }
        throw AlarmHostException(deserialized.subStatusCode, deserialized.errorCode)
    }

    /**
     * Runnable behind the flow-listener asyncGet; it follows the same path as the plain one but
     * calls onRemote on success.
     */
    private inner class DeviceOutputConfigRequestRunner internal constructor(private val listener: AsyncFlowListener<Null, BaseException>?) :
        Runnable {

        override fun run() {
            try {
                sendOutputConfig()
                if (this.listener != null) {
                    runOnUiThread(
                        Runnable { this.listener.onRemote(Null.INSTANCE) }
                    )
                }
            } catch (e: BaseException) {
                if (this.listener != null) {
                    runOnUiThread(
                        Runnable { this.listener.onError(e) }
                    )
                }
            }
        }
    }
}
