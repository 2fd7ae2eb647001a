/*
 * Sends a system management configuration to a device as an ISAPI PUT and fits it into the
 * BaseDataRequest contract, which here yields no data. Every synchronous mode apart from remote()
 * runs saveSystemManage. That method serializes systemManageInfo, sends it through the user device
 * API with the device serial, parses the reply and throws when the status is not 1. The async
 * variants run on mExecutor and post either the result or a BaseException to the listener through
 * runOnUiThread, when a listener is given.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class SystemManageRequest(
    val deviceSerial: String,
    val systemManageInfo: SystemManageInfo,
) : BaseDataRequest<Null, Exception>() {

    /**
     * remote() is not redirected to saveSystemManage and defers to the BaseDataRequest
     * implementation. AsyncRemoteTask relies on this method.
     */
    final override fun remote(): Null {
        return super.remote()
    }

    open override fun get(): Null {
        saveSystemManage()
        return Null.INSTANCE
    }

    open override fun localRemote(): Null {
        saveSystemManage()
        return Null.INSTANCE
    }

    open override fun remoteLocal(): Null {
        saveSystemManage()
        return Null.INSTANCE
    }

    /**
     * The param argument is ignored.
     */
    open override fun rawRemote(param: Any?): Null {
        return saveSystemManage()
    }

    /**
     * Failures surface as exceptions rather than return values. An error carried in the parsed
     * ISAPI response is rethrown, and a null parsed body becomes AlarmHostException(-1). A
     * statusCode other than 1 becomes AlarmHostException with the device's subStatusCode and
     * errorCode. Example: statusCode 1 returns Null.INSTANCE, while statusCode 4 throws.
     */
    fun saveSystemManage(): Null {
        DeviceApiHolder
        val data = IsapiClient.buildApiData("PUT", "/ISAPI/SecurityCP/Configuration/systemManage?format=json",
            JsonUtils.toJson(systemManageInfo)
        ).let {
            // The device response is cast to UserDeviceResp, so any other result type throws
            // ClassCastException here.
            val userDeviceResp = CommonHelpers.fetchIsapiDeviceResp(
                DeviceApiHolder.userDeviceApi,
                deviceSerial,
                "100088",
                it,
                "userDeviceApi.isapi(devi…erial, \"100088\", apiData)"
            ) as UserDeviceResp
            val isapiResponse = IsapiClient.parseResponse(userDeviceResp.data)
            isapiResponse.exception?.also { throw it }
            IsapiClient.parseData(isapiResponse.data, BaseResponseStatusResp::class.java)
        } ?: throw AlarmHostException(-1)
        if (data.statusCode != 1) throw AlarmHostException(data.subStatusCode, data.errorCode)
        return Null.INSTANCE
    }

    /**
     * Runs remote() off the UI thread and posts the outcome through the request's runOnUiThread.
     * With a null listener the call still happens but nothing is posted, so the inner runnables
     * only run when the listener is non-null.
     */
    open class AsyncRemoteTask(private val request: SystemManageRequest, private val listener: AsyncListener<Null?, Exception>?) : Runnable {
        open class RemoteResultRunnable(private val task: AsyncRemoteTask) : Runnable {
            override fun run() {
                task.listener!!.onResult(Null.INSTANCE, From.REMOTE)
            }
        }

        open class RemoteErrorRunnable(private val task: AsyncRemoteTask, private val error: BaseException)  : Runnable {
            override fun run() {
                task.listener!!.onError(error)
            }
        }

        override fun run() {
            try {
                request.remote()
                listener?.also{
                    request.runOnUiThread(RemoteResultRunnable(this))
                }
            } catch (e: BaseException) {
                listener?.also {
                    request.runOnUiThread(RemoteErrorRunnable(this, e))
                }
            }
        }
    }

    /**
     * Only BaseException is caught and routed to onError. Success is reported as coming from
     * From.REMOTE.
     */
    final override fun asyncGet(listener: AsyncListener<Null?, Exception>?) {
        this.mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    saveSystemManage()
                    listener?.also {
                        runOnUiThread {
                            listener.onResult(Null.INSTANCE, From.REMOTE)
                        }
                    }
                } catch (e: BaseException) {
                    listener?.also {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Same flow for flow listeners, except success is reported through onRemote instead of
     * onResult.
     */
    final override fun asyncGet(listener: AsyncFlowListener<Null?, Exception>?) {
        this.mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    saveSystemManage()
                    listener?.also {
                        runOnUiThread {
                            listener.onRemote(Null.INSTANCE)
                        }
                    }
                } catch (e: BaseException) {
                    listener?.also {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Unlike asyncGet, this path goes through remote() rather than calling saveSystemManage
     * directly.
     */
    final override fun asyncRemote(listener: AsyncListener<Null?, Exception>?) {
        this.mExecutor.execute(AsyncRemoteTask(this, listener))
    }
}
