package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.HcAlarmMessageBean
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/**
 * One page of the account's alarm messages from the cloud: at most [pageSize] messages before
 * [lastTime], of [alarmType] only (a negative type: every type).
 */
class RemoteRequest(
    private val pageSize: Int,
    private val alarmType: Int,
    private val lastTime: String
) : BaseDataRequest<HcAlarmMessageBean, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val tags = if (alarmType < 0) "" else "$alarmType,"
        return RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)
            .getAlarmLogs("24", "", "", lastTime, pageSize, tags).execute()
    }
}
