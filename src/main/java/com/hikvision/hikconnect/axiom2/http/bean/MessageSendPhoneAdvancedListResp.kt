package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Every phone slot of the panel, those without a number included (the free ones). */
class MessageSendPhoneAdvancedListResp : BaseResponseStatusResp() {
    @SerializedName("PhoneList")
    var phoneList: List<MessageSendPhoneAdvancedInfo>? = null
}
