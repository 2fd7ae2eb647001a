package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import com.ys.ezdatasource.BaseDataRequest
import java.util.concurrent.Executor

/** Removes a site's alarm receiving centre authorization on the cloud, off the main thread. */
class SiteDeauthorizeTask(val siteId: String) {

    val mExecutor: Executor = BaseDataRequest.EXECUTOR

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
}
