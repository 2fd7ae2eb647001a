package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/** Deletes these cloud recordings of one camera; the result is those of them that the cloud still holds. */
class DeleteCloudFilesRequest(
    private val files: List<CloudFile>,
    private val deviceSerial: String,
    private val channelNo: Int
) : BaseDataRequest<List<CloudFile>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val ids = files.joinToString(",") { it.fileSingleId ?: it.fileId }
        return RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
            .deleteCloudFiles(deviceSerial, channelNo, ids).execute()?.files ?: emptyList<CloudFile>()
    }

    /** Runs the request on its executor and answers the listener on the main thread. */
    class RequestRunnable(
        private val request: DeleteCloudFilesRequest,
        private val listener: AsyncListener<List<CloudFile>, YSNetSDKException>
    ) : Runnable {
        override fun run() {
            try {
                val left = request.remote()
                request.runOnUiThread { listener.onResult(left, From.REMOTE) }
            } catch (e: Exception) {
                val error = e as? YSNetSDKException ?: YSNetSDKException(e.message, 99999)
                request.runOnUiThread { listener.onError(error) }
            }
        }
    }
}
