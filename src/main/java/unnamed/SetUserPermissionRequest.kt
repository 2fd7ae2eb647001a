/*
 * Writes one user permission to a device as an ISAPI PUT to /ISAPI/Security/UserPermission/{id}
 * with the permission as an XML body, through the user device API. setUserPermission does the
 * blocking round trip and turns the device reply into either Null.INSTANCE or a thrown exception.
 * The synchronous overrides call it directly. The async ones run it on mExecutor and post the
 * result or BaseException to the UI thread.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.ResponseStatus
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermission
import com.hikvision.hikconnect.sdk.pre.model.device.alarmhost.axiom.AxiomResponseInfo
import com.hikvision.hikconnect.utils.XmlUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class SetUserPermissionRequest(
    private val deviceSerial: String,
    private val userPermission: UserPermission?
) : BaseDataRequest<Any?, Exception>() {
    /**
     * Blocking. Throws the exception carried in the parsed reply, or AlarmHostException when the
     * status cannot be read or is not success.
     */
    @Throws(BaseException::class)
    fun setUserPermission(): Null {
        DeviceApiHolder
        // With a null permission the string template puts the literal text "null" in the path.
        val apiData = IsapiClient.buildApiData(
            "PUT",
            "/ISAPI/Security/UserPermission/${userPermission?.id}",
            XmlUtils.toXml(userPermission)
        )
        // The raw reply text is the data field of the UserDeviceResp returned by the fetch.
        val data = (CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerial,
            "100048",
            apiData,
            "userDeviceApi.isapi(devi\u2026erial, \"100048\", apiData)"
        ) as UserDeviceResp).data
        CommonHelpers.logDebugAxPair("change user permission = ", data, "a49")
        val respInfo: AxiomResponseInfo = IsapiClient.parseResponse(data)
        // An exception carried in the parsed reply is rethrown unchanged.
        if (respInfo.exception != null) {
            throw respInfo.exception
        }
        // An exception from parsing and a null result both end as AlarmHostException(-1).
        val status = try {
            XmlUtils.fromXml(respInfo.data, ResponseStatus::class.java)
        } catch (e: Exception) {
            throw AlarmHostException(-1)
        } ?: throw AlarmHostException(-1)
        // Only statusCode 1 counts as success. Any other code throws with the device's sub status
        // code and error code.
        if (status.statusCode != 1) {
            throw AlarmHostException(status.subStatusCode, status.errorCode)
        }
        return Null.INSTANCE
    }

    /**
     * Only BaseException is caught. Any other exception ends the executor task without reaching
     * the callback.
     */
    override fun asyncGet(callback: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                setUserPermission()
                if (callback != null) {
                    runOnUiThread {
                        callback.onResult(Null.INSTANCE, From.REMOTE)
                    }
                }
            } catch (e: BaseException) {
                if (callback != null) {
                    runOnUiThread {
                        callback.onError(e)
                    }
                }
            }
        }
    }

    /**
     * The flow variant reports success through onRemote instead of onResult.
     */
    override fun asyncGet(callback: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                setUserPermission()
                if (callback != null) {
                    runOnUiThread {
                        callback.onRemote(Null.INSTANCE)
                    }
                }
            } catch (e: BaseException) {
                if (callback != null) {
                    runOnUiThread {
                        callback.onError(e)
                    }
                }
            }
        }
    }

    override fun asyncRemote(callback: AsyncListener<Any?, Exception>?) {
        // Unlike asyncGet, this path goes through remote(), so the work is whatever the base
        // class's remote() does.
        mExecutor.execute(AsyncRemoteRunnable(callback))
    }

    @Throws(BaseException::class)
    override fun remote(): Null {
        // The base result is cast to Null, and a different result type throws ClassCastException.
        return super.remote() as Null
    }

    override fun remoteLocal(): Any? {
        setUserPermission()
        return Null.INSTANCE
    }

    override fun localRemote(): Any? {
        setUserPermission()
        return Null.INSTANCE
    }

    /**
     * The parameter is ignored, and the result is setUserPermission's Null.INSTANCE.
     */
    override fun rawRemote(param: Any?): Any? {
        return setUserPermission()
    }

    override fun get(): Any? {
        setUserPermission()
        return Null.INSTANCE
    }

    /** Sends the permission on the request's executor and answers [callback] on the main thread. */
    class SetUserPermissionRunnable(
        private val request: SetUserPermissionRequest,
        private val callback: AsyncListener<Any?, Exception>?
    ) : Runnable {
        override fun run() {
            try {
                request.setUserPermission()
                // A null callback still posts a runnable to the UI thread, which then does
                // nothing.
                request.runOnUiThread { callback?.onResult(Null.INSTANCE, From.REMOTE) }
            } catch (e: BaseException) {
                request.runOnUiThread { callback?.onError(e) }
            }
        }
    }

    /**
     * Inner class, so it calls the enclosing request's remote() and runOnUiThread.
     */
    private inner class AsyncRemoteRunnable internal constructor(private val listener: AsyncListener<Any?, Exception>?) : Runnable {

        override fun run() {
            try {
                remote()
                if (listener != null) {
                    // Success and error are posted only when a listener exists.
                    runOnUiThread(RemoteSuccessRunnable())
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread(RemoteErrorRunnable(e))
                }
            }
        }

        private inner class RemoteSuccessRunnable internal constructor() : Runnable {
            override fun run() {
                listener?.onResult(Null.INSTANCE, From.REMOTE)
            }
        }

        private inner class RemoteErrorRunnable internal constructor(private val error: BaseException) : Runnable {
            override fun run() {
                listener?.onError(error)
            }
        }
    }

}
