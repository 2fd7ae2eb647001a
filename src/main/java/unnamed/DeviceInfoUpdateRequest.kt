/*
 * Writes a device's DeviceInfo back to the device as an XML PUT to the ISAPI deviceInfo path, sent
 * through the user-device API, and turns the device's reply into either the Null sentinel or a
 * thrown exception. The synchronous entry points get, localRemote, rawRemote and remoteLocal call
 * updateDeviceInfo directly, while remote defers to the base class. The async variants run the
 * work on mExecutor and post either the result or a caught BaseException to the listener on the UI
 * thread.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.ResponseStatus
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.DeviceInfo
import com.hikvision.hikconnect.utils.XmlUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

open class DeviceInfoUpdateRequest(
    private val deviceSerial: String,
    private val deviceInfo: DeviceInfo
) : BaseDataRequest<Null, Exception>() {

    override fun get(): Null {
        updateDeviceInfo()
        return Null.INSTANCE
    }

    override fun localRemote(): Null {
        updateDeviceInfo()
        return Null.INSTANCE
    }

    /**
     * The local argument is ignored; every call performs the device write.
     */
    override fun rawRemote(local: Any?): Null {
        return updateDeviceInfo()
    }

    /**
     * Defers to BaseDataRequest, so the base class decides how a remote-only request is carried
     * out.
     */
    override fun remote(): Null {
        return super.remote()
    }

    override fun remoteLocal(): Null {
        updateDeviceInfo()
        return Null.INSTANCE
    }

    /**
     * A null listener still performs the update, with nothing reported back.
     */
    override fun asyncGet(listener: AsyncListener<Null, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    updateDeviceInfo()
                    if (listener != null) {
                        runOnUiThread { listener.onResult(Null.INSTANCE, From.REMOTE) }
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Goes through remote() rather than updateDeviceInfo, so any handling in the base class
     * applies here too.
     */
    override fun asyncRemote(listener: AsyncListener<Null, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    remote()
                    if (listener != null) {
                        runOnUiThread { listener.onResult(Null.INSTANCE, From.REMOTE) }
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread {
                            listener.onError(e)
                        }
                    }
                }
            }
        })
    }

    /**
     * Flow listeners only receive onRemote, since there is no local stage to report.
     */
    override fun asyncGet(listener: AsyncFlowListener<Null, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    updateDeviceInfo()
                    if (listener != null) {
                        runOnUiThread { listener.onRemote(Null.INSTANCE) }
                    }
                } catch (e: BaseException) {
                    if (listener != null) {
                        runOnUiThread { listener.onError(e) }
                    }
                }
            }
        })
    }

    @Throws(BaseException::class)
    fun updateDeviceInfo(): Null {
        // Naming the object on its own makes sure DeviceApiHolder is initialized before its API is
        // read below.
        DeviceApiHolder
        val apiData = IsapiClient.buildApiData("PUT", "/ISAPI/System/deviceInfo", XmlUtils.toXml(deviceInfo))
        // execute() returns the response itself, so the calling thread blocks until the device
        // answers.
        val response: UserDeviceResp = DeviceApiHolder.userDeviceApi.isapi(deviceSerial, "100043", apiData).execute()
        val responseInfo = response.data
        LogUtil.d("a49", "response status = $responseInfo")
        val axiomInfo = IsapiClient.parseResponse(responseInfo)
        // An error carried in the parsed envelope is rethrown unchanged, before the body is read.
        if (axiomInfo.exception != null) {
            throw axiomInfo.exception!!
        }
        // A body that fails to parse and one that parses to null both become
        // AlarmHostException(-1).
        val isapiResponse = try {
            XmlUtils.fromXml(axiomInfo.data, ResponseStatus::class.java)
        } catch (e: Exception) {
            throw AlarmHostException(-1)
        } ?: throw AlarmHostException(-1)

        // Only statusCode 1 counts as success; for example, statusCode 4 throws with the device's
        // sub-status and error code.
        if (isapiResponse.statusCode != 1) {
            throw AlarmHostException(isapiResponse.subStatusCode, isapiResponse.errorCode)
        }
        return Null.INSTANCE
    }
}
