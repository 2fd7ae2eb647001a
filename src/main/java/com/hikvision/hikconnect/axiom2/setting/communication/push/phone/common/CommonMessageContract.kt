package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import unnamed.CardReaderSettingView

class CommonMessageContract {
    /** The custom message page: the panel's message and what it takes. */
    interface View2 : CardReaderSettingView {
        fun showCustomMessage(cap: CustomMessageCapResp?, config: CustomMessageResp?)
    }
}
