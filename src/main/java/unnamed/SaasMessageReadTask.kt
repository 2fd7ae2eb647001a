package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.temp.SetReadCallback
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.BaseDataRequest
import java.util.concurrent.Executor

/** Marks one service message read on the cloud, off the main thread. */
class SaasMessageReadTask(val id: String) {

    val mExecutor: Executor = BaseDataRequest.EXECUTOR

    /** Sends the read mark; the callback hears the answer or the failure. */
    class SaasMessageReadRunnable(private val task: SaasMessageReadTask, private val callback: SetReadCallback) : Runnable {
        override fun run() {
            try {
                callback.onSuccess(RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).setSaasMessageRead(task.id).execute())
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }
}
