/*
 * A data request with a remote step and a local step. The remote step asks the cloud to delete all
 * of the camera's recordings. The local step empties the cached searches of the same camera.
 * RequestRunnable runs the request off the main thread and reports its result or error back on the
 * main thread.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.playui.base.RemoteFileSearch
import com.hikvision.hikconnect.sdk.cloud.CloudFile
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * Deletes every cloud recording of one camera. Its local part forgets the recordings that the
 * app's searches keep of the camera.
 */
class DeleteAllCloudFilesRequest(
    private val deviceSerial: String?,
    private val channelNo: Int
) : BaseDataRequest<List<CloudFile>, YSNetSDKException>() {

    /**
     * Receives the remote result. It empties the cloud file list of each cached search whose
     * serial and channel match, so no page keeps showing deleted recordings.
     */
    override fun rawLocal(dataRemote: Any?): Any? {
        RemoteFileSearch.instanceCachePool.values
            .filter { it.deviceSerial == deviceSerial && it.channelNo == channelNo }
            .forEach { it.cloudFiles.replaceAll(emptyList()) }
        // With no remote result, the caller still gets an empty list rather than null.
        return dataRemote ?: emptyList<CloudFile>()
    }

    override fun rawRemote(dataLocal: Any?): Any? {
        // A null serial is sent as an empty string, and a missing body yields an empty list.
        return RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
            .deleteAllCloudFiles(deviceSerial ?: "", channelNo).execute()?.files ?: emptyList<CloudFile>()
    }

    /** Runs the request on its executor and answers the listener on the main thread. */
    class RequestRunnable(
        private val request: DeleteAllCloudFilesRequest,
        private val listener: AsyncListener<List<CloudFile>, YSNetSDKException>
    ) : Runnable {
        override fun run() {
            try {
                val left = request.remote()
                request.runOnUiThread { listener.onResult(left, From.REMOTE) }
            } catch (e: Exception) {
                // Any other exception is wrapped with code 99999 and keeps its message, so the
                // listener only ever sees YSNetSDKException.
                val error = e as? YSNetSDKException ?: YSNetSDKException(e.message, 99999)
                request.runOnUiThread { listener.onError(error) }
            }
        }
    }
}
