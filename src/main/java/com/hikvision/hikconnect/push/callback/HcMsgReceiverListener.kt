package com.hikvision.hikconnect.push.callback

import com.hikvision.hikconnect.push.bean.PushReceiverInfo

/** What the push SDK hands the app: an event, a new token, a log line and the messages it brings. */
interface HcMsgReceiverListener {
    fun onEventReceiver(eventType: Int)

    fun onNewTokenReceiver(paramString: String)

    fun onLogReceiver(paramString: String)

    fun onEzPushReceiver(paramEzPushReceiverInfo: PushReceiverInfo)
}
