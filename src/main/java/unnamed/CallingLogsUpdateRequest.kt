package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/** Sets msgStatus (1 read, 2 deleted) on the calls with the comma-separated ids, at the cloud. */
open class CallingLogsUpdateRequest(
    private val msgStatus: Int,
    private val ids: String?
) : BaseDataRequest<BaseRespV3, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(CallingRemote::class.java).updateStatus(msgStatus, ids).execute()
}
