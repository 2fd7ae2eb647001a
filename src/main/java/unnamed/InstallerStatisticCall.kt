/*
 * A data request whose remote step calls the convergence API with the stored request. The nested
 * Task pairs it with a listener so an executor can run it asynchronously.
 */
package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerDetailList
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.InstallerStatisticReq
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** One page of the sites (with their devices) that an installer serves for the user. */
class InstallerStatisticCall(private val req: InstallerStatisticReq) : BaseDataRequest<InstallerDetailList?, YSNetSDKException>() {

    /**
     * Blocks on execute(), so it has to run off the main thread. A null response yields null here
     * rather than an exception.
     */
    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).getInstallersDeviceAndSiteList(req).execute()?.data

    /**
     * Lets the call and its listener be submitted together as a plain Runnable.
     */
    class Task(
        private val call: InstallerStatisticCall,
        private val listener: AsyncListener<InstallerDetailList?, YSNetSDKException>
    ) : Runnable {
        override fun run() = call.asyncRemote(listener)
    }
}
