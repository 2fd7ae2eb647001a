package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.Null

/**
 * Runs before a guest sign-in that finds no stored guest account. The cloud hands out no guest
 * account here, so the task completes with Null.INSTANCE and the sign-in goes on with what is
 * stored.
 */
class RemoteRefreshTask : BaseDataRequest<Null, YSNetSDKException>() {
    override fun rawRemote(dataLocal: Any?): Any = Null.INSTANCE
}
