package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Removes a site's alarm receiving centre authorization on the cloud, off the main thread. */
class SiteDeauthorizeTask(val siteId: String) {

    val mExecutor: Executor = EXECUTOR

    /** Sends the removal; the callback hears on the main thread whether the cloud accepted it. */
    class SiteDeauthorizeRunnable(private val task: SiteDeauthorizeTask, private val callback: ArcDeauthorizeCallback) : Runnable {
        override fun run() {
            val success = try {
                val request = ArcInfoRequest().apply { groupId = task.siteId }
                RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).deleteArcInfoFromSite(request).execute() != null
            } catch (e: Exception) {
                false
            }
            Handler(Looper.getMainLooper()).post { callback.onResult(success) }
        }
    }

    companion object {
        private val EXECUTOR: Executor = Executors.newCachedThreadPool()
    }
}
