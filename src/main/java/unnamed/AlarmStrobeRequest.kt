/*
 * Sends a PUT command to the device's alarm strobe control endpoint, adapting that one blocking
 * call to every entry point of BaseDataRequest. sendAlarmStrobe builds the raw request text from
 * the JSON of req and sends it through UserDeviceDataSource. It turns every failure into a
 * YSNetSDKException. get, localRemote, remoteLocal and rawRemote call it directly. The async
 * variants run the work on mExecutor and post either the result or the error to the UI thread.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CtrlAlarmStrobeReq
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import java.util.Locale

/**
 * 控制声光报警
 */
class AlarmStrobeRequest(
    val deviceSerial: String,
    val req: CtrlAlarmStrobeReq
) : BaseDataRequest<Any?, Exception>() {
    /**
     * Builds one string with the request line, a CRLF and the body, for example "PUT
     * /ISAPI/SecurityCP/control/alarmStrobe/1?format=json\r\n{...}". Locale.ENGLISH keeps the %d
     * digits ASCII. A status code other than 1 in a 200 reply counts as failure.
     */
    @Throws(YSNetSDKException::class)
    fun sendAlarmStrobe(): Null {
        val dataSource = UserDeviceDataSource(RepositorySingleton.getInstance())
        try {
            val body = JsonUtils.toJson(req)
            val url = String.format(
                Locale.ENGLISH,
                "PUT /ISAPI/SecurityCP/control/alarmStrobe/%d?format=json\r\n%s",
                1,
                body
            )
            val userDeviceResp: UserDeviceResp = dataSource.api.isapi(deviceSerial, "todo", url).execute()
            if(userDeviceResp.meta.code == 200) {
                val statusResp = JsonUtils.fromJson(userDeviceResp.data, BaseResponseStatusResp::class.java) as BaseResponseStatusResp
                if (statusResp.statusCode != 1) {
                    throw YSNetSDKException()
                }
            }
        }catch (e:Exception) {
            // This catch also catches the YSNetSDKException thrown at the status check. Callers
            // therefore always get a new, empty YSNetSDKException, and the original is only
            // printed.
            e.printStackTrace()
            throw YSNetSDKException()
        }
        return Null.INSTANCE
    }
    /**
     * Catching YSNetSDKException alone is enough here, because sendAlarmStrobe converts every
     * exception into that type. A null listener runs the request without reporting.
     */
    override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                sendAlarmStrobe()
                listener?.let {
                    runOnUiThread { it.onResult(Null.INSTANCE, From.REMOTE) }
                }
            }catch (e: YSNetSDKException) {
                listener?.let {
                    runOnUiThread { it.onError(e) }
                }
            }
        }
    }

    /**
     * Unlike asyncGet, this goes through remote(), which uses the base class implementation rather
     * than sendAlarmStrobe.
     */
    override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                remote()
                listener?.let {
                    runOnUiThread { it.onResult(Null.INSTANCE, From.REMOTE) }
                }
            }catch (e: YSNetSDKException) {
                listener?.let {
                    runOnUiThread { it.onError(e) }
                }
            }
        }
    }

    override fun get(): Null {
        return sendAlarmStrobe()
    }

    override fun localRemote(): Null {
        return sendAlarmStrobe()
    }

    override fun remoteLocal(): Null {
        return sendAlarmStrobe()
    }

    override fun rawRemote(data: Any?): Null {
        return sendAlarmStrobe()
    }

    override fun remote(): Null {
        return super.remote() as Null
    }

    /**
     * Flow-listener variant: it reports success through onRemote rather than onResult.
     */
    override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                sendAlarmStrobe()
                listener?.let {
                    runOnUiThread { it.onRemote(Null.INSTANCE) }
                }
            }catch (e: YSNetSDKException) {
                listener?.let {
                    runOnUiThread { it.onError(e) }
                }
            }
        }
    }
}
