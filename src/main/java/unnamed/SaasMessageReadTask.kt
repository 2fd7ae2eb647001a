package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.arouter.temp.SetReadCallback
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Marks one service message read on the cloud, off the main thread. */
class SaasMessageReadTask(val id: String) {

    val mExecutor: Executor = EXECUTOR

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

    companion object {
        /** Shared by every task: a pool whose idle threads end, not a thread kept per task. */
        private val EXECUTOR: Executor = Executors.newCachedThreadPool()
    }
}
