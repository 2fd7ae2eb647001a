package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.Null

/**
 * Runs after a session refresh. The device capabilities arrive with the device list itself, so
 * there is nothing further to fetch: the task completes with Null.INSTANCE.
 */
class DeviceCapsTask : BaseDataRequest<Null, YSNetSDKException>() {
    override fun rawRemote(dataLocal: Any?): Any = Null.INSTANCE
}
