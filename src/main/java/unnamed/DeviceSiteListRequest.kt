package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.ys.ezdatasource.BaseDataRequest

/**
 * The site each of the given devices belongs to, from the trust cloud (serials sent comma-joined,
 * null ones left out).
 */
class DeviceSiteListRequest(private val deviceSerials: List<String?>) :
    BaseDataRequest<List<DeviceSiteInfo>?, Exception>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getDeviceSiteInfo(deviceSerials.filterNotNull().joinToString(","))
            .execute().data
}
