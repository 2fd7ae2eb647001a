package unnamed

import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.BaseDataRequest
import java.util.concurrent.Executor

/** Loads the user's service providers (installers) with their device statistics, off the main thread. */
class TaskRunner {

    val mExecutor: Executor = BaseDataRequest.EXECUTOR

    /** Asks the cloud for the providers; a failed request hands on an empty list. */
    class TaskRunnable(private val runner: TaskRunner, private val callback: CallbackWrapperTwo) : Runnable {
        override fun run() {
            val providers = try {
                RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                    .getInstallersAndDeviceStatistics().execute().data.map { ServiceProviderInfo.from(it) }
            } catch (e: Exception) {
                Logger2.debug("TaskRunner", "service providers: $e")
                emptyList()
            }
            callback.deliver(providers)
        }
    }
}
