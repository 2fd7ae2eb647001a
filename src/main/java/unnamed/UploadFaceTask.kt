package unnamed

import com.hikvision.hikconnect.entrance.convergence.user.UserFaceApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.UploadFaceReq
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null

/** Hands an uploaded face picture (its key) to the access control device as its user's face. */
class UploadFaceTask(private val deviceSerial: String, private val req: UploadFaceReq) : BaseDataRequest<Null, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val resp = RetrofitFactory.getRetrofit().create(UserFaceApi::class.java).bind(deviceSerial, req.key).execute().body()
        if (resp?.errorCode != "0") throw IllegalStateException("face not taken: ${resp?.errorCode}")
        return Null.INSTANCE
    }

    /** Runs the task on its executor and answers the listener on the main thread. */
    class RequestRunnable(private val task: UploadFaceTask, private val listener: AsyncListener<Null, Exception>) : Runnable {
        override fun run() {
            try {
                val result = task.remote()
                task.runOnUiThread { listener.onResult(result, From.REMOTE) }
            } catch (e: Exception) {
                task.runOnUiThread { listener.onError(e) }
            }
        }
    }
}
