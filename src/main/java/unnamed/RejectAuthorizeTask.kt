/*
 * A remote request that refuses a trust request, sending the message id and app key with the
 * asked-for grant and the refused policies as JSON; ExecuteRunnable starts it for a listener.
 */
package unnamed

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteRejectAuthorizeInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/** Refuses a trust request: the grant asked for and, per device, the policies refused. */
class RejectAuthorizeTask(
    private val msgId: String?,
    private val appKey: String?,
    private val authorizeInfo: String,
    private val rejectInfo: SaasSiteRejectAuthorizeInfo
) : BaseDataRequest<BaseRespV3?, YSNetSDKException>() {

    /**
     * rejectInfo supplies both the JSON field and its own version, and the executed Retrofit
     * response is returned as the raw remote result.
     */
    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .rejectTrust(msgId ?: "", appKey ?: "", authorizeInfo, JsonUtils.toJson(rejectInfo), rejectInfo.version)
            .execute()

    class ExecuteRunnable(
        private val task: RejectAuthorizeTask,
        private val listener: AsyncListener<BaseRespV3?, YSNetSDKException>
    ) : Runnable {
        override fun run() = task.asyncRemote(listener)
    }
}
