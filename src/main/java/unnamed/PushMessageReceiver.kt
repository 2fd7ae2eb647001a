package unnamed

import android.content.Context
import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.push.callback.HcMsgReceiverListener
import com.hikvision.hikconnect.push.v2.HcPushReceiverHandler
import com.hikvision.hikconnect.push.v2.HcPushReceiverInfo

/**
 * A new token registers push again; a message goes on to HcPushReceiverHandler. Events and log
 * lines are not acted on.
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
    override fun onEzPushReceiver(paramEzPushReceiverInfo: PushReceiverInfo) {
        val info = paramEzPushReceiverInfo
        HcPushReceiverHandler.handleReceive(
            HcPushReceiverInfo(info.id, info.message, info.ext, info.sound, PushType.LongLink),
            context
        )
    }
}
