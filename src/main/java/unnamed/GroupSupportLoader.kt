package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.IncrementSupportResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Which value-added services a site (group) has open, from the cloud. */
class GroupSupportLoader(private val groupId: String) : BaseDataRequest<IncrementSupportResp, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).checkIncrementSupport(groupId).execute()

    class LoadTask(
        private val loader: GroupSupportLoader,
        private val listener: AsyncListener<IncrementSupportResp, YSNetSDKException>
    ) : Runnable {
        override fun run() = loader.asyncRemote(listener)
    }

    /** The same request, asked before a site's devices are transferred. */
    class RequestTask(
        private val loader: GroupSupportLoader,
        private val listener: AsyncListener<IncrementSupportResp, YSNetSDKException>
    ) : Runnable {
        override fun run() = loader.asyncRemote(listener)
    }

    companion object {
        /** Services 1 to 4 are the value-added ones that keep a site from giving up its devices. */
        @JvmStatic
        fun hasValueAddedService(resp: IncrementSupportResp?): Boolean =
            resp?.data.orEmpty().any { it.openStatus && it.serviceName in 1..4 }
    }
}
