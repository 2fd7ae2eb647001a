package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/**
 * Runs after sign-in, and before a guest sign-in, whose caller reads the Boolean result of remote()
 * (false blocks the guest sign-in). needCheckUnbindDevice tells whether a guest sign-in waits on
 * it; the check itself has no cloud call of its own, so it completes with true.
 */
class UnbindCheckTask(val needCheckUnbindDevice: Boolean) : BaseDataRequest<Boolean, YSNetSDKException>() {
    override fun rawRemote(dataLocal: Any?): Any = true
}
