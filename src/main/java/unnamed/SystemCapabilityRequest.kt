/*
 * Fetches an alarm host's system-management capabilities for one device serial: it sends a GET
 * through the user device API and parses the JSON reply into a SystemManageCapResp. get,
 * localRemote, remoteLocal, rawRemote and both asyncGet overloads call fetchCapabilities, while
 * remote and asyncRemote use the base class's remote(). The async variants fetch on mExecutor and
 * deliver the result or a BaseException on the UI thread. With a null listener the fetch still
 * runs, but nothing is delivered.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SystemManageCapResp
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * Description: 获取设备报警主机系统功能集请求
 */
open class SystemCapabilityRequest(val deviceSerial: String) : BaseDataRequest<Any?, Exception>() {

    /**
     * wrap's result is cast back to SystemManageCapResp, so wrap must return that type or this
     * throws.
     */
    override fun get(): Any {
        return wrap(fetchCapabilities()) as SystemManageCapResp
    }

    override fun remote(): Any {
        return super.remote() as SystemManageCapResp
    }

    override fun localRemote(): Any {
        return wrap(fetchCapabilities()) as SystemManageCapResp
    }

    override fun remoteLocal(): Any {
        return wrap(fetchCapabilities()) as SystemManageCapResp
    }

    /**
     * rawData is ignored and the capabilities are fetched again.
     */
    public override fun rawRemote(rawData: Any?): Any {
        return fetchCapabilities()
    }

    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                val resp = fetchCapabilities()
                if (listener != null) {
                    runOnUiThread {
                        listener.onRemote(wrap(resp) as SystemManageCapResp)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        }
    }

    @Throws(BaseException::class)
    fun fetchRemoteCapabilities(): SystemManageCapResp {
        return super.remote() as SystemManageCapResp
    }

    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                val resp = fetchCapabilities()
                if (listener != null) {
                    runOnUiThread {
                        // The result is always tagged From.REMOTE, since every call goes to the
                        // device.
                        listener.onResult(wrap(resp) as SystemManageCapResp, From.REMOTE)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        }
    }

    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                val resp = fetchRemoteCapabilities()
                if (listener != null) {
                    runOnUiThread {
                        // Unlike asyncGet, the base remote() result is passed on as-is, without
                        // wrap.
                        listener.onResult(resp, From.REMOTE)
                    }
                }
            } catch (e: BaseException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread. The async variants call it from mExecutor instead.
     */
    @Throws(BaseException::class)
    fun fetchCapabilities(): SystemManageCapResp {
        DeviceApiHolder
        val request = IsapiClient.buildApiData("GET", "/ISAPI/SecurityCP/Configuration/systemManage/capabilities?format=json")
        val resp = DeviceApiHolder.userDeviceApi.isapi(deviceSerial, "100086", request).execute()
        val responseInfo = IsapiClient.parseResponse(resp.data)
        // An exception recorded while parsing the transport reply is rethrown unchanged, before
        // the body is parsed.
        if (responseInfo.exception != null) {
            throw responseInfo.exception
        }
        val manageCapResp = IsapiClient.parseData(responseInfo.data, SystemManageCapResp::class.java)
        // A null parse throws AlarmHostException(-1). Only statusCode 1 is returned. Any other
        // status, e.g. 4, throws with the reply's subStatusCode and errorCode.
        if (manageCapResp == null) {
            throw AlarmHostException(-1)
        } else if (manageCapResp.statusCode == 1) {
            return manageCapResp
        } else {
            throw AlarmHostException(manageCapResp.subStatusCode, manageCapResp.errorCode)
        }
    }

}
