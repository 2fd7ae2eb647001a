package com.hikvision.hikconnect.axiom2.setting.communication.push

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.CloudPushInfo
import unnamed.CardReaderSettingView

class PushContract {
    /** The notifications page: the cloud push rows and the phones once the panel has answered, or a failed load. */
    interface View : CardReaderSettingView {
        fun showPushInfo(cloudPush: CloudPushInfo?, phoneList: List<MessageSendPhoneAdvancedInfo>)
        fun showLoadFailed()
    }
}
