/*
 * A data request that sends an ISAPI PUT controlling one alarm output on a device, chosen by
 * serial and output index, with the ControlOutputReq serialized to JSON as the body. All paths
 * except remote() call sendOutputControl directly, which returns Null.INSTANCE or throws
 * YSNetSDKException. The async variants run the work on mExecutor and hand either Null or the
 * exception to the listener on the UI thread.
 */
package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncFlowListener
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import java.util.Locale

class SetOutputTask(
    private val deviceSerial: String,
    private val outputIndex: Int,
    private val request: ControlOutputReq
) : BaseDataRequest<Any?, Exception>() {

    override fun asyncGet(listener: AsyncFlowListener<Any?, Exception>?) {
        // A null listener still sends the request, and only the callbacks are skipped. Only
        // YSNetSDKException is caught, which is the one type sendOutputControl throws.
        mExecutor.execute {
            try {
                this.sendOutputControl()

                if (listener != null) {
                    runOnUiThread {
                        listener.onRemote(Null.INSTANCE)
                    }
                }
            } catch (exception: YSNetSDKException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(exception)
                    }
                }
            }
        }
    }

    override fun asyncGet(listener: AsyncListener<Any?, Exception>?) {
        mExecutor.execute {
            try {
                this.sendOutputControl()

                if (listener != null) {
                    runOnUiThread {
                        listener.onResult(Null.INSTANCE, From.REMOTE)
                    }
                }
            } catch (e: YSNetSDKException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        }
    }

    override fun asyncRemote(listener: AsyncListener<Any?, Exception>?) {
        // This path calls remote(), which defers to the superclass, instead of sendOutputControl.
        // Only a YSNetSDKException from it reaches onError.
        mExecutor.execute {
            try {
                this.remote()

                if (listener != null) {
                    runOnUiThread {
                        listener.onResult(Null.INSTANCE, From.REMOTE)
                    }
                }
            } catch (e: YSNetSDKException) {
                if (listener != null) {
                    runOnUiThread {
                        listener.onError(e)
                    }
                }
            }
        }
    }

    override fun localRemote(): Any {
        sendOutputControl()
        return Null.INSTANCE
    }

    @Throws(YSNetSDKException::class)
    override fun remote(): Null {
        // The superclass result is cast to Null, and any other value throws ClassCastException.
        return super.remote() as Null
    }

    override fun remoteLocal(): Any {
        sendOutputControl()
        return Null.INSTANCE
    }

    override fun rawRemote(originData: Any?): Any? {
        // originData is ignored, and the request is sent anew.
        return sendOutputControl()
    }

    override fun get(): Any? {
        sendOutputControl()
        return Null.INSTANCE
    }

    @Throws(YSNetSDKException::class)
    fun sendOutputControl(): Null {
        val dataSource = UserDeviceDataSource(RepositorySingleton.getInstance())

        try {
            val jsonBody = JsonUtils.toJson(request)
            // This local value shadows the ControlOutputReq field, which was already serialized
            // above. For output 3 the first line is "PUT
            // /ISAPI/SecurityCP/control/outputs/3?format=json", followed by CRLF and the JSON.
            // Locale.ENGLISH keeps the index in ASCII digits whatever the device locale is.
            val request = String.format(
                Locale.ENGLISH,
                "PUT /ISAPI/SecurityCP/control/outputs/%d?format=json\r\n%s",
                outputIndex,
                jsonBody
            )
            // execute() blocks until the response arrives, so this must run off the UI thread, as
            // the async paths do through mExecutor.
            val response = dataSource.api.isapi(deviceSerial, "100014", request)
                .execute()

            // The status body is checked only for meta code 200. Any other code skips the check
            // and the method returns Null.
            if (response.meta.code == 200) {
                val status = JsonUtils.fromJson(
                    response.data,
                    BaseResponseStatusResp::class.java
                ) as BaseResponseStatusResp
                // Any statusCode other than 1 is treated as a failure.
                if (status.statusCode != 1) {
                    throw YSNetSDKException()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw YSNetSDKException()
        }

        return Null.INSTANCE
    }
}
