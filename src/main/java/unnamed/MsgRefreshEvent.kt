package unnamed

import com.hikvision.hikconnect.msg.event.RefreshMessageEvent

/** The message lists' refresh request, under the name the service message list subscribes with. */
typealias MsgRefreshEvent = RefreshMessageEvent
