package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.BaseDataRequest

/** How many service messages of the push type (0 for all) the user has not read yet. */
class SaasUnreadCountRequest(private val pushType: Int, private val request: SaaSMessageListRequest) :
    BaseDataRequest<Int, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getSaasMessageCount(pushType, 0, request).execute().data ?: 0
}
