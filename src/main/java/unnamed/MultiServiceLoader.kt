/*
 * Fetches a site's info for groupId from the cloud; LoadTask packages that remote load as a
 * Runnable, with the listener that receives its result or error.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** A site (group) with the developers (service providers) working for it, from the cloud. */
class MultiServiceLoader(private val groupId: String) : BaseDataRequest<SiteInfo?, YSNetSDKException>() {

    /**
     * Returns the data of the response from execute(); a null response gives null, and dataLocal
     * is unused.
     */
    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).getSiteInfo(groupId).execute()?.data

    class LoadTask(
        private val loader: MultiServiceLoader,
        private val listener: AsyncListener<SiteInfo?, YSNetSDKException>
    ) : Runnable {
        override fun run() = loader.asyncRemote(listener)
    }
}
