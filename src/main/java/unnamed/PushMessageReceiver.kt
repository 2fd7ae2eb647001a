package unnamed

import android.content.Context
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener

/**
 * Only a new token is acted on; every other callback is a no-op.
 */
class PushMessageReceiver(
    private val context: Context,
) : HcMsgReceiverListener {
    /**
     * 收到消息
     * @param eventType 事件编号
     */
    override fun onEventReceiver(eventType: Int) {}

    /**
     * 收到新的 token
     * @param paramString token
     */
    override fun onNewTokenReceiver(paramString: String) {
        // Registers push again with the new token each time one arrives.
        PushRegistrar.registerPush(context, true)
    }

    /**
     * 收到消息
     * @param paramString 数据
     */
    override fun onLogReceiver(paramString: String) {}

    /**
     * 收到消息
     * @param paramEzPushReceiverInfo 实体信息
     */
    override fun onEzPushReceiver(paramEzPushReceiverInfo: PushReceiverInfo) {}
}
