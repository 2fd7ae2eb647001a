/*
 * Declares the view side that MessagePhoneListActivity implements: showLoading while the phone
 * slots load, and showPhoneList with the response, which may be null.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp

import unnamed.CardReaderSettingView

@Deprecated(level = DeprecationLevel.WARNING, message = "")
class MessagePhoneListContract {
    interface MessagePhoneListView:CardReaderSettingView{
        fun showPhoneList(resp: MessageSendPhoneAdvancedListResp?)
        fun showLoading()
    }
}
