package com.hikvision.hikconnect.axiom2.setting.communication.arc

import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import unnamed.CardReaderSettingView

class HttpHostNotificationContract {
    /** The HTTP notification page: the hosts the panel reports its events to. */
    interface View : CardReaderSettingView {
        fun showNotificationList(list: List<HttpHostNotificationListResp.HttpHostNotificationInfo>)
    }
}
