/*
 * Reads the current remote-control add status from an alarm-host device with an ISAPI GET sent
 * through userDeviceApi, and exposes it through the BaseDataRequest entry points.
 * fetchRemoteCtrlInfo does the blocking work: get, localRemote and remoteLocal return its result
 * wrapped, and rawRemote returns it unwrapped. The async variants run on mExecutor and post
 * results or BaseException errors back with runOnUiThread, so listener callbacks arrive on the UI
 * thread.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigRemoteCtrlInfo
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

open class ConfigRemoteCtrlRequest(private val deviceSerial: String) : BaseDataRequest<Any?, Exception>() {

    /**
     * Runs synchronously and fails in three ways. An exception carried in the parsed response is
     * rethrown. A parsed statusCode other than 1 becomes AlarmHostException with the sub-status
     * and error codes. An unparsable body becomes AlarmHostException(-1).
     */
    @Throws(BaseException::class)
    fun fetchRemoteCtrlInfo(): ConfigRemoteCtrlInfo {
        val clientFactory = DeviceApiHolder
        val apiData = IsapiClient.buildApiData(
            "GET",
            "/ISAPI/SecurityCP/Configuration/remoteCtrl/currentAddAsyn?format=json"
        )
        val response = CommonHelpers.fetchIsapiDeviceResp(
            DeviceApiHolder.userDeviceApi,
            deviceSerial,
            "100069",
            apiData,
            "userDeviceApi.isapi(devi…erial, \"100069\", apiData)"
        )
        // The helper's result must be a UserDeviceResp, or this cast throws ClassCastException.
        val deviceResp = response as UserDeviceResp
        val responseInfo = IsapiClient.parseResponse(deviceResp.data)
        val exception = responseInfo.exception
        if (exception != null) {
            throw exception
        }
        val result = IsapiClient.parseData(
            responseInfo.data,
            ConfigRemoteCtrlInfo::class.java
        )
        if (result != null) {
            // Only statusCode 1 counts as success; any other value, even with parsed data, is
            // thrown.
            if (result.statusCode == 1) {
                return result
            } else {
                throw AlarmHostException(result.subStatusCode, result.errorCode)
            }
        } else {
            throw AlarmHostException(-1)
        }
    }

    /**
     * Returns the base remote() result cast to ConfigRemoteCtrlInfo; any other type fails the
     * cast.
     */
    fun getRemoteCtrlInfo(): ConfigRemoteCtrlInfo? {
        return super.remote() as ConfigRemoteCtrlInfo?
    }

    /**
     * Only BaseException is passed to onError; any other exception escapes the runnable. A null
     * listener still triggers the fetch, but its result is dropped.
     */
    final override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val info = fetchRemoteCtrlInfo()
                    listener?.let {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                // The fetch never returns null, so the result is always wrapped
                                // and tagged From.REMOTE.
                                it.onResult(info?.let { wrap(it) }, From.REMOTE)
                            }
                        })
                    }
                } catch (e: BaseException) {
                    listener?.let {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                it.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Unlike asyncGet, this delivers the base remote() result unwrapped, without calling wrap.
     */
    final override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val info = getRemoteCtrlInfo()
                    listener?.let {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                it.onResult(info, From.REMOTE)
                            }
                        })
                    }
                } catch (e: BaseException) {
                    listener?.let {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                it.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * get, localRemote and remoteLocal each send a fresh device request through
     * fetchRemoteCtrlInfo.
     */
    override fun get(): Any? {
        return wrap(fetchRemoteCtrlInfo())
    }

    override fun remote(): Any? {
        return super.remote()
    }

    override fun localRemote(): Any? {
        return wrap(fetchRemoteCtrlInfo())
    }

    override fun remoteLocal(): Any? {
        return wrap(fetchRemoteCtrlInfo())
    }

    /**
     * The input argument is ignored.
     */
    override fun rawRemote(input: Any?): Any? {
        return fetchRemoteCtrlInfo()
    }

    /**
     * The flow-listener variant delivers the wrapped result through onRemote instead of onResult.
     */
    final override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    val info = fetchRemoteCtrlInfo()
                    listener?.let {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                it.onRemote(wrap(info))
                            }
                        })
                    }
                } catch (e: BaseException) {
                    listener?.let {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                it.onError(e)
                            }
                        })
                    }
                }
            }
        })
    }
}
