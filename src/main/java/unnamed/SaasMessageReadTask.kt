package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.temp.SetReadCallback
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Marks one service message read on the cloud, on its own background thread. */
class SaasMessageReadTask(val id: String) {

    val mExecutor: Executor = Executors.newSingleThreadExecutor()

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
