package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.HcDeviceMessageBean

/**
 * The last unread summaries fetched for the home cards, per message type ("24" and "27").
 */
object CardUnreadMsgCache {
    val summariesOfType24 = ArrayList<HcDeviceMessageBean.DeviceMessage>()
    val summariesOfType27 = ArrayList<HcDeviceMessageBean.DeviceMessage>()
}
