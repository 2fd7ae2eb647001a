package com.hikvision.hikconnect.http

import com.hikvision.hikconnect.msg.api.model.bean.HcDeviceMessageBean

/** The unread summaries per device for the home cards: the same response as the message module's. */
typealias CardUnreadMsgBean = HcDeviceMessageBean
