package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.ServiceMessageRequestCallback

/**
 * Keeps the service messages fetched when the convergence service starts as the app's service
 * messages; a failed request (null) leaves the kept ones as they were.
 */
class MsgApiListener : ServiceMessageRequestCallback {

    override fun onMessageRequest(page: Int, messages: List<SaasMessageInfo>?) {
        messages ?: return
        ARouter.getInstance().navigation(IMsgTempApi::class.java)?.updateSaasMessages(messages)
    }
}
