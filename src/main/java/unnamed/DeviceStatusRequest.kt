/*
 * Fetches one device's external-device status by sending an ISAPI GET through the isapi
 * passthrough of UserDeviceDataSource, then parsing the reply into ExDevStatusResp. The
 * synchronous overrides call getExDevStatus directly. The async overrides run a task on mExecutor,
 * then post either the response or a YSNetSDKException back through runOnUiThread to the listener.
 */
package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ExDevStatusResp
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

class DeviceStatusRequest(val deviceSerial: String?): BaseDataRequest<Any?, Exception>() {

    /**
     * Blocks the calling thread. deviceSerial must be non-null. A meta code of 200 with statusCode
     * 1 returns the data. Any other statusCode throws with the device's errorCode. A parse failure
     * is printed and then falls through, like a non-200 meta code, to a YSNetSDKException with no
     * details.
     */
    fun getExDevStatus(): ExDevStatusResp {
        val userDeviceDataSource = UserDeviceDataSource(RepositorySingleton.getInstance())
        val result = userDeviceDataSource.api.isapi(deviceSerial!!, "100003", "GET /ISAPI/SecurityCP/status/exDevStatus?format=json\r\n").execute()
        val resp = result as UserDeviceResp
        if (resp.meta.code == 200) {
            try {
                val data = JsonUtils.fromJson(resp.data, ExDevStatusResp::class.java) as ExDevStatusResp
                if (data.statusCode != 1) {
                    throw YSNetSDKException("", data.errorCode)
                } else {
                    return data
                }
            } catch (e: YSNetSDKException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        throw YSNetSDKException()
    }

    /**
     * Casts whatever the base class remote returns. A different type throws ClassCastException.
     */
    fun getRemoteExDevStatus(): ExDevStatusResp = remote() as ExDevStatusResp



    override fun get(): Any = wrap(this.getExDevStatus()) as ExDevStatusResp

    override fun localRemote(): Any? = wrap(this.getExDevStatus())

    /**
     * dataLocal is ignored, so every call does a fresh network fetch.
     */
    override fun rawRemote(dataLocal: Any?): Any? = getExDevStatus()

    override fun remote(): Any? = super.remote()
    override fun remoteLocal(): Any? = wrap((this.getExDevStatus()))

    override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        this.mExecutor.execute(DeviceStatusAsyncTask(listener))
    }

    override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        this.mExecutor.execute(DeviceStatusRemoteTask(listener))
    }

    override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        this.mExecutor.execute(DeviceStatusFlowTask(listener))
    }

    /**
     * Only YSNetSDKException is caught. Any other exception escapes run on the executor thread,
     * and the listener never hears of it. With a null listener, nothing is posted.
     */
    inner class DeviceStatusAsyncTask (private val listener: AsyncListener<Any?, Exception>?) : Runnable {
        inner class DeviceStatusAsyncSuccessCallback(private val resp: ExDevStatusResp): Runnable {
            override fun run() {
                listener?.onResult(wrap(resp), From.REMOTE)
            }
        }

        inner class DeviceStatusAsyncErrorCallback(private val e: YSNetSDKException): Runnable {
            override fun run() {
                listener?.onError(e)
            }
        }
        override fun run() {
            try {
                val status = getExDevStatus()
                listener?.run { runOnUiThread(DeviceStatusAsyncSuccessCallback(status)) }
            } catch (e: YSNetSDKException) {
                listener?.run { runOnUiThread(DeviceStatusAsyncErrorCallback(e)) }
            }
        }
    }

    /**
     * Unlike the other two tasks, this one goes through getRemoteExDevStatus and hands the
     * listener the unwrapped response.
     */
    inner class DeviceStatusRemoteTask(private val listener: AsyncListener<Any?, Exception>?) : Runnable {
        inner class DeviceStatusRemoteSuccessCallback(private val resp: ExDevStatusResp) : Runnable {
            override fun run() {
                listener?.onResult(resp, From.REMOTE)
            }
        }

        inner class DeviceStatusRemoteErrorCallback(private val e: YSNetSDKException) : Runnable {
            override fun run() {
                listener?.onError(e)
            }
        }

        override fun run() {
            try {
                val ret = getRemoteExDevStatus()
                listener?.run { runOnUiThread(DeviceStatusRemoteSuccessCallback(ret)) }
            } catch (e: YSNetSDKException) {
                listener?.run { runOnUiThread(DeviceStatusRemoteErrorCallback(e)) }
            }
        }
    }

    /**
     * Reports success through onRemote, not onResult, and passes the response through wrap first.
     */
    inner class DeviceStatusFlowTask(private val listener: AsyncFlowListener<Any?, Exception>?) : Runnable {
        inner class DeviceStatusFlowSuccessCallback(private val resp: ExDevStatusResp): Runnable {
            override fun run() {
                listener?.onRemote(wrap(resp))
            }
        }

        inner class DeviceStatusFlowErrorCallback(private val e: YSNetSDKException): Runnable {
            override fun run() {
                listener?.onError(e)
            }
        }

        override fun run() {
            try {
                val status = getExDevStatus()
                listener?.run { runOnUiThread(DeviceStatusFlowSuccessCallback(status)) }
            } catch (e: YSNetSDKException) {
                listener?.run { runOnUiThread(DeviceStatusFlowErrorCallback(e)) }
            }
        }
    }

}
