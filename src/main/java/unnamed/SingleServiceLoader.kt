package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/**
 * Cancels the trust of a site (group) that has no value-added service: the site's developers are
 * looked up, then each one's trust is cancelled. The answer is whether all went through.
 */
class SingleServiceLoader(private val groupId: String) : BaseDataRequest<Boolean, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val api = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
        return cancelTrust(groupId, api.getSiteInfo(groupId).execute()?.data)
    }

    class LoadTask(
        private val loader: SingleServiceLoader,
        private val listener: AsyncListener<Boolean, YSNetSDKException>
    ) : Runnable {
        override fun run() = loader.asyncRemote(listener)
    }

    companion object {
        /** Blocking; false when the site has no developer or a cancel is refused. */
        @JvmStatic
        fun cancelTrust(groupId: String, info: SiteInfo?): Boolean {
            val developers = info?.developerInfoList.orEmpty().mapNotNull { it.developerId }
            if (developers.isEmpty()) return false
            val api = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            return developers.all { api.cancelTrust(groupId, it).execute()?.meta?.code == 200 }
        }
    }
}
