package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.user.RequestCodeMtRespV3
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** Runs a VerifyCodeTask on the task's executor; the listener hears the outcome on the main thread. */
class VerifyCodeRunnable(
    val task: VerifyCodeTask,
    val listener: AsyncListener<RequestCodeMtRespV3, YSNetSDKException>
) : Runnable {
    override fun run() {
        try {
            val result = task.remote()
            task.runOnUiThread { listener.onResult(result, From.REMOTE) }
        } catch (e: YSNetSDKException) {
            task.runOnUiThread { listener.onError(e) }
        }
    }
}
