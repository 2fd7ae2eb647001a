package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/** One page of a device's call log from the cloud (see CallingRemote); nothing is kept locally. */
open class DeviceCallingListRequest(
    private val deviceSerial: String?,
    private val leastTime: String?,
    private val msgStatus: Int,
    private val pageSize: Int
) : BaseDataRequest<CallingListResp, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(CallingRemote::class.java)
            .getCallingList(deviceSerial, leastTime, msgStatus, pageSize).execute()
}
